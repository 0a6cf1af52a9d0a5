/*
 * Copies files and directory trees on disk, with cooperative cancellation through a shared
 * AtomicBoolean. copyDirectoryRecursively creates the target directory and hands each subdirectory
 * back to itself and each file to copyFile. It deletes the whole target directory as soon as any
 * entry fails or the flag is set. copyFile streams bytes on the IO dispatcher and succeeds only
 * when the written length matches the source length.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import tools.LogTags
import files.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveDirPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveTargetPath
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver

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
        // Entries are written under the path returned by resolveDirPath, which may differ from
        // target.path.
        val normalizedPath = targetPath.resolveDirPath(true)
        val targetDir = File(normalizedPath)

        if (!targetDir.exists() && !targetDir.mkdirs()) return false

        // A null listing, which signals an I/O error, is treated as an empty, successful copy.
        val files = source.listFiles() ?: return true

        for (file in files) {
            // Cancellation is checked before each entry; the target directory made at this level
            // is deleted together with everything copied into it so far.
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

        // The timestamp is copied last, because writing entries into the directory would update
        // its modification time.
        targetDir.setLastModified(source.lastModified())
        return true
    }

    suspend fun copyFile(cancelFlag: AtomicBoolean?, sourceFile: File, targetFile111: File): Boolean = withContext(Dispatchers.IO) {
        // Diagnostic message parts are evaluated below, their results are discarded
        if (cancelFlag != null && cancelFlag.get()) {
            i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "xJSQ7B41")
            i_2.k("EmlcZRpwCXIAdAxvPkgQbCRlRy4Bbxd5CmkoZWsgIGE6Y1VsOWUIIAN5RWY8YRIgNmVTbxBlR3M4YTZ0OG5n", "vRiNLDQC")
            LogTags.tag
            return@withContext false
        }

        i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "Ost83UDU")
        sourceFile.path
        sourceFile.exists()
        sourceFile.isFile
        if (sourceFile.exists()) {
            sourceFile.length()
        }
        LogTags.tag

        if (!sourceFile.exists() || !sourceFile.isFile) {
            i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "JDGDGbBr")
            sourceFile.exists()
            sourceFile.isFile
            return@withContext false
        }

        // The destination is the path resolveTargetPath gives for targetFile111, not necessarily
        // targetFile111 itself, and every later step uses this file.
        val actualCopiedFile = File(resolveTargetPath(targetFile111.path, false))
        i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "jgt0Skbe")
        actualCopiedFile.exists()
        actualCopiedFile.parentFile?.path
        StorageFileObserver.recordPath(actualCopiedFile.path)
        // If mkdirs fails, opening the FileOutputStream below throws an IOException, which the
        // catch block turns into false.
        actualCopiedFile.parentFile?.mkdirs()
        i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "3rvW8SKP")
        actualCopiedFile.parentFile?.exists()

        try {
            // The size is read before copying, so the final check compares against the source as
            // it was at the start.
            val originalSize = sourceFile.length()
            i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "QFU2fln1")

            FileInputStream(sourceFile).use { input ->
                FileOutputStream(actualCopiedFile).use { output ->
                    val buffer = ByteArray(65536)
                    var length: Int
                    var bytesCopied = 0L

                    while (input.read(buffer).also { length = it } >= 0) {
                        // Cancellation is polled once per read of up to 64 KiB; a cancelled copy
                        // returns false and keeps the partly written file.
                        if (cancelFlag != null && cancelFlag.get()) {
                            i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "ChuXdmWK")
                            i_2.k("EmlcZRpwCXIAdAxvPkgQbCRlRy4Bbxd5LmkoZXsgF2E6Y1VsOWUIIAV1F2k-Z1VjO3BMLEJjC28baSpnYWYdbDEgWGE7ZABlcw==", "mQDXhDAt")
                            LogTags.tag
                            return@withContext false
                        }

                        output.write(buffer, 0, length)
                        bytesCopied += length

                        // Re-check cancellation after every full MiB
                        if (bytesCopied % (1024 * 1024) == 0L) {
                            // With full 65,536-byte reads, the total reaches 1,048,576 after 16
                            // reads; after a shorter read, the total may no longer land on a
                            // multiple.
                            if (cancelFlag != null && cancelFlag.get()) {
                                i_2.k("E2lfZSJwHHJWdA5vXFBaYT9uDXI=", "RFU3myu7")
                                i_2.k("HmkBZRdwPXIVdDpvGkggbCVlJC5Rbz15FWkNZU8gO2E2YwhsNGU8IBB1IWkaZ2VjOnAvLBJjIW8gaQ9nVWYxbD0gBWE2ZDRlcw==", "SauXJt83")
                                LogTags.tag
                                return@withContext false
                            }
                        }
                    }

                    output.flush()
                    i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "w2vR407Z")
                    LogTags.tag
                }
            }

            // Runs after both streams are closed, so the copied timestamp is set once writing is
            // over.
            with(actualCopiedFile) {
                setLastModified(sourceFile.lastModified())
                val isPresent = exists()
                val copiedSize = if (isPresent) length() else 0L
                i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "7HajXxUY")
                // Success needs the file to exist with exactly the source's length: a 10,000-byte
                // source that yields 8,192 bytes returns false, and the file stays.
                val copySuccess = isPresent && copiedSize == originalSize

                if (!copySuccess) {
                    i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "20SLmR1l")
                }

                copySuccess
            }
        } catch (e: IOException) {
            i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "UKKptgmF")
            e.message
            LogTags.tag
            // Only the IOException path removes the partial destination file before returning
            // false.
            actualCopiedFile.delete()
            false
        }
    }
}
