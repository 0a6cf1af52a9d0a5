/*
 * Renames a folder and passes the helper's boolean to the callback before any refresh. Only on
 * success does it set folderIdFlow to the folder's id and hide loading.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.FolderRenameHelper

internal suspend fun FolderNewFragment.renameFolderAndRefresh(
    folder: FolderEntity?,
    newName: String,
    folderRenameResult: (Boolean) -> Unit
) = with(this@renameFolderAndRefresh) {
    // A null folder returns without calling the callback.
    if (folder == null) return@with
    val success = FolderRenameHelper.renameFolder(folder, newName)
    folderRenameResult(success)
    if (!success) return@with
    viewModel.folderIdFlow.value = folder.id
    hideLoading()
    Unit
}
