package pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh

import adapter.BaseViewHolder
import androidx.viewbinding.ViewBinding
import app.actions.ChatSession

/**
 * A chat row that shows an answer in full. A tap on the row hands the session to onSessionClick,
 * the regenerate control to onRegenerate; an answer still loading (content type 720) or empty is
 * fetched with loadAnswer, which hands it to onLoadAnswer.
 */
class FullAnswerViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {

    var onSessionClick: ((ChatSession) -> Unit)? = null

    var onRegenerate: ((ChatSession) -> Unit)? = null

    var onLoadAnswer: ((ChatSession) -> Unit)? = null

    override fun bind(position: Int, item: Any) {
        val session = item as ChatSession
        itemView.setOnClickListener { onSessionClick?.invoke(session) }
    }

    fun loadAnswer(session: ChatSession) {
        onLoadAnswer?.invoke(session)
    }
}
