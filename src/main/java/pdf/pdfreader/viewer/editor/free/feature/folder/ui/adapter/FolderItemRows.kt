package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import android.view.View
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import app.folderlist.FileItemCallback as ListItemCallback

/** The id under which the folder page keeps a row's item (FolderItem.getEntityId). */
val FolderItem.entityId: Long get() = getEntityId()

/**
 * The clicks of a folder page row: in a select mode a tap (un)selects the item, else it opens it;
 * a long press selects it, enters the select mode and starts a drag; [more] opens its actions.
 */
internal fun <T : FolderItem> bindRow(
    itemView: View, more: View, position: Int, item: T, callback: FileItemCallback<T>
) {
    val selecting = callback.getSelectMode() != FolderSelectMode.NORMAL
    val preselected = callback.isPreselected(item)
    val selected = preselected || callback.isSelectedItem(item)
    itemView.visibility = View.VISIBLE
    itemView.isSelected = selecting && selected
    // A row just added shows a highlight until ReaderTask's kind 9 ends it.
    itemView.isActivated = item.isReaderHighlightOnce()
    itemView.isEnabled = !(selecting && preselected)
    more.visibility = if (selecting) View.GONE else View.VISIBLE
    itemView.setOnClickListener {
        if (!selecting) callback.onOpen(position, item)
        else if (callback.isSelectable() && !preselected) callback.onSelect(position, item, !selected)
    }
    itemView.setOnLongClickListener {
        if (!callback.isSelectable() || preselected) return@setOnLongClickListener false
        if (!selecting) callback.onSelectAll(position)
        callback.onSelect(position, item, true)
        callback.onStartDrag(position)
        true
    }
    more.setOnClickListener { callback.onMore(position, item) }
}

/**
 * The clicks of a folder row in the home file list: in a select mode a tap toggles the item (the
 * adapter keeps the selection, the page hears the change), else it opens it; a disabled item
 * takes no taps.
 */
internal fun bindListRow(itemView: View, more: View, position: Int, item: FolderItem, callback: ListItemCallback) {
    callback.onItemBound(position, item)
    val selecting = callback.isSelectionMode() && callback.getSelectMode() != FolderSelectMode.NORMAL
    val selected = callback.isItemSelected(item)
    val disabled = callback.isItemDisabled(item)
    itemView.visibility = View.VISIBLE
    itemView.isSelected = selecting && selected
    itemView.isActivated = item.isReaderHighlightOnce()
    itemView.isEnabled = !disabled
    more.visibility = if (selecting) View.GONE else View.VISIBLE
    itemView.setOnClickListener {
        if (disabled) return@setOnClickListener
        if (!selecting) {
            callback.onItemClick(position, item)
            return@setOnClickListener
        }
        callback.onItemToggled(position, item, !selected)
        if (selected) callback.onItemUnselected(position) else callback.onItemSelected(position)
    }
    itemView.setOnLongClickListener {
        if (!callback.isSelectionAllowed() || disabled || selecting) return@setOnLongClickListener false
        callback.onItemToggled(position, item, true)
        callback.onItemSelected(position)
        true
    }
}
