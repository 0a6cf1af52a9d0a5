package pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

/** A row of the home screen's folder section: a folder, or the "more" entry after the first ones. */
sealed class FolderListItem {
    class Folder(@JvmField val entity: FolderEntity) : FolderListItem()

    object More : FolderListItem()
}
