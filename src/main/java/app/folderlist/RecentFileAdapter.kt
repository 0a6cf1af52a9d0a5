package app.folderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The documents attached to a feedback, by name; the button of a row hands the document and its
 * position to [itemListener] (TaskLambda 11), which takes it off.
 */
class RecentFileAdapter(@JvmField val entities: List<PdfPreviewEntity>) :
    RecyclerView.Adapter<RecentFileAdapter.RecentFileViewHolder>() {

    var itemListener: ((Any?, Any?) -> Any)? = null

    class RecentFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.feedback_file_name)
        val remove: View = view.findViewById(R.id.feedback_file_remove)
    }

    override fun getItemCount(): Int = entities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentFileViewHolder =
        RecentFileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_file, parent, false))

    override fun onBindViewHolder(holder: RecentFileViewHolder, position: Int) {
        holder.name.text = entities[position].name
        holder.remove.setOnClickListener {
            // language.TaskLambda kind 11, copied; that file stays out of the build
            val onItemLongClick = this
            val onItemClick = onItemLongClick.itemListener
            if (onItemClick != null) {
                val adapter = holder
                val bindingAdapterPosition = adapter.getBindingAdapterPosition()
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = onItemLongClick.entities.get(bindingAdapterPosition)
                onItemClick.invoke(
                    item,
                    adapter.getBindingAdapterPosition()
                )
            }
        }
    }
}
