/*
 * Logs and forwards an AI chat reply as a debug text. It is used as a two-argument callback: the
 * second argument is read as an optional message id. It clears the shared BooleanLiveFlags flag
 * and builds a multi-line summary of the user message, marked text, chat id, type and message id.
 * That summary then goes to the view model's fetchMessage when an id exists, or straight to a task
 * posted on the main thread otherwise.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import core.NoResult
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.DispatchFunction
import app.state2.BooleanLiveFlags
import app.dispatch4.RunnableTask

class AiChatMessageCallback(
    val userMessage: Ref.ObjectRef<String>,
    val markedText: String,
    val chatId: String,
    val messageType: Ref.IntRef,
    val fragment: DebugSettingsFragment,
    val context: Context
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as Boolean)
        val messageId = p2 as String?
        BooleanLiveFlags.setFlag(false)
        val ref = Ref.ObjectRef<String>()
        // The text sits in an ObjectRef so the same holder can be handed to whichever consumer
        // runs. A null id is printed by the string template as "message_id : null".
        ref.element =
            "user_msg : ${userMessage.element} \n" + "marked_text : ${markedText}\n" + "chat_id : ${chatId}\n" + "h_type : ${messageType.element}\n" + "message_id : ${messageId}"
        // TextUtils.isEmpty is true for both null and "", so either case takes the main-thread
        // post path.
        if (!TextUtils.isEmpty(messageId)) {
            (fragment.lazyState.value as AIChatViewModel).fetchMessage(
                context,
                messageId.toString(),
                DispatchFunction(1, context, ref, fragment)
            )
        } else {
            // Posting through a main-looper Handler runs the task on the UI thread whatever thread
            // invoked this callback.
            Handler(Looper.getMainLooper()).post(RunnableTask(10, context, ref, fragment))
        }
        return NoResult
    }
}
