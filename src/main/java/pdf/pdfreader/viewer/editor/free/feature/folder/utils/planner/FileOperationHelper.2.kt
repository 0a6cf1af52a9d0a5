package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveDirPath
import tools.LogTags
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object FileOperationHelper {

    /**
     * Recursively copies a directory and all its contents to a target directory.
     */
    suspend fun copyDirectoryRecursively(
        source: File,
        target: File,
        cancel: AtomicBoolean?,
    ): Boolean {
        if (cancel?.get() == true) return false
        if (!source.exists() || !source.isDirectory) return false

        val targetPath = target.path
        val normalizedPath = targetPath.resolveDirPath(true)
        val targetDir = File(normalizedPath)

        // mkdirs also creates missing parents. It fails only when the directory still doesn't
        // exist afterwards.
        if (!targetDir.exists() && !targetDir.mkdirs()) return false

        // A null listing is treated as success, which leaves an empty target directory.
        val files = source.listFiles() ?: return true

        for (file in files) {
            // Cancellation is checked before every entry. On cancel or failure the whole target
            // directory is handed to FileUtils.delete, including anything copied earlier in this
            // call.
            if (cancel?.get() == true) {
                val tag = LogTags.TAG
                // Cleanup on cancel
                if (targetDir.exists()) {
                    FileUtils.delete(targetDir)
                }
                return false
            }

            val targetFile = File(targetDir, file.name)

            val success = if (file.isDirectory) {
                // A failing nested call deletes its own subdirectory first. This level then
                // deletes its directory too, so a failure unwinds to the top-level target.
                copyDirectoryRecursively(file, targetFile, cancel)
            } else {
                copyFile(cancel, file, targetFile)
            }

            if (!success) {
                val tag = LogTags.TAG
                if (targetDir.exists()) {
                    FileUtils.delete(targetDir)
                }
                return false
            }
        }

        // Set last, because writing children into the directory would update its timestamp.
        targetDir.setLastModified(source.lastModified())
        return true
    }

    /**
     * Cancellation is checked only before the streams open, so a started copy always runs to
     * completion. Any exception yields false.
     */
    private suspend fun copyFile(cancel: AtomicBoolean?, source: File, target: File): Boolean =
        withContext(Dispatchers.IO) {
            if (cancel?.get() == true) return@withContext false
            try {
                source.inputStream().use { input ->
                    target.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                target.setLastModified(source.lastModified())
                true
            } catch (e: Exception) {
                false
            }
        }
}
