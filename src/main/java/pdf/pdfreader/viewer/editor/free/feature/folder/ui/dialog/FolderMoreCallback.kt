package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

/**
 * What a folder's "more" sheet or action dialog asks its page to do: open, select (add to the
 * page's chosen items) or rename the folder. FolderActionListener (home) and FolderMoreClickListener
 * (folder page) implement it.
 */
interface FolderMoreCallback {
    fun onFolderOpen(entity: FolderEntity?)

    fun onFolderAdded(entity: FolderEntity?)

    /** [actionHandler] hears the rename's outcome. */
    fun onFolderRename(entity: FolderEntity?, newName: String, actionHandler: (Boolean) -> Unit)
}
