package app.folderlist

import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

/**
 * What a folder row of the home file list (FolderEntityHolder, built by FolderAdapter) asks of its
 * adapter; the folder page's rows use the generic FileItemCallback of feature.folder.ui.adapter.
 */
interface FileItemCallback {
    fun isSelectionMode(): Boolean
    fun getSelectMode(): FolderSelectMode
    fun isSelectionAllowed(): Boolean
    fun isItemSelected(item: Any): Boolean
    fun isItemDisabled(item: FolderItem): Boolean
    fun onItemSelected(position: Int)
    fun onItemUnselected(position: Int)
    fun onItemBound(position: Int, item: Any)
    fun onItemToggled(position: Int, item: Any, select: Boolean)
    fun getSearchQuery(): String?
    fun onItemClick(position: Int, item: Any)
}
