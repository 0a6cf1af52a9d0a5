package tasks

import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity

/**
 * The chat's UI update for a reply (ChatResponseHandler posts kind 23 once the reply's success flag
 * is stored): the session's row is redrawn. Only kind 23 is started in the tree.
 */
class ChatPostTask(
    val kind: Int,
    val activity: AIChatActivity,
    val session: ChatSession,
) : Runnable {
    override fun run() {
        activity.refreshSession(session)
    }
}
