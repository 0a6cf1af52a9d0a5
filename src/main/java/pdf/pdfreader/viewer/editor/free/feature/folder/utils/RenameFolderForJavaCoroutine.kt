/*
 * Runs FolderRenameHelper.renameFolder for callers that take a callback rather than a return
 * value, and hands the outcome to the optional listener on the main dispatcher.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import strings.ResourceStrings

class RenameFolderForJavaCoroutine(
    private val folderEntity: FolderEntity,
    private val newFolderName: String,
    private val listener: FolderRenameHelper.RenameCallback?
) {
    suspend fun run() {
        try {
            val success = FolderRenameHelper.renameFolder(folderEntity, newFolderName)
            withContext(Dispatchers.Main) { listener?.onResult(success) }
        } catch (e: Throwable) {
           Logger.error(ResourceStrings.decode("", ""), ResourceStrings.decode("", ""))
            withContext(Dispatchers.Main) { listener?.onResult(false) }
        }
    }
}
