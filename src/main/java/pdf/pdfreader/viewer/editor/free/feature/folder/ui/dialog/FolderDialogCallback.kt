package pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem

/** Told when a recycle bin row is tapped outside selection mode: its position and item, whose actions are to open. */
fun interface FolderDialogCallback {
    fun invoke(position: Int, item: RecycleBinItem)
}
