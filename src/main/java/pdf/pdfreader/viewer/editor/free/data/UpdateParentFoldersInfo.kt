/*
 * Passes the given folders to FolderRepository.updateFolders and returns its Int result unchanged.
 */
package pdf.pdfreader.viewer.editor.free.data

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

internal suspend fun updateParentFoldersInfo(foldersToUpdate: List<FolderEntity>): Int =
    FolderRepository.updateFolders(foldersToUpdate)
