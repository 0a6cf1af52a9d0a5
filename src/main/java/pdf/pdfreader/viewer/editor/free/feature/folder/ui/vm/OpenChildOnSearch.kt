package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

/**
 * Saves the given folder entity through FolderRepository and then waits for
 * FileRepository.updateFoldersAndWait on a list holding only that folder, with false as its flag.
 */
internal suspend fun openChildOnSearch(folder: FolderEntity) {
    FolderRepository.saveFolder(folder)
    FileRepository.updateFoldersAndWait(listOf(folder), false)
}
