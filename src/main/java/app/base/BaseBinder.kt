package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are built by the subclass: createBinding inflates a row and
 * createHolder wraps it; each row shows items[position]. onItemClick hears a tapped row's position
 * and item.
 */
abstract class BaseBinder : RecyclerView.Adapter<BaseViewHolder>() {
    val items = ArrayList<Any>()
    var onItemClick: ((Int, Any) -> Unit)? = null

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    abstract fun createHolder(binding: ViewBinding): BaseViewHolder

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        holder.bindValue(position, item)
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onItemClick?.invoke(at, items[at])
        }
    }
}
