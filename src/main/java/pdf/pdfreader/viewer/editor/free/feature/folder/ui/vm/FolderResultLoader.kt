/*
 * Builds one folder listing with sorted subfolders first, then PDF previews for the path sorted by
 * the secondary key, unless the search query matches the path.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import model.FolderItem
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.filemodule.getBackupFilePath
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

internal suspend fun loadFolderResult(
    path: String,
    sort: FolderNewViewModel.FolderState,
    model: FolderNewViewModel
): List<FolderItem> = buildList {
    val folders = FileRepository.sortSubFolders(path, sort.primary)
    addAll(folders)

    // Files are skipped only when search mode is on and the query matches this path
    val showPdfs = !model.searchMode || !model.searchQuery.equals(path, ignoreCase = true)
    if (showPdfs) {
        val files = when {
            // For the backup directory, previews are chosen by isContainFolder() being false
            // rather than by parent path; both path comparisons ignore case.
            MediaFileManager.getInstance().getBackupFilePath().equals(path, ignoreCase = true) -> {
                FileRepository.getPdfPreviewsSnapshot()
                    .filterNot { it.isContainFolder() }
            }
            else -> {
                FileRepository.getPdfPreviewsSnapshot()
                    .filter { it.parentPath.equals(path, ignoreCase = true) }
            }
        }
        // An empty match skips both the copy and the sortFiles call; otherwise a mutable copy is
        // sorted in place and appended after the folders.
        val sortedFiles = if (files.isEmpty()) {
            emptyList()
        } else {
            files.toMutableList().also { PdfFileHelper.sortFiles(sort.secondary, it) }
        }
        addAll(sortedFiles)
    }
}
