package callbacks

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment

/**
 * What a row menu's handler (dialogs.FileMoreActionHandler) tells the page after a file of it
 * changed (renamed, deleted, its favourite or recent mark, its password): kind 9, the folder page
 * ([target] a FolderNewFragment) reads its folder again.
 */
class FileActionCallback(@JvmField val target: Any, private val kind: Int) : (PdfPreviewEntity?) -> Unit {
    override fun invoke(entity: PdfPreviewEntity?) {
        if (kind == 9) {
            val page = target as FolderNewFragment
            if (page.isAdded) {
                page.folderViewModel.refresh()
            }
        }
    }
}
