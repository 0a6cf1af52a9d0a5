package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import java.io.File
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

/**
 * Each sub-folder of a folder that moves into the bin, after its files: the same folder is made
 * under the folder's entry in the bin, the emptied original is deleted and its folder row is kept
 * in [removeFolderMap] to be dropped at the end.
 */
class FolderScanCallback(
    val successfullyFlag: Ref.BooleanRef,
    val state: RecycleState,
    val movedCount: Ref.IntRef,
    val farthestFolder: File,
    val folderEntity: FolderEntity,
    val targetFolderPath: String,
    val scope: CoroutineScope,
    val removeFolderMap: LinkedHashMap<String, FolderEntity>,
    val context: Context
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val folder = p1 as File
        if (DeleteFileHelper.cancelFlag.get()) {
            DeleteFileHelper.folderWalkDone = true
            successfullyFlag.element = false
            state.succeeded = false
            state.error = Exception("cancelled")
            return
        }
        if (folder.absolutePath == farthestFolder.absolutePath) return
        DeleteFileHelper.createFolder(
            File(folder.absolutePath.replace(folderEntity.folderPath, targetFolderPath))
        )
        removeFolderMap[folder.absolutePath]?.let { folderEntity.childFolderSize = maxOf(0, folderEntity.childFolderSize - 1) }
        PdfFileHelper.deleteFile(context, folder)
    }
}
