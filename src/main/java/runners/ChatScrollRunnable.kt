package runners

import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity

/**
 * Posted last by ChatResponseHandler (kind 19), after the reply was typed or shown: the chat scrolls
 * to its newest row. Only kind 19 is started in the tree.
 */
class ChatScrollRunnable(
    val kind: Int,
    val activity: AIChatActivity,
    val session: ChatSession,
) : Runnable {
    override fun run() {
        activity.scrollToBottom()
    }
}
