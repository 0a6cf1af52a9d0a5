package ads.pangle

import app.bridge.CrashLogger
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import errors.AdError
import config.AppConfig

// Mode 0 reports a rewarded ad load error, any other mode scrolls the AI chat list
class ScrollToBottomRunnable(
    val position: Int,
    val mode: Int,
    val viewRef: Any,
    val recyclerView: Any,
    val layoutManager: Any
) : Runnable {

    /**
     * Mode 0: viewRef is the adapter, recyclerView the Context, layoutManager the message and
     * position the error code. Otherwise viewRef holds a View, recyclerView is the chat list,
     * layoutManager its LinearLayoutManager and position an item index.
     */
    override fun run() {
        val currentPosition = position
        val managerOrMessage = layoutManager
        val viewOrContext = recyclerView
        val refOrAdapter = viewRef
        when (mode) {
            0 -> {
                val adapter = refOrAdapter as PangleRewardedAdapter
                val listener = adapter.listener
                val message = managerOrMessage as String
                val logTag = adapter.logTag
                if (listener != null) {
                    val error = AdError(logTag + ":onError, errorCode: " + currentPosition + " " + message, 2)
                    listener.onError(viewOrContext as Context, error)
                }
                CrashLogger.obtainIdle().logMessage("${logTag}:onError, errorCode: $currentPosition $message")
                return
            }
            else -> {
                val flag = AIChatRecyclerView.Companion.DEFAULT_FLAG
                val ref = refOrAdapter as Ref.ObjectRef<*>
                // Does nothing until the referenced view's bottom is below the list top.
                if ((ref.element as View).bottom > 0) {
                    i_2.k("OXUZbwtjKm8YbAdhZw==", "3eX7jn0a")
                    val view = viewOrContext as AIChatRecyclerView
                    view.canScrollVertically(1)
                    (ref.element as View).bottom
                    (ref.element as View).measuredHeight
                    val key = AppConfig.decodedKey
                    // While the list can still scroll down, the referenced view's bottom is lined
                    // up with the list's bottom edge. Otherwise only the auto-scroll state is
                    // refreshed.
                    if (view.canScrollVertically(1)) {
                        // The last item also gets edgeSpacing. With bottom 1800, height 1500 and
                        // edgeSpacing 40 the offset is 340, or 300 for other items.
                        if (currentPosition == (managerOrMessage as LinearLayoutManager).getItemCount() - 1) {
                            i_2.k("OXUZbwtjKm8YbAdhZw==", "E5J2fxmE")
                            (ref.element as View).bottom
                            view.measuredHeight
                            view.scrollToOffset(
                                0,
                                (ref.element as View).bottom - view.measuredHeight + view.edgeSpacing,
                                false
                            )
                        } else {
                            view.scrollToOffset(
                                0,
                                (ref.element as View).bottom - view.measuredHeight,
                                false
                            )
                            i_2.k("OXUZbwtjKm8YbAdhZw==", "0neXbXOI")
                            (ref.element as View).bottom
                            view.measuredHeight
                        }
                    } else {
                        // The auto-scroll state is updated before the scroll state is refreshed.
                        view.updateAutoScrollState()
                        view.refreshScrollState()
                    }
                }
                return
            }
        }
    }
}
