/*
 * One click handler shared by three adapters, chosen by type: 0 toggles or selects a page in a
 * ScanRunnable list, 1 removes an image from a ConfirmImageAdapter and renumbers the shared
 * selection, and any other value forwards the click to the ImageGridAdapter listener. v and thiz
 * swap roles between branches, holder first for 0 and 1 but adapter first otherwise, so callers
 * must pass them in the order their type expects.
 */
package app.pagemanager.adapter

import android.view.View
import app.adapters.ConfirmImageAdapter
import app.adapters.ImageGridAdapter
import app.imageconfig.ImageItem
import state.AppStateHolder

class ItemClickListener(val type: Int, val v: Any, val thiz: Any): View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = v as PageAdapter.ChatRecord
                val position = holder.bindingAdapterPosition
                val context = thiz as ScanRunnable
                val item = context.items.getOrNull(position) ?: return
                // In selection mode a tap toggles the item; otherwise a tap on an unselected item
                // makes it the only selection, and a tap on the item already selected opens it
                // through onPageClick.
                if (context.selectionMode) {
                    if (item.selected) {
                        context.viewModel.removeImage(item)
                    } else {
                        context.viewModel.addImage(item)
                    }
                } else if (!item.selected) {
                    context.viewModel.clearImages()
                    context.viewModel.addImage(item)
                } else {
                    context.onPageClick?.invoke(position)
                }
            }
            1 -> {
                val viewHolder = v as ConfirmImageAdapter.ImageViewHolder
                val position = viewHolder.bindingAdapterPosition
                if (position < 0) return
                val context = thiz as ConfirmImageAdapter
                val items = context.items
                // Only positions before the last item are removed, so a click on the last item
                // changes nothing.
                if (position < items.size - 1) {
                    val removed = items.removeAt(position)
                    val oldIndex = removed.index
                    removed.isSelected = false
                    val currentSelected =
                        AppStateHolder.selectedImages.value ?: ArrayList()
                    currentSelected.remove(removed)
                    // Close the gap left in the selection order by the removed image
                    currentSelected.forEach { img ->
                        if (img.isSelected && oldIndex != -1 && img.index > oldIndex) {
                            img.index -= 1
                        }
                    }
                    AppStateHolder.selectedImages.value = currentSelected
                    context.notifyItemRemoved(position)
                    // After removal, items.size - position covers every row from the removed slot
                    // to the end, and the payload lets the adapter rebind those rows partially so
                    // their shown order refreshes.
                    context.notifyItemRangeChanged(
                        position,
                        items.size - position,
                        listOf(*arrayOf(""))
                    )
                    context.onActionListener.onChanged()
                }
            }
            else -> {
                val context = v as ImageGridAdapter
                val items = context.items
                val viewHolder = thiz as ImageGridAdapter.ImageViewHolder
                val item = items.getOrNull(viewHolder.adapterPosition) ?: return
                context.listener.onItemClick(item, viewHolder.adapterPosition)
            }

        }
    }
}
