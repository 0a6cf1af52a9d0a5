package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of the AI chat list: its view binding, and [bind] to show one item in it. */
abstract class BaseViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
        get() = itemView.context

    abstract fun bind(position: Int, item: Any)

    /** A partial update (RecyclerView payloads); a row that has none of its own binds anew. */
    open fun bindPayloads(position: Int, item: Any, payloads: List<Any>) = bind(position, item)
}
