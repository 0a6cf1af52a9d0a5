package pdf.pdfreader.viewer.editor.free.feature.ai.vm

import android.content.Context
import app.airesult.AIResultData

/**
 * The send answer of a message sent again from an answer's summary: [sendCallBack] hears whether it
 * went out, and a sent message's answer is then fetched by its id ([AIChatViewModel.queryResult])
 * and handed to [resultCallBack], as the chat screen's own send does.
 */
class ChatRecord(
    private val sendCallBack: (Boolean, String?) -> Unit,
    private val viewModel: AIChatViewModel,
    private val context: Context,
    private val isSingleMode: Boolean,
    private val resultCallBack: (AIResultData) -> Unit,
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, messageId: String?) {
        sendCallBack.invoke(success, messageId)
        if (success && messageId != null) {
            viewModel.queryResult(context, isSingleMode, messageId, resultCallBack)
        }
    }
}
