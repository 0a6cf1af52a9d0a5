/*
 * Reconciles scanned folder entities with the database. Unknown paths are queued in insertList and
 * saved in one batch. Known folders get fresh child counts written to the database and, on
 * FileRepository's ioExecutor, into folderList and folderListFlow. Saved rows are then reread so
 * the cached copies are the rows as stored.
 */
package pdf.pdfreader.viewer.editor.free.data

import java.io.File

import storage.ContextClickListener

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

/**
 * Collects folders missing from the database into [insertList] and refreshes the
 * child counts of folders already stored; newly inserted folders are then cached.
 */
internal suspend fun makeFolderDiff(
    entityList: List<FolderEntity>,
    insertList: MutableList<FolderEntity>,
) {
    for (folder in entityList) {
        // Entries without a path or name are ignored entirely, neither inserted nor updated.
        if (folder.folderPath.isBlank() || folder.folderName.isBlank()) continue
        val existing = FolderRepository.getFolderByPath(folder.folderPath)
        if (existing == null) {
            // A zero createTime is filled from the directory's last-modified time; if the
            // directory is missing it stays zero.
            if (folder.createTime == 0L) {
                val dir = File(folder.folderPath)
                if (dir.exists()) {
                    folder.createTime = dir.lastModified()
                }
            }
            insertList.add(folder)
            continue
        }
        val folderDir = File(folder.folderPath)
        // The pair holds the folder count first and the file count second; a vanished or
        // non-directory path counts as zero and zero.
        val counts = if (folderDir.exists() && folderDir.isDirectory) {
            ContextClickListener.countChildren(folderDir)
        } else {
            Pair(0, 0)
        }
        if (existing.childFolderSize == counts.first && existing.childFileSize == counts.second) {
            continue
        }
        existing.childFolderSize = counts.first
        existing.childFileSize = counts.second
        FolderRepository.updateFolder(existing)
        // The in-memory list is patched off the calling coroutine, and folderListFlow receives a
        // fresh copy so collectors see a new list value.
        FileRepository.ioExecutor.execute {
            val entity = existing
            val index = FileRepository.folderList.indexOfFirst { it.id == entity.id }
            if (index != -1) {
                FileRepository.folderList[index] = entity
                FileRepository.folderListFlow.value =
                    FileRepository.folderList.toList()
            }
        }
    }
    if (insertList.isEmpty()) return
    FolderRepository.saveFolders(insertList)
    val updatedEntities = FolderRepository.getAllFolders()
    for (folder in insertList) {
        val match = updatedEntities.firstOrNull {
            // Paths match case-insensitively and the first match wins; an inserted folder with no
            // matching row is not cached.
            folder.folderPath.equals(it.folderPath, ignoreCase = true)
        }
        if (match != null) {
            FileRepository.folderEntities.add(match)
            FileRepository.addToSet(FileRepository.folderPathSet, match.folderPath)
        }
    }
}
