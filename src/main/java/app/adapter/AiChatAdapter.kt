package app.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.ChatSession

/**
 * The AI chat's message list: one row a ChatSession, the question for a user message and the
 * answer (or the error) for an answer (role 101), the files' names for the chat's files row.
 * isHistory marks a list reopened from history.
 */
class AiChatAdapter(@JvmField var isHistory: Boolean = false) : RecyclerView.Adapter<AiChatAdapter.MessageHolder>() {

    @JvmField
    val items = ArrayList<ChatSession>()

    /** Told (position, session) when a message's feedback is tapped. */
    @JvmField
    var onFeedbackClick: ((Int, ChatSession) -> Unit)? = null

    class MessageHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder =
        MessageHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val session = items[position]
        holder.textView.text = if (session.role == 101) session.answer ?: session.errorMessage else session.question
            ?: session.fileInfos?.joinToString { java.io.File(it.filePath.orEmpty()).name }
        holder.textView.setOnClickListener { onFeedbackClick?.invoke(holder.bindingAdapterPosition, session) }
    }

    fun findItemById(uuid: String?): ChatSession? = items.firstOrNull { it.uuid == uuid }

    /** Rebinds the row of the session with the same uuid, if it is listed. */
    fun refreshItem(session: ChatSession) {
        val index = items.indexOfFirst { it.uuid == session.uuid }
        if (index >= 0) notifyItemChanged(index)
    }

    /** Replaces the session with the same uuid or appends it; returns its position. */
    fun replaceOrAdd(session: ChatSession): Int {
        val index = items.indexOfFirst { it.uuid == session.uuid }
        if (index >= 0) {
            items[index] = session
            notifyItemChanged(index)
            return index
        }
        items.add(session)
        notifyItemInserted(items.size - 1)
        return items.size - 1
    }

    /** Puts [session] right after [anchor] (at the end when the anchor is not listed); returns its position. */
    fun insertAfter(anchor: ChatSession, session: ChatSession): Int {
        val index = items.indexOfFirst { it.uuid == anchor.uuid } + 1
        val at = if (index <= 0) items.size else index
        items.add(at, session)
        notifyItemInserted(at)
        return at
    }
}
