/*
 * Receives the Pangle SDK's app open ad load result for one PangleAdHolder. On success it stores
 * the ad in the holder and attaches a PangleAppOpenInteractionListener, so later click, show and
 * dismiss events reach the same holder. It then logs and reports onLoaded. On failure it hands the
 * error to an AdCallbackRunnable run on the activity's UI thread.
 */
package ads.pangle

import app.bridge.CrashLogger
import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import adinfo.AdResponse

class PangleAppOpenLoadListener(
    val holder: PangleAdHolder,
    val context: Context,
    val activity: Activity
) : PAGAppOpenAdLoadListener {

    override fun onAdLoaded(appOpenAd: PAGAppOpenAd) {
        val adHolder = holder
        // The ad is stored before the listener is told, so code reacting to onLoaded already finds
        // the ad on the holder.
        adHolder.appOpenAd = appOpenAd
        val adContext = context
        appOpenAd.setAdInteractionListener(
            PangleAppOpenInteractionListener(
                context = adContext,
                adHolder = adHolder
            )
        )
        val logger = CrashLogger.obtainIdle()
        CrashLogger.appendAndDeliver(
            StringBuilder(),
            adHolder.logTag,
            ":onAdLoaded",
            logger
        )
        val listener = adHolder.listener
        if (listener != null) {
            val response = AdResponse("PG", "O", adHolder.adUnitId)
            listener.onLoaded(adContext, null, response)
        }
    }

    override fun onError(code: Int, message: String) {
        val runnable = AdCallbackRunnable(
            holder = holder,
            context = context,
            errorCode = code,
            message = message
        )
        activity.runOnUiThread(runnable)
    }
}
