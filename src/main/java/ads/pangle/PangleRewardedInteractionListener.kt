/*
 * Relays the Pangle SDK's rewarded ad events to the mediation listener held by a
 * PangleRewardedAdapter, after logging each event name behind the adapter's tag. The listener is
 * read from the adapter at every event, so after release() sets it to null, events are only
 * logged. Clicks carry an AdResponse tagged "PG" and "RV" with the adapter's ad unit id. The
 * reward is reported through onReward without the PAGRewardItem details.
 */
package ads.pangle

import app.bridge.CrashLogger
import android.content.Context
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import adinfo.AdResponse

class PangleRewardedInteractionListener(
    val context: Context,
    val adapter: PangleRewardedAdapter
) : PAGRewardedAdInteractionListener {

    override fun onAdClicked() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val rewardedAdapter = adapter
        CrashLogger.appendAndDeliver(builder, rewardedAdapter.logTag, ":onAdClicked", logger)
        val listener = rewardedAdapter.listener
        if (listener != null) {
            val response = AdResponse("PG", "RV", rewardedAdapter.adUnitId)
            listener.onClick(context, response)
        }
    }

    override fun onAdDismissed() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val rewardedAdapter = adapter
        CrashLogger.appendAndDeliver(builder, rewardedAdapter.logTag, ":onAdDismissed", logger)
        val listener = rewardedAdapter.listener
        listener?.onDismiss(context)
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val rewardedAdapter = adapter
        CrashLogger.appendAndDeliver(builder, rewardedAdapter.logTag, ":onUserEarnedReward", logger)
        val listener = rewardedAdapter.listener
        listener?.onReward(context)
    }

    override fun onAdShowed() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val rewardedAdapter = adapter
        CrashLogger.appendAndDeliver(builder, rewardedAdapter.logTag, ":onAdShowed", logger)
        val listener = rewardedAdapter.listener
        listener?.onShown(context)
    }

    /**
     * A failed reward goes only to CrashLogger. The mediation listener receives neither onReward
     * nor an error for it.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String) {
        CrashLogger.obtainIdle().logMessage("${adapter.logTag}:onUserEarnedRewardFail, errorCode: $code $message")
    }
}
