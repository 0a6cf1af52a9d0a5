/*
 * Validates a move request and turns it into a result that records which items can move and why
 * the others cannot. `plan` checks the target directory, creating it if it is missing, and sorts
 * each item into a movable list or an error. It sums the movable sizes and compares the total with
 * the free space. `MovePlanner.execute` reads the shared `isCancelled` flag before and after
 * planning, and it finishes early when the move is cancelled or when nothing can move. Otherwise
 * it hands the plan to `FileOperationPlannerExecutePlan`. `buildResult` gives an unfinished result
 * with zero counts, while `executeMove` gives the finished one.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import android.os.StatFs
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizeDirPath
import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import java.io.File
import functions.Callback
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * `TResult` is bound to `MovePlan`, but both abstract methods return `MoveResult` directly.
 */
abstract class FileOperationPlanner<TResult : MovePlan>(
    val strategy: MoveStrategy,
    val ioHelper: OperationCallbacks
) {

    companion object {
        init {
            kotlin.collections.i_2.k("HmkBZRdwPXIVdDpvGlApYTtuM3I=", "nMtdjo5h")
        }
    }

    init {
        kotlin.collections.i_2.k("N3AIcjl0MW8aUydyFXQgZ3k=", "LaIfI3jV")
        kotlin.collections.i_2.k("MW5EaSF5OXAFYRFlA3QHYSBlUnk=", "U2YbgNcV")
    }

    /**
     * `plan` calls this hook on every return path. It receives the list of accepted entities, the
     * normalized target and the errors collected so far.
     */
    abstract fun buildResult(
        movable: List<FolderItem>,
        targetDirPath: String,
        errors: ArrayList<FileOperationError>,
    ): MoveResult

    /**
     * The three target checks each return early with no movable entities. After those, a bad
     * source adds an error and is skipped, and the remaining entities are still checked.
     */
    fun plan(targetDirPath: String, entities: List<FolderItem>): MovePlan {
        val errors = ArrayList<FileOperationError>()
        val normalizedTarget = targetDirPath.normalizeDirPath()

        // An empty normalized path stops planning before any file system access.
        if (normalizedTarget.isEmpty()) {
            errors.add(FileOperationError.EmptyTargetPathError.empty)
            return buildResult(emptyList(), "", errors)
        }

        val targetDir = File(normalizedTarget)
        if (!targetDir.exists()) {
            // `mkdirs` also creates any missing parent directories. Planning therefore leaves the
            // target directory on disk even if every source is later rejected.
            if (!targetDir.mkdirs()) {
                errors.add(FileOperationError.FailedToCreateTargetDir(normalizedTarget))
                return buildResult(emptyList(), normalizedTarget, errors)
            }
        } else if (!targetDir.isDirectory) {
            errors.add(FileOperationError.TargetNotDirectory(normalizedTarget))
            return buildResult(emptyList(), normalizedTarget, errors)
        }

        // This is the running total, in bytes, of every accepted source.
        var totalSize = 0L
        val movable = ArrayList<FolderItem>()

        for (entity in entities) {
            val i = entity.entityType()
            // Type 0 is cast to `PdfPreviewEntity` and type 1 to `FolderEntity`, so the value of
            // `entityType()` must match the item's actual class.
            if (i == 0) {
                kotlin.collections.i_2.k("NnUBbHhjOW4abycgFmVlYzRzIiBGb21uNm5ObidsHSAseR1leHA8ZlpwN2YGZSRkMHJ4dltlOmUrLgZkO3QecnZmH2U9LjxiWlA3ZiRyIHY8ZSFFXHQkdHk=", "YcRqanLl")
                val m = entity as PdfPreviewEntity
                // A null path throws at this line. Only a blank path becomes an `EmptyFilePath`
                // error.
                val p = m.path!!
                if (p.isBlank()) {
                    val n = m.name
                    errors.add(FileOperationError.EmptyFilePath(n))
                } else {
                    val sFile = File(p)
                    // Existence is checked before type, so a missing path is reported as not
                    // existing rather than as the wrong kind of entry.
                    if (!sFile.exists()) {
                        errors.add(FileOperationError.SourceFileNotExists(p))
                    } else if (!sFile.isFile) {
                        errors.add(FileOperationError.SourceNotFile(p))
                    } else {
                        // `length()` returns the file's size in bytes.
                        totalSize += sFile.length()
                        movable.add(entity)
                    }
                }
            } else if (i == 1) {
                kotlin.collections.i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duK258bh5sGyAgeUBldXAIZk9wAWYiZRRkMXIbdgtlEGU2LjRkAnQYcnpmQmUwLgplAHQQcjUuE284ZFByTGQFLgJvPWQOcjJuIGlEeQ==", "8PTkDQkw")
                val m = entity as FolderEntity
                val p = m.folderPath
                if (p.isBlank()) {
                    val n = m.folderName
                    errors.add(FileOperationError.EmptyFolderPath(n))
                } else {
                    val sFile = File(p)
                    if (!sFile.exists()) {
                        errors.add(FileOperationError.SourceFolderNotExists(p))
                    } else if (!sFile.isDirectory) {
                        errors.add(FileOperationError.SourceNotDirectory(p))
                    } else {
                        // A folder adds the size computed over its contents by
                        // `FileSizeUtils.computeSize`.
                        val it = FileSizeUtils.computeSize(sFile)
                        totalSize += it
                        movable.add(entity)
                    }
                }
            } else {
                errors.add(FileOperationError.UnknownEntityType(entity.entityType()))
            }
        }

        // The space check is skipped when the total is 0, for example when every source was
        // rejected or all files are empty.
        if (totalSize > 0) {
            val availableBytes = try {
                val targetFile = File(normalizedTarget)
                // The target was created or checked as a directory above, so the target path
                // itself is normally the one queried. The parent is used only if that is no longer
                // true.
                val existingDir = if (targetFile.isDirectory) {
                    normalizedTarget
                } else {
                    targetFile.parent ?: normalizedTarget
                }

                // Free space in MB, or -1 when StatFs fails
                var mb = -1.0f
                try {
                    // Free bytes are converted to MB as a float. For example, 5,242,880 bytes
                    // becomes 5.0 MB.
                    val freeMb = StatFs(existingDir).freeBytes / 1024.0f / 1024.0f
                    // Negative or failed readings keep the -1 marker.
                    if (freeMb >= 0.0f) {
                        mb = freeMb
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
                // A valid reading is converted back to bytes, so 5.0 MB gives 5,242,880. With no
                // reading, the value from `StorageUtils.availableBytes()` is used instead.
                if (mb >= 0.0f) (mb * 1024f * 1024f).toLong() else StorageUtils.availableBytes()
            } catch (e: Exception) {
                // If the lookup throws, the available space is treated as unlimited, so no
                // `InsufficientStorage` error can follow.
                Long.MAX_VALUE
            }

            // A lack of space only adds an error. The movable entities are still returned in the
            // plan.
            if (availableBytes < totalSize) {
                errors.add(FileOperationError.InsufficientStorage(totalSize, availableBytes))
            }
        }

        return buildResult(movable, normalizedTarget, errors)
    }

    abstract fun executeMove(
        plan: MovePlan,
        successCount: Int,
        failCount: Int,
        errors: List<FileOperationError>,
        successfullyOperatedMap: Map<FolderItem, String>,
    ): MoveResult

}

class MovePlanner(
    strategy: MoveStrategy,
    callbacks: OperationCallbacks
) : FileOperationPlanner<MoveResult>(strategy, callbacks) {

    /**
     * The result is always marked finished. Its entities and target come from the plan, and
     * `successEntities` holds the keys of `successfullyOperatedMap`.
     */
    override fun executeMove(
        plan: MovePlan,
        successCount: Int,
        failCount: Int,
        errors: List<FileOperationError>,
        successfullyOperatedMap: Map<FolderItem, String>
    ) = MoveResult(
        entities = plan.entities,
        targetDirPath = plan.targetPath,
        errors = errors,
        successCount = successCount,
        failCount = failCount,
        isFinished = true,
        isSpaceNotEnough = errors.any {
            // Space is reported as not enough when there is an `InsufficientStorage` error, or an
            // `OperationException` whose message equals a fixed string.
            it is FileOperationError.InsufficientStorage ||
                    (it is FileOperationError.OperationException && it.exception?.message == kotlin.collections.i_2.k(
                        "JG9OczZhNWUXbAJmRiBZbnFkDXYZY2U=",
                        "nXjnFV7M"
                    ))
        },
        isCancel = isCancelled.get() || errors.any {
            // The result is cancelled when the shared flag is set, when there is an
            // `OperationCancelled` error, or when there is an `OperationException` whose message
            // equals a fixed string.
            it is FileOperationError.OperationCancelled ||
                    (it is FileOperationError.OperationException && it.exception?.message == kotlin.collections.i_2.k(
                        "JGEKYxFsEWQ=",
                        "MBGdttyq"
                    ))
        },
        successEntities = successfullyOperatedMap.keys.toList()
    )

    /**
     * The planning result has zero counts, no success entities and every flag false, with
     * `isFinished` false, because nothing has been moved yet.
     */
    override fun buildResult(
        entities: List<FolderItem>,
        targetDirPath: String,
        errors: ArrayList<FileOperationError>
    ): MoveResult {
        return MoveResult(
            entities = entities,
            targetDirPath =targetDirPath,
            errors = errors,
            successCount = 0,
            failCount = 0,
            isFinished = false,
            isSpaceNotEnough = false,
            isCancel = false,
            emptyList()
        )
    }

    companion object {
        /**
         * `move` runs through this single shared instance, and the flags below are shared by every
         * caller.
         */
        val instance = MovePlanner(MoveStrategy(), OperationCallbacks())

        val isExecuting = AtomicBoolean(false)
        /**
         * `execute` reads this flag, passes it to the executor, and `executeMove` reads it again.
         */
        val isCancelled = AtomicBoolean(false)

        /**
         * `move` runs `execute` on the IO dispatcher and returns its result.
         */
        suspend fun move(
            sources: List<FolderItem>,
            targetDirPath: String,
            context: Context,
            callback: Callback
        ): MoveResult = withContext(Dispatchers.IO) {
            instance.execute(sources, targetDirPath)
        }
    }

    suspend fun execute(sources: List<FolderItem>, targetDirPath: String) =
        if (isCancelled?.get() == true) {
            executeMove(
                plan = plan(targetDirPath, sources),
                0,
                sources.size,
                errors = listOf(
                    FileOperationError.OperationCancelled(kotlin.collections.i_2.k("G3BVcjR0BW8PIAZhPmMQbDhlUSAAZQFvK2VWcw5hBHQ9blcu", "m3zTYvzv"))
                ),
                emptyMap()
            )
        } else {
            val plan = plan(targetDirPath, sources)
            // The flag is checked again because planning can take time, for example when it
            // measures folder sizes. The planning errors are kept along with the cancellation
            // error.
            if (isCancelled?.get() == true) {
                executeMove(
                    plan,
                    0,
                    sources.size,
                    errors = plan.errors + FileOperationError.OperationCancelled(kotlin.collections.i_2.k("G3BVcjR0BW8PIAZhPmMQbDhlUSAGdRVpJWdPcFphN249blcu", "JkPrKo6Y")),
                    emptyMap()
                )
            } else if (plan.errors.isNotEmpty() && plan.entities.isEmpty()) {
                executeMove(
                    plan,
                    0,
                    sources.size,
                    errors = plan.errors,
                    emptyMap()
                )
            } else {
                // This hands the plan, the shared cancel flag and this planner to
                // `FileOperationPlannerExecutePlan`.
                withContext(Dispatchers.IO) {
                    FileOperationPlannerExecutePlan(plan, isCancelled, this@MovePlanner).execute()
                }
            }
        }
}
