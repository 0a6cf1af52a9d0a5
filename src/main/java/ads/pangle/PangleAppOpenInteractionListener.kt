/*
 * Forwards the Pangle SDK's app open ad click, dismiss and show events to the listener held by a
 * PangleAdHolder, after logging each event name behind the holder's tag through CrashLogger. Each
 * callback reads holder.listener at call time, so a listener replaced after loading gets the
 * event. When the listener is null, the event is only logged.
 */
package ads.pangle

import app.bridge.CrashLogger
import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import adinfo.AdResponse

class PangleAppOpenInteractionListener(
    val context: Context,
    val adHolder: PangleAdHolder
) : PAGAppOpenAdInteractionListener {

    override fun onAdClicked() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val holder = adHolder
        CrashLogger.appendAndDeliver(builder, holder.logTag, ":onAdClicked", logger)
        val listener = holder.listener
        if (listener != null) {
            // Only the click carries an AdResponse, tagged "PG" and "O" with the holder's ad unit
            // id.
            val response = AdResponse("PG", "O", holder.adUnitId)
            listener.onClick(context, response)
        }
    }

    override fun onAdDismissed() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val holder = adHolder
        CrashLogger.appendAndDeliver(builder, holder.logTag, ":onAdDismissed", logger)
        val listener = holder.listener
        listener?.onDismiss(context)
    }

    override fun onAdShowed() {
        val logger = CrashLogger.obtainIdle()
        val builder = StringBuilder()
        val holder = adHolder
        CrashLogger.appendAndDeliver(builder, holder.logTag, ":onAdShowed", logger)
        val listener = holder.listener
        listener?.onShown(context)
    }
}
