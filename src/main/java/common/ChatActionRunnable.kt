package common

import app.actions.ChatSession
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity

/**
 * An answer retried with no network (ChatMessageCallback 0, kind 2): 500 ms after the new answer
 * row [copy] went in after [item] at [position], it is shown failed (status 502, as a question's
 * upload that can't go out) and stopped, so the row offers the retry again.
 */
class ChatActionRunnable(
    val position: Int,
    val kind: Int,
    val activity: AIChatActivity,
    val item: ChatSession,
    val copy: ChatSession,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        AIChatActivity.updateSendStatus(502, copy)
        activity.markAnswerStopped(copy)
    }
}
