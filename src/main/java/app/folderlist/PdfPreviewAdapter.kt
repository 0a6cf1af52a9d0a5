package app.folderlist

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import kotlin.collections.i_2

/**
 * The PDFs a tool can take, one row each (name, size, a lock mark for a protected file). A click on
 * a row goes to [onItemAction] with (position, entity); with [multiSelect] the files chosen are kept
 * in [selectedIds], else the one marked is [selectedId] (only files that pass [filter]).
 */
class PdfPreviewAdapter(
    val context: Context,
    val multiSelect: Boolean,
    val onItemAction: (Any?, Any?) -> Any?,
) : RecyclerView.Adapter<PdfPreviewAdapter.ItemViewHolder>() {
    val items = ArrayList<PdfPreviewEntity>()
    @JvmField
    val selectedIds = LinkedHashMap<Long, PdfPreviewEntity>()
    var selectedId = -1L
    var filter: (PdfPreviewEntity) -> Boolean = { true }

    /** The search text the rows were found by. */
    var keyword = ""

    /** The rows become [list]. */
    fun updateData(list: List<PdfPreviewEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.choose_item_name)
        val sizeView: TextView = itemView.findViewById(R.id.choose_item_size)
        val lockView: ImageView = itemView.findViewById(R.id.choose_item_lock)
        val checkView: ImageView = itemView.findViewById(R.id.choose_item_check)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder = ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf_choose, parent, false))
        holder.itemView.setOnClickListener { onItemClick(holder) }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = items[position]
        holder.nameView.text = entity.name
        holder.sizeView.text = Formatter.formatFileSize(context, entity.size)
        holder.lockView.visibility = if (entity.isOtherBoolOne) View.VISIBLE else View.GONE
        val checked = if (multiSelect) selectedIds.containsKey(entity.id) else entity.id == selectedId
        holder.checkView.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A tap on a row: in single choice a row that passes [filter] becomes the chosen one (both
     * rows redraw), then the row's action runs (Ce.MultiClickListener kind 5, copied; that file
     * stays out of the build).
     */
    private fun onItemClick(holder: ItemViewHolder) {
        val adp = this
        val index = holder.adapterPosition
        val safeIndex = index.takeIf { it in adp.items.indices }
        safeIndex?.let { position ->
            if (!adp.multiSelect && adp.filter(adp.items[position])) {
                val selectedEntity = adp.items[position]
                val selectedId = selectedEntity.id
                val previouslySelected = adp.selectedId

                adp.selectedId = selectedId

                adp.items.forEachIndexed { index, entity ->
                    if (entity.id == previouslySelected || entity.id == selectedId) {
                        adp.notifyItemChanged(index, i_2.k("", ""))
                    }
                }
            }

            adp.onItemAction.invoke(position, adp.items[position])
        }
    }
}
