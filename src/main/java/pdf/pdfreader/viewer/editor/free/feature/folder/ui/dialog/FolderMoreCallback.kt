package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

import app.ui.ViewActionHandler
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

/** What a folder's "more" sheet asks its page to do: open, select or rename the folder. */
interface FolderMoreCallback {
    fun onOpen(entity: FolderEntity?)

    fun onSelect(entity: FolderEntity?)

    /** [actionHandler] hears the rename's outcome. */
    fun onRename(entity: FolderEntity?, newName: String, actionHandler: ViewActionHandler)
}
