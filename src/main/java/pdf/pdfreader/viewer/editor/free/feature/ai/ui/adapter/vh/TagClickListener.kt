/*
 * Forwards a tap by mode. Mode 0 calls the RecommendViewHolder's styleListener with false for the
 * primary text, and any other mode calls the AiChatAdapter's onFeedbackClick.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import app.adapter.AiChatAdapter
import app.actions.ChatSession

class TagClickListener(
    val owner: Any,      // RecommendViewHolder 或 AiChatAdapter
    val position: Int,
    val session: ChatSession,
    val mode: Int,       // 0 = RecommendViewHolder 的点击, 其他 = AiChatAdapter 的回调
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                owner as RecommendViewHolder
                owner.styleListener?.invoke(position,false,session)
            }
            else -> {
                owner as AiChatAdapter
                owner.onFeedbackClick?.invoke(position, session)
            }
        }
    }
}
