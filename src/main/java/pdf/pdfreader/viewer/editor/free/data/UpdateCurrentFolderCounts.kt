/*
 * Recomputes in-memory child counts for a folder and its direct children in folderListFlow. Every
 * non-null result is then persisted in a single updateFolders call on the background executor.
 */
package pdf.pdfreader.viewer.editor.free.data

import java.util.ArrayList

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

internal suspend fun updateCurrentFolderCounts(folderPath: String) {
    val updatedList = ArrayList<FolderEntity>()
    val currentUpdated = FileRepository.updateFolderCountsFromMemory(folderPath)
    currentUpdated?.let { updatedList.add(it) }
    // Direct children are those whose parentPath equals folderPath, ignoring case.
    val children = FileRepository.folderListFlow.value.filter {
        it.parentPath.equals(folderPath, ignoreCase = true)
    }
    for (folder in children) {
        FileRepository.updateFolderCountsFromMemory(folder.folderPath)?.let { updatedList.add(it) }
    }
    if (updatedList.isEmpty()) {
        return
    }
    FileRepository.ioExecutor.execute { FileRepository.updateFolders(updatedList, null, false) }
}
