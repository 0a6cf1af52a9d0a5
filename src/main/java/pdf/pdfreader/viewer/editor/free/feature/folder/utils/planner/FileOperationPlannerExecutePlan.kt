/*
 * Runs a prepared move plan one entity at a time. For each entity it reads the source path from a
 * PDF preview or folder entity and checks it, then joins it to the plan's target folder, passes
 * that path through resolveTargetPath and hands the file to the planner's transfer strategy.
 * Source and destination paths are registered with PathFilter before each transfer and are all
 * removed only after the loop and the entity update finish. An optional shared AtomicBoolean is
 * polled before and after each transfer to stop work. Moved entities are collected for the
 * planner's ioHelper, and the counts and errors go to the planner's executeMove.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.EmptyFilePath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.FailedToCreateParentDir
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.OperationCancelled
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.OperationException
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.OperationFailed
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.SourceFileNotExists
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.SourceFolderNotExists
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.FileOperationError.UnknownEntityType
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.resolveTargetPath
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds one plan for one run. A null cancelFlag means the run can never be cancelled, since every
 * check is written as cancelFlag?.get() == true. The planner supplies the transfer strategy, the
 * ioHelper and the final executeMove call.
 */
internal class FileOperationPlannerExecutePlan(
    private val plan: MovePlan,
    private val cancelFlag: AtomicBoolean?,
    private val planner: FileOperationPlanner<*>
) {

    /**
     * Execute the move plan
     */
    suspend fun execute(): MoveResult {
        // errors, successCount and failureCount build up across the loop, and each failed
        // validation step adds exactly one error and one failure so the two stay in step.
        val errors = mutableListOf<FileOperationError>()
        var successCount = 0
        var failureCount = 0

        // Maps each moved entity to the destination path actually used; only entries here reach
        // updateEntities and executeMove.
        val successfulMoves = mutableMapOf<FolderItem, String>()

        // Paths registered with PathFilter while the move runs
        val pendingPaths = mutableSetOf<String>()

        // Execute each move
        for (entity in plan.entities) {
            // Check for cancellation before processing each file
            if (cancelFlag?.get() == true) {
                kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "3EIdOr0o")
                // continue rather than break, so each remaining entity still runs this check, and
                // skipped entities are counted neither as success nor as failure.
                continue
            }

            try {
                // Type 0 reads a PdfPreviewEntity path and type 1 a FolderEntity folderPath; a
                // cast that does not match the object would throw and land in the catch below as
                // an OperationException.
                val sourcePath = when (entity.entityType()) {
                    0 -> (entity as PdfPreviewEntity).path
                    1 -> (entity as FolderEntity).folderPath
                    else -> {
                        errors.add(
                            UnknownEntityType(
                                type = entity.entityType()
                            )
                        )
                        failureCount++
                        continue
                    }
                }

                // A path of only whitespace is rejected here before any File is built from it.
                if (sourcePath.isBlank()) {
                    errors.add(EmptyFilePath(""))
                    failureCount++
                    continue
                }

                val sourceFile = File(sourcePath)
                if (!sourceFile.exists()) {
                    // Only types 0 and 1 get this far, so any entity that is not type 1 is
                    // reported as a missing file.
                    if (entity.entityType() == 1) {
                        errors.add(SourceFolderNotExists(sourcePath))
                    } else {
                        errors.add(SourceFileNotExists(sourcePath))
                    }
                    failureCount++
                    continue
                }

                // The folder flag comes from the disk, not from entityType, and is passed both to
                // resolveTargetPath and to the strategy.
                val needsFolderLockCheck = sourceFile.isDirectory
                val destFileName = sourceFile.name
                // Joins target folder and source name with one separator: for target "/a/b" and
                // name "x.pdf" the else branch gives "/a/b/x.pdf". The first branch is taken when
                // targetPath already ends with the string compared here.
                val destPath = if (plan.targetPath.endsWith(kotlin.collections.i_2.k("Lw==", "RuRd1gmp"))) {
                    "${plan.targetPath}$destFileName"
                } else {
                    "${plan.targetPath}/$destFileName"
                }
                // From here on only the path returned by resolveTargetPath is used, for the parent
                // check, the pending registration, the transfer and the success map.
                val uniqueDestPath = resolveTargetPath(destPath, needsFolderLockCheck)
                val uniqueDestFile = File(uniqueDestPath)

                // Ensure parent directory exists
                val parentDir = uniqueDestFile.parentFile
                if (parentDir != null && !parentDir.exists()) {
                    // If mkdirs returns false the entity fails; nothing has been registered with
                    // PathFilter yet, so nothing needs undoing.
                    val created = parentDir.mkdirs()
                    if (!created) {
                        errors.add(FailedToCreateParentDir(parentDir.path))
                        failureCount++
                        continue
                    }
                }

                // Register source and destination paths as pending
                pendingPaths.add(sourcePath)  // Source path being moved
                // Paths are kept locally as well as in PathFilter so the same set can be removed
                // after the loop; they stay registered even if the transfer fails or throws.
                pendingPaths.add(uniqueDestPath)  // Destination path
                PathFilter.addPendingPath(sourcePath)
                PathFilter.addPendingPath(uniqueDestPath)

                kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "wOu0q7fV")
                kotlin.collections.i_2.k("CmkcZQdwHXJWdA5vXFBaYT9uDXI=", "b8LpHx2s")

                // Only a FileTransfer strategy receives the cancel flag
                val success = if (planner.strategy is FileTransfer) {
                    // Both branches pass the same source, destination and folder flag; only a
                    // FileTransfer strategy gets the cancel flag, other strategies get null.
                    planner.strategy.transferFile(
                        sourceFile,
                        uniqueDestFile,
                        needsFolderLockCheck,
                        cancelFlag
                    )
                } else {
                    planner.strategy.transferFile(
                        sourceFile,
                        uniqueDestFile,
                        needsFolderLockCheck,
                        null
                    )
                }

                kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "c0LKPksv")

                // The flag is read again after the transfer. When it is set, a file counts as
                // moved only if the strategy returned true and the destination exists; otherwise
                // no error or failure is added for it.
                if (cancelFlag?.get() == true) {
                    // File move started - verify result even if cancelled
                    if (success && File(uniqueDestPath).exists()) {
                        kotlin.collections.i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "dyzVKdQf")
                        successCount++
                        successfulMoves[entity] = uniqueDestPath
                    }
                } else {
                    // Not cancelled - verify move was successful
                    if (success) {
                        // A true result is not trusted on its own: the destination must exist, or
                        // an OperationFailed with a reason is recorded.
                        val destExists = File(uniqueDestPath).exists()
                        kotlin.collections.i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "kWiJ1DkN")
                        if (destExists) {
                            successCount++
                            successfulMoves[entity] = uniqueDestPath
                        } else {
                            // strategy returned success but destination doesn't exist
                            kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "BwnE5AZ8")
                            errors.add(
                                OperationFailed(
                                    sourcePath = sourcePath,
                                    targetPath = uniqueDestPath,
                                    reason = kotlin.collections.i_2.k(
                                        "PmExZzJ0F2ZebAIgVm9Tc3FuB3RQZShpOHQRYSJ0KnJKbzNlJWFDaVhu",
                                        "y3jCW7Iv"
                                    )
                                )
                            )
                            failureCount++
                        }
                    } else {
                        kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "YTIVSFdl")
                        // The strategy returned false, which is recorded as an OperationFailed
                        // with a null reason.
                        errors.add(
                            OperationFailed(
                                sourcePath = sourcePath,
                                targetPath = uniqueDestPath,
                                reason = null
                            )
                        )
                        failureCount++
                    }
                }
            } catch (e: Exception) {
                // An exception in one entity's step is recorded and the loop goes on with the next
                // entity; paths already added stay in pendingPaths for removal below.
                errors.add(OperationException(e))
                failureCount++
            }
        }

        kotlin.collections.i_2.k("LmkmZTZwMnJWdA5vXFBaYT9uDXI=", "hMhJyW9z")

        // Check if cancellation occurred
        val wasCancelled = cancelFlag?.get() == true

        // Update entities for successfully moved files
        if (successfulMoves.isNotEmpty()) {
            try {
                // Runs once for the whole batch after all transfers. If it throws, an error is
                // added, but successCount and failureCount stay as they are.
                planner.ioHelper.updateEntities(successfulMoves)
                kotlin.collections.i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "yNOEEX4W")
                kotlin.collections.i_2.k(
                    "HmkBZRdwPXIVdDpvGlApYTtuM3IcZTVlDXUFZWVsFG5iIBhwPGEsZTFuJ2kAaSBzdWM5bUJsKHQLZFFzQGMWZStzC3U0bHk=",
                    "nq5uXAIf"
                )
            } catch (e: Exception) {
                kotlin.collections.i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "LGWAPmC3")
                errors.add(OperationException(e))
            }
        } else {
            kotlin.collections.i_2.k("CmlbZQBwU3JWdA5vXFBaYT9uDXI=", "FXL7O6tb")
            kotlin.collections.i_2.k(
                "EmlcZRpwCXIAdAxvPlAZYTpuUHJMZR9lF3U2ZQFsCG5uIGdBB04lTiYgSCAjdRZjMXNGZhdsC3k7cCdyMHQMZBlhQCA8c0xlDHAReXwgG290ZVt0C3QOZQcgNm9xdRlkNXRVIQ==",
                "u3XitBQi"
            )
        }

        // Unregister pending paths after operation is complete
        for (path in pendingPaths) {
            // Removal happens only after updateEntities, so moved paths stay pending through the
            // entity update; the set holds each path once even if it was added twice.
            PathFilter.removePendingPath(path)
            kotlin.collections.i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "bUUL1DzA")
        }

        // Add cancelled error if operation was cancelled
        val allErrors = if (wasCancelled) {
            // wasCancelled is read after the loop, so a cancel set after the last file also adds
            // this error. Example: 5 entities with 2 successes give "2 file(s) completed, 3
            // file(s) not processed.", where the 3 includes failures as well as skipped items.
            errors + OperationCancelled(
                buildString {
                    append("Operation cancelled by user. ")
                    append("$successCount file(s) completed, ")
                    append("${plan.entities.size - successCount} file(s) not processed.")
                }
            )
        } else {
            errors
        }

        // Return result
        val result = planner.executeMove(plan, successCount, failureCount, allErrors, successfulMoves)
        kotlin.collections.i_2.k("DWkqZRpwBnJWdA5vXFBaYT9uDXI=", "EiKFUc49")
        return result
    }
}
