package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import callback.Callback
import model.FolderItem
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class MovePlanner(
    strategy: MoveStrategy,
    callbacks: OperationCallbacks
) : FileOperationPlanner<MoveResult>(strategy, callbacks) {

    override fun executeMove(
        plan: MoveResult,
        successCount: Int,
        failCount: Int,
        errors: List<FileOperationError>,
        successfullyOperatedMap: Map<FolderItem, Boolean>
    ) = MoveResult(
        entities = plan.entities,
        targetDirPath = plan.targetDirPath,
        errors = errors,
        successCount = successCount,
        failCount = failCount,
        isFinished = true,
        isSpaceNotEnough = errors.any {
            it is FileOperationError.InsufficientStorageError ||
                    (it is FileOperationError.OperationExceptionError && it.exception?.message == kotlin.collections.i_2.k(
                        "JG9OczZhNWUXbAJmRiBZbnFkDXYZY2U=",
                        "nXjnFV7M"
                    ))
        },
        isCancel = isCancelled.get() || errors.any {
            it is FileOperationError.OperationCancelledError ||
                    (it is FileOperationError.OperationExceptionError && it.exception?.message == kotlin.collections.i_2.k(
                        "JGEKYxFsEWQ=",
                        "MBGdttyq"
                    ))
        },
        successEntities = successfullyOperatedMap.keys.toList()
    )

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
        val instance = MovePlanner(MoveStrategy(), OperationCallbacks())

        val isExecuting = AtomicBoolean(false)
        val isCancelled = AtomicBoolean(false)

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
                    FileOperationError.OperationCancelledError(kotlin.collections.i_2.k("G3BVcjR0BW8PIAZhPmMQbDhlUSAAZQFvK2VWcw5hBHQ9blcu", "m3zTYvzv"))
                ),
                emptyMap()
            )
        } else {
            val plan = plan(targetDirPath, sources)
            if (isCancelled?.get() == true) {
                executeMove(
                    plan,
                    0,
                    sources.size,
                    errors = plan.errors + FileOperationError.OperationCancelledError(kotlin.collections.i_2.k("G3BVcjR0BW8PIAZhPmMQbDhlUSAGdRVpJWdPcFphN249blcu", "JkPrKo6Y")),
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
                withContext(Dispatchers.IO) {
                    executeMove(plan, 0, 0, plan.errors, emptyMap())
                }
            }
        }
}
