/*
 * Renames a folder on disk within its parent directory and updates the given FolderEntity's path
 * on success. renameFolder does the work on the IO dispatcher, and renameFolderForJava wraps it
 * for callers without coroutines. They share one job field, so a second request is dropped while
 * one is active.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils

import java.io.File
import kotlin.collections.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity

object FolderRenameHelper {
    private var renameJob: Job? = null

    init {
        i_2.k("", "")
    }

    fun interface RenameCallback {
        fun onResult(success: Boolean)
    }

    suspend fun renameFolder(folderEntity: FolderEntity, newName: String?): Boolean {
        return withContext(Dispatchers.IO) {
            val originalPath = folderEntity.folderPath
            val originalFolder = File(originalPath)
            if (!originalFolder.exists()) {
                return@withContext false
            }

            val parentPath = originalFolder.parent ?: return@withContext false
            // The new folder keeps the same parent: renaming /a/b/Old to "New" targets /a/b/New.
            val newFolder = File(parentPath, newName)

            if (originalFolder.renameTo(newFolder)) {
                // The entity's path changes only after renameTo succeeds, so a failed rename
                // leaves it untouched.
                folderEntity.folderPath = newFolder.absolutePath
                return@withContext true
            }
            false
        }
    }

    @JvmStatic
    fun renameFolderForJava(folderEntity: FolderEntity, newName: String?, callback: RenameCallback?) {
        // Only one rename runs at a time
        if (renameJob?.isActive == true) {
            return
        }
        renameJob = CoroutineScope(Dispatchers.IO).launch {
            val success = renameFolder(folderEntity, newName)
            // The callback runs on an IO dispatcher thread, not the caller's thread, and a dropped
            // request never calls it.
            callback?.onResult(success)
        }
    }
}
