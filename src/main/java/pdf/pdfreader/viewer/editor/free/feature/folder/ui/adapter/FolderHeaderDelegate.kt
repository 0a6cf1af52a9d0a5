package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.feature.folder.data.Breadcrumb

/**
 * The breadcrumbs over a folder list, from the root to the shown folder, one name each, with " > "
 * between them. A click on a crumb goes to onItemClick with the crumb and its position.
 */
class FolderHeaderDelegate : RecyclerView.Adapter<FolderHeaderDelegate.CrumbHolder>() {

    val items = ArrayList<Breadcrumb>()

    var onItemClick: ((Breadcrumb, Int) -> Unit)? = null

    class CrumbHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    fun submitList(crumbs: List<Breadcrumb>) {
        items.clear()
        items.addAll(crumbs)
        notifyDataSetChanged()
    }

    /** The folder page's name for [submitList]. */
    fun submitItems(crumbs: List<Breadcrumb>) = submitList(crumbs)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrumbHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.gravity = Gravity.CENTER_VERTICAL
        view.maxLines = 1
        return CrumbHolder(view)
    }

    override fun onBindViewHolder(holder: CrumbHolder, position: Int) {
        val crumb = items[position]
        holder.nameView.text = if (position < items.size - 1) crumb.name + " > " else crumb.name
        // The last crumb is the folder shown: it reads as chosen.
        holder.nameView.isSelected = position == items.size - 1
        holder.nameView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(items[index], index)
            }
        }
    }
}
