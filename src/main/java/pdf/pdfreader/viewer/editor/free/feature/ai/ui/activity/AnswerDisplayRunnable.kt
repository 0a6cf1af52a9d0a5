/*
 * Reacts to a finished AI answer request on the chat screen. It does nothing once the live flag
 * reads true or the activity is finishing. Otherwise a canceled result or a null answer marks the
 * item stopped. A null answer also gets a toast that depends on connectivity. A real answer
 * updates the item and queues a ChatResponseHandler.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import app.airesult.AIResultData
import app.airesult.SendQueue
import app.actions.ChatSession
import app.ads2.ToastHelper
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import app.state2.BooleanLiveFlags
import java.util.Objects
import kotlin.collections.i_2

class AnswerDisplayRunnable(
    val activity: AIChatActivity,
    val result: AIResultData, val item: ChatSession,
    val position: Int
) : Runnable {
    override fun run() {
        i_2.k("FUlxYyFpGmkVeTFhZw==", "6XixtKNd")
        Objects.toString(BooleanLiveFlags.secondaryFlag.value)
        // A null flag value is not equal to true, so processing goes on when the flag is unset.
        if (BooleanLiveFlags.secondaryFlag.value == true || activity.isFinishing) return
        // Cancellation takes priority: the item is stopped even if answerMsg holds text.
        if (result.isCanceled) {
            activity.markAnswerStopped(item)
        } else {
            val answer = result.answerMsg
            if (answer != null) {
                activity.updateMessageState(item.uuid, item.starred)
                activity.applyAnswerResponse(item, result, null)
                // The item is updated with the response before the handler is queued. showAgalin
                // carries whether the result counts as an empty answer.
                SendQueue.SendQueueOps.enqueue(
                    true, showAgalin = result.isEmptyAnswer,
                    loaded = ChatResponseHandler(item, activity, result, answer, position)
                )
            } else {
                activity.markAnswerStopped(item)
                // Connected but with no answer means a server error toast; disconnected means a
                // no-network toast.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    ToastHelper.showToastAtOffset(activity, activity.getString(R.string.common_server_error_retry), true, null, -1)
                } else {
                    ToastHelper.showToastAtOffset(activity, activity.getString(R.string.error_no_network), true, null, -1)
                }
            }
        }
    }

}
