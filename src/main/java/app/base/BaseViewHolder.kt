package app.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a BaseBinder list, holding its view binding; bindValue shows one item. */
abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
        get() = itemView.context

    abstract fun bindValue(position: Int, value: Any)
}
