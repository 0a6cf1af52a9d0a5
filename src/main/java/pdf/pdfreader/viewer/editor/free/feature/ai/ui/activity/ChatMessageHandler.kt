/*
 * Routes handler messages for the chat activity: a loading-state message carrying a ChatSession
 * sets that session's send status to 502, and a scroll-idle message shows the history guide only
 * while scrollState is 0. It always returns true, so the message is consumed.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.os.Handler
import android.os.Message
import app.actions.ChatSession

class ChatMessageHandler(
    private val activity: AIChatActivity,
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        val activity = activity
        if (what == activity.loadingStateCode) {
            val obj = msg.obj
            if (obj is ChatSession) {
                AIChatActivity.updateSendStatus(502, obj)
            }
        } else if (what == activity.MSG_SCROLL_IDLE && activity.scrollState == 0) {
            activity.showHistoryGuide()
        }
        return true
    }
}
