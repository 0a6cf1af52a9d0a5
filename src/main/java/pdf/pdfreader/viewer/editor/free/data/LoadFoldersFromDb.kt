/*
 * Returns whatever FolderRepository.getAllFolders yields, with no file-system check or caching.
 */
package pdf.pdfreader.viewer.editor.free.data

import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository

internal suspend fun loadFoldersFromDb(): List<FolderEntity> =
    FolderRepository.getAllFolders()
