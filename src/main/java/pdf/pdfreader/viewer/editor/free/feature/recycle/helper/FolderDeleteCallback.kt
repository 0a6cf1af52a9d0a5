package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState

/**
 * Each file left in a folder that moves into the bin: moved to the same place under the folder's
 * entry in the bin, or the walk stops when the move is cancelled or fails.
 */
class FolderDeleteCallback(
    val successfullyFlag: Ref.BooleanRef,
    val state: RecycleState,
    val folderEntity: FolderEntity,
    val targetFolderPath: String,
    val scope: CoroutineScope,
    val context: Context,
    val movedCount: Ref.IntRef
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val file = p1 as File
        if (DeleteFileHelper.cancelFlag.get()) {
            DeleteFileHelper.folderWalkDone = true
            successfullyFlag.element = false
            state.succeeded = false
            state.error = Exception("cancelled")
            return
        }
        val targetParent = (file.parent ?: "").replace(folderEntity.folderPath, targetFolderPath)
        val moved = DeleteFileHelper.deleteFileToBin(
            context, targetParent, PdfPreviewEntity(file), targetFolderPath, true, false
        )
        if (moved.succeeded) {
            movedCount.element++
        } else {
            DeleteFileHelper.folderWalkDone = true
            successfullyFlag.element = false
            state.succeeded = false
            state.retries = if (movedCount.element == 0) 1 else 2
            state.error = moved.error
        }
    }
}
