/*
 * Loads stored folder records and keeps only those whose path is still an existing directory. It
 * adds them to FileRepository's folderEntities list and folderPathSet, then marks the start time.
 */
package pdf.pdfreader.viewer.editor.free.data

import java.io.File

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

internal suspend fun loadFoldersFromStorage() {
    val dbFolders = FolderRepository.getAllFolders()
    val validFolderEntities = mutableListOf<FolderEntity>()
    for (folder in dbFolders) {
        val folderDir = File(folder.folderPath)
        // Records whose path was removed or is now a plain file are skipped, not deleted from the
        // database.
        if (!folderDir.exists() || !folderDir.isDirectory) {
            continue
        }
        validFolderEntities.add(folder)
    }
    FileRepository.folderEntities.addAll(validFolderEntities)
    for (folder in validFolderEntities) {
        FileRepository.addToSet(FileRepository.folderPathSet, folder.folderPath)
    }
    FileRepository.folderEntities.size
    FileRepository.markStartTime()
}
