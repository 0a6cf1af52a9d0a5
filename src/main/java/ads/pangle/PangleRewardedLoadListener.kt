package ads.pangle

import app.bridge.CrashLogger
import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import adinfo.AdResponse

class PangleRewardedLoadListener(
    val adapter: PangleRewardedAdapter,
    val context: Context,
    val activity: Activity
) : PAGRewardedAdLoadListener {

    /**
     * A null ad clears rewardedAd, so isReady() turns false, while onLoaded is still reported to
     * the listener.
     */
    override fun onAdLoaded(ad: PAGRewardedAd?) {
        val rewardedAdapter = adapter
        rewardedAdapter.rewardedAd = ad
        val adContext = context
        ad?.setAdInteractionListener(PangleRewardedInteractionListener(adContext, rewardedAdapter))
        val logger = CrashLogger.obtainIdle()
        CrashLogger.appendAndDeliver(StringBuilder(), rewardedAdapter.logTag, ":onAdLoaded", logger)
        val listener = rewardedAdapter.listener
        listener?.onLoaded(adContext, null, AdResponse("PG", "RV", rewardedAdapter.adUnitId))
    }

    override fun onError(code: Int, message: String) {
        // Mode 0 of ScrollToBottomRunnable expects this order: code, mode, adapter, Context,
        // message. The error reaches the listener on the UI thread.
        val runnable = ScrollToBottomRunnable(code, 0, adapter, context, message)
        activity.runOnUiThread(runnable)
    }
}
