package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

/** What a row of the folder page (FolderEntityHolder, FileEntityHolder) asks of its adapter. */
interface FileItemCallback<T> {
    fun onSelect(position: Int, item: T, selected: Boolean)
    fun isSelectable(): Boolean
    fun onMore(position: Int, item: T)
    fun getCurrentPath(): String?
    fun onSelectAll(position: Int)
    fun getSelectMode(): FolderSelectMode
    fun isSelectedItem(item: T): Boolean
    fun isPreselected(item: T): Boolean
    fun onOpen(position: Int, item: T)
    fun onStartDrag(position: Int)
    fun isReorderable(): Boolean

    /** [onSelect] under the name that ChatViewClickHandler's row select (kind 1) calls. */
    @Suppress("UNCHECKED_CAST")
    fun onSelectChanged(position: Int, item: FolderItem, selected: Boolean) = onSelect(position, item as T, selected)

    /** [isSelectedItem] under the name that ChatViewClickHandler's row select (kind 1) calls. */
    @Suppress("UNCHECKED_CAST")
    fun isSelected(item: FolderItem): Boolean = isSelectedItem(item as T)
}
