package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import pdf.pdfreader.viewer.editor.free.feature.folder.data.Breadcrumb

/** The change from the breadcrumbs [adapter] shows to [newItems]: a crumb is the same folder by path. */
class FolderDiffCallback(adapter: FolderHeaderDelegate, private val newItems: List<Breadcrumb>) : DiffUtil.Callback() {
    private val oldItems = adapter.items.toList()

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].path == newItems[newItemPosition].path

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
