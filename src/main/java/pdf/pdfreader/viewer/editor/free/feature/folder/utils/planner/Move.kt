package pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner

import android.content.Context
import kotlin.collections.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FolderItem

/**
 * Moves the given items into the target directory.
 */
suspend fun move(
    entities: List<FolderItem>,
    context: Context,
    targetDirPath: String,
    onNeedSdcardPermission: ((String) -> Unit)?,
): MoveResult {
    // Check if already executing
    if (!MovePlanner.isExecuting.compareAndSet(false, true)) {
        // Throws IllegalStateException while another move holds the flag. This sits before the
        // try, so the finally block cannot clear the running move's flags.
        error(i_2.k("FW8bZXhvKGUGYSdpG25laSYgN2xAZSxkESA7bkRwNm8_cghzcw==", "hRdDxagu"))
    }

    MovePlanner.isCancelled.set(false)

    return try {
        val plan = MovePlanner.instance

        // Check whether any of the items needs SD card access
        val needPermissionPath = checkSdcardPermission(
            entities = entities,
            context = context
        )
        if (needPermissionPath != null) {
            i_2.k("EmlcZRpwCXIAdAxvPlAZYTpuUHI=", "QTCKfLpV")

            // Request permission on UI thread
            withContext(Dispatchers.Main) {
                onNeedSdcardPermission?.invoke(needPermissionPath)
            }

            // Nothing is moved: all items come back with zero counts.
            return MoveResult(
                entities,
                targetDirPath,
                emptyList(),
                0,
                0,
                false,
                false,
                false,
                emptyList(),
            )
        }

        // Execute the move operation
        plan.execute(entities, targetDirPath)
    } finally {
        // Also runs on the permission early return and on exceptions, so the flag never stays set
        // after this call.
        MovePlanner.isExecuting.set(false)
        MovePlanner.isCancelled.set(false)
    }
}
