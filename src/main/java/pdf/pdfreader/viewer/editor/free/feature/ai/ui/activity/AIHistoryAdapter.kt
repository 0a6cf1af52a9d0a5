package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity

/**
 * The list of AIHistoryActivity: the files that were asked about. A tap opens the file's chats, or
 * in select mode toggles it; a long press starts select mode (HistoryItemActionHandler 1 and 0).
 * The selection is one list, which its callers name selectedItems, checkedItems and selectedFiles.
 */
class AIHistoryAdapter(
    private val activity: AIHistoryActivity
) : RecyclerView.Adapter<AIHistoryAdapter.Holder>() {

    val items: MutableList<AIFileEntity> = ArrayList()

    val selectedItems: MutableList<AIFileEntity> = ArrayList()
    val checkedItems: MutableList<AIFileEntity> get() = selectedItems
    val selectedFiles: MutableList<AIFileEntity> get() = selectedItems

    /** Told the number of selected files after each change of the selection. */
    var onCheckedChanged: ((Int) -> Unit)? = null
    var onSelectionChanged: ((Int) -> Unit)?
        get() = onCheckedChanged
        set(value) {
            onCheckedChanged = value
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ai_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = items[position]
        holder.label.text = file.fileName
        holder.itemView.isSelected = activity.selectionMode && selectedItems.contains(file)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) HistoryItemActionHandler(activity, 1).invoke(pos, items[pos])
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && !activity.selectionMode) {
                selectedItems.add(items[pos])
                HistoryItemActionHandler(activity, 0).invoke(items[pos], pos)
                onCheckedChanged?.invoke(selectedItems.size)
            }
            true
        }
    }

    fun setData(files: List<AIFileEntity>) {
        items.clear()
        items.addAll(files)
        if (selectedItems.retainAll(files.toSet())) onCheckedChanged?.invoke(selectedItems.size)
        notifyDataSetChanged()
    }
}
