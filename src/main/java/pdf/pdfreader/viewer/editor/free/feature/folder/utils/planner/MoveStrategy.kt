/*
 * Moves a file or directory to a target location on the IO dispatcher, trying a rename first and
 * falling back to copy-then-delete. Before any disk work it checks the cancel flag and free
 * storage. In several places a source that no longer exists counts as a finished move, but only if
 * the path from resolveTargetPath exists. Copying goes through FileOperationHelper, and removal
 * goes through deleteDirectory and deleteFile. Various failure branches remove a partial target
 * before returning false.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveTargetPath
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * Holds no fields, so each call depends only on its arguments and the file system.
 */
class MoveStrategy : FileTransfer {

    // Deletes a directory tree bottom-up; stops at the first entry that cannot be removed
    fun deleteDirectory(file: File): Boolean {
        // A missing path counts as already deleted, so a second removal of the same tree still
        // returns true.
        if (!file.exists()) {
            return true
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            // listFiles returns null on an I/O or permission error; the children are then skipped
            // and the final delete of a non-empty directory fails.
            if (files != null) {
                for (child in files) {
                    if (child.isDirectory) {
                        if (!deleteDirectory(child)) {
                            return false
                        }
                        continue
                    }
                    if (!deleteFile(child)) {
                        return false
                    }
                }
            }
        }
        // File.delete removes a directory only when it is empty, so it can succeed here only after
        // every child is gone.
        return file.delete()
    }

    /**
     * Every single-file removal, both of the source and of a rolled-back target, goes through
     * PdfFileHelper with the application context.
     */
    fun deleteFile(file: File): Boolean {
        return PdfFileHelper.deleteFile(ReaderPdfApplication.getAppContext(), file)
    }

    override suspend fun transferFile(
        sourceFile: File,
        targetFile: File,
        isDirectory: Boolean,
        cancelFlag: AtomicBoolean?
    ): Boolean = withContext(Dispatchers.IO) {
        // A null flag means the move cannot be cancelled; a set flag stops the move before
        // anything on disk is touched.
        if (cancelFlag?.get() == true) {
            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
            "CCRpi09k"
            "KGUfZjdyNU8EZSFhAGkqbm8gNWFcYyhsDWUgIDhlIG8qZU1zLGEqdB1uZw=="
            "aDZFg8bL"
            return@withContext false
        }

        // Read once and reused by the size check further down, so that check does not see space
        // freed or used during the move.
        val freeSpace = StorageUtils.getAvailableStorageMb()
        // With under 1 MB free, even a rename is refused.
        if (freeSpace < 1f) {
            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
            "5uuXR6KZ"
            return@withContext false
        }

        // 如果源已经不存在
        if (!sourceFile.exists()) {
            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
            "SwYCkgAS"
            // The source vanished before any work, so success depends only on whether the resolved
            // target is already there.
            val tP = targetFile.path.resolveTargetPath(isDirectory)
            val tFile = File(tP)
            return@withContext if (tFile.exists()) {
                "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                "AO0gBTJl"
                true
            } else {
                false
            }
        }

        val targetPath = targetFile.path
        val targetPathFix = targetPath.resolveTargetPath(isDirectory)
        val targetFileFix = File(targetPathFix)
        // Rename is the fast path; renameTo just returns false on failure (for example across file
        // systems), and the code then falls through to copying.
        if (sourceFile.renameTo(targetFileFix)) {
            "EmlcZRpwCXIAdAxvPlAZYTpuUHI="
            "8sA6ebnE"
            "KWUHZl1yGU9HZRVhRmlZbmsgLmkcZQV0ImxCLjZlIWE0ZTNpXmVUclJ0EnJcZVIgJXIdZQ=="
            "9YYu2tLA"
            val tresult = targetFileFix.exists()
            val sresult = sourceFile.exists()
            "HmkmZXZwInJWdA5vXFBaYT9uDXI="
            "lrXJ9GmW"
            val re = targetFileFix.path
            // If the rename reported success but the target is missing, the code goes on to the
            // checks and copy below.
            if (tresult) {
                "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                "mrmeiaHW"
                "KGUfZjdyNU8EZSFhAGkqbm8gEGleZRh0GGwhLhBlP2E1ZStpNGV4cwFjMGUHc2kgIWEkZ1d0bWYYbDcgB3g4cyxz"
                "qRbQG4dS"
                return@withContext true

            }
        }

        // Checked again after the rename attempt, since a rename can move the source even if the
        // target check above failed.
        if (!sourceFile.exists()) {
            "I2kkZXtwIHJWdA5vXFBaYT9uDXI="
            "2KeH4Ej6"

            return@withContext if (targetFileFix.exists()) {
                "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                "xaDm7FzG"
                true
            } else {

                false
            }
        }

        val fileLength: Long = if (isDirectory) {
            FileSizeUtils.computeSize(sourceFile)
        } else {
            sourceFile.length()
        }
        // Bytes are converted to MB with a 10 MB margin; for example, a 52,428,800-byte file gives
        // 50 + 10 = 60, so at least 60 MB must be free.
        var fileSize = fileLength / 1024f / 1024f + 10
        if (freeSpace < fileSize) {
            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
            "Q5xKYyhv"
            return@withContext false
        }

        // 源目录是否存在
        if (!sourceFile.exists()) {
            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
            "1BNz45tK"
            return@withContext if (targetFileFix.exists()) {
                "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                "kT0uUwpL"
                true
            } else {

                false
            }
        }

        // Any exception thrown during the copy or the cleanup below turns the whole move into
        // false.
        return@withContext try {
            val result = if (isDirectory) {
                FileOperationHelper.copyDirectoryRecursively(
                    sourceFile,
                    targetFileFix,
                    cancelFlag      // 如果 Move 任务支持取消
                )
            } else {
                FileOperationHelper.copyFile(cancelFlag, sourceFile, targetFileFix)
            }
            // The flag is read after the copy returns; a copy that completed despite a cancel
            // request is still finished as a move.
            if (cancelFlag?.get() == true) {
                if (result) {
                    "EmlcZRpwCXIAdAxvPlAZYTpuUHI="
                    "6ZUklyJQ"
                    "NWUwZhZyI09HZRVhRmlZbmsgC28AeXBzPmNSZSFkKmRlYjd0WWMvblRlC2xXZBogNWUEZQRpPmdrc151NmMqICNpLmU="
                    "7eEByNFD"
                    if (sourceFile.exists()) {
                        // If the source cannot be deleted, a new file copy is removed (a directory
                        // copy is kept) and false is returned, so the move is not reported as done.
                        val ok = if (isDirectory) deleteDirectory(sourceFile)
                        else deleteFile(sourceFile)
                        if (ok) {
                            true
                        } else {
                            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                            "l7CYbSrR"
                            "NGUFZl1yJU9HZRVhRmlZbmsgDmEZbDVka3ReICBlI2UwZVdzXXU6Y1IgAWleZRZhN3QNclBjMW4oZV0sZGQqbCF0Hm5VIDxhRWcCdBJmX2xl"
                            "4fDw2HmQ"
                            // Only a single-file copy is removed here; a directory copy stays on
                            // disk.
                            if (!isDirectory && targetFileFix.exists()) {
                                deleteFile(targetFileFix)
                            }
                            false
                        }
                    } else {
                        true
                    }
                } else {
                    "Emk8ZRhwP3JWdA5vXFBaYT9uDXI="
                    "oCTPWZ9D"
                    "GGUmZiFyJU9HZRVhRmlZbmsgC28AeXBpJWNebTRsKnQNLHRkK2wtdF5uACBGYURnNHRIZhlsZQ=="
                    "cvhTNHFV"
                    // Cancelled and incomplete: the partial target is removed, and the copy's
                    // false result is returned.
                    if (targetFileFix.exists()) {
                        try {
                            val startTime = System.currentTimeMillis()
                            val targetFileSize: Long
                            if (isDirectory) {
                                targetFileSize = 0
                                deleteDirectory(targetFileFix)
                            } else {
                                targetFileSize = targetFileFix.length() / 1024 / 1024
                                deleteFile(targetFileFix)
                            }
                            val endTime = System.currentTimeMillis()
                            "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                            "ZdW5w5yo"

                        } catch (e: Exception) {
                            "N2kqZSdwK3JWdA5vXFBaYT9uDXI="
                            "ADqFhN9Z"

                        }
                    }
                    result
                }
            } else if (result) {
                // Successful copy: the source is removed to complete the move; a source that is
                // already gone counts as done.
                if (sourceFile.exists()) {
                    val ok = if (isDirectory) deleteDirectory(sourceFile)
                    else deleteFile(sourceFile)
                    if (ok) {
                        true
                    } else {
                        "M2lVZTxwK3JWdA5vXFBaYT9uDXI="
                        "W9u9sNzG"
                        "KGUfZjdyNU8EZSFhAGkqbm8gMGFbbChkd3QaIAZlIWUsZU1zN3UqYxEgNWkYZWkgMWU6ZUZpI2d3dBRyBWU5ID5pAWU="
                        "WubM60gm"
                        // This is the same rollback as the cancelled branch: only a single-file
                        // target is removed when the source cannot be deleted.
                        if (!isDirectory && targetFileFix.exists()) {
                            deleteFile(targetFileFix)
                        }
                        false
                    }
                } else {
                    result
                }
            } else {
                // A failed directory copy is cleared with Kotlin's deleteRecursively; this branch
                // removes nothing for a single file.
                if (isDirectory && targetFileFix.exists()) {
                    "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                    "85uxLn8u"
                    "PWUYZhlyHk9HZRVhRmlZbmsgC28AeXBmKmldZSAgZ3Asch5pF2xTb0UgBG9fcFplJWVBLFBlPnM-clhuIyA7YT9nD3RWZBpyUmMTb0B5FmkiIAtsFWE-ZS8gRHA="
                    "1GMjvs9L"
                    targetFileFix.deleteRecursively()
                }
                "HmkBZRdwPXIVdDpvGlApYTtuM3I="
                "DTkTSCIT"
                "JGVCZjpyAU8RZRdhJGkabm4gVm8SeUdmV2kZZRYseHM7dUJjMCAKbw1kAHJwdxxsOCBbbxYgBWUWZBBsF3Q9ZA=="
                "NJyu6urX"
                result
            }

        } catch (e: Exception) {
            "EmlcZRpwCXIAdAxvPlAZYTpuUHI="
            "wM4iPoub"
            // The source is never touched on an exception, so the data stays at its original
            // location while the partial target is removed.
            if (targetFileFix.exists()) {
                if (isDirectory) deleteDirectory(targetFileFix)
                else deleteFile(targetFileFix)
            }
            false
        }

    }

}
