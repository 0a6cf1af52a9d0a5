/*
 * Permanently removes a folder entry from the recycle bin, along with its cached items, its folder
 * in the bin and any leftover at the original path. If there is no bin path, it deletes the
 * original path and drops the entry, but still reports failure with binPathMissing set. Otherwise
 * each listed item goes through deleteFromBin, subfolder records are collected, and walkTree runs
 * with DeleteFileCallback and RemoveFromCacheCallback, which share the flag and state. The bin
 * folder is deleted and the entry removed only when every stage succeeds.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import app.ads2.AppConfig2
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import java.io.File
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

suspend fun deleteFolderFromRecycleBinTask(
    oldItem: RecycleBinItem,
    context: Context
):RecycleState {
    val state = RecycleState()
    state.running = true
    // binPathMissing sets this case apart from an ordinary failure; the entry is removed from the
    // repository either way.
    if (oldItem.binPath.isNullOrEmpty()){
        i_2.k("", "")
        i_2.k("", "")
        AppConfig2.decodedKey
        state.succeeded=false
        state.retries=1
        state.binPathMissing=true
        val farthestFolder = File(oldItem.originalPath)
        if (farthestFolder.exists()){
            PdfFileHelper.deleteFile(context, farthestFolder)
        }
        RecycleRepository.remove(oldItem)
        return state
    }
    val farthestFolder = File(oldItem.binPath)

    // Counts items deleted successfully; on failure it chooses retries=1 if none were deleted and
    // 2 if some were.
    val errorRetries = Ref.IntRef()
    val successfullyFlag = Ref.BooleanRef()
    successfullyFlag.element = true

    // Items listed under the bin path are deleted one by one before the tree walk.
    val sonPdfCaches = RecycleRepository.listItems(oldItem.binPath)

    for (item in sonPdfCaches) {
        // Uses cancelFlagFromBin, separate from the flag the move-to-bin task checks, and reads it
        // before each item.
        if (DeleteFileHelper.cancelFlagFromBin.get()) {
            successfullyFlag.element = false
            state.succeeded = false
            state.error = Exception(
                i_2.k("", "")
            )
            return state
        }
        val deleteState = DeleteFileHelper.deleteFromBin(context,item)
        if (deleteState.succeeded) {
            errorRetries.element++
            oldItem.childFileSize = Math.max(oldItem.childFileSize-1L,0L)
        }else {
            // Any failure skips the walk and the final delete; two particular error messages also
            // stop the task immediately.
            successfullyFlag.element = false
            if (deleteState.error?.message==i_2.k("", "")){
                state.succeeded = false
                if (errorRetries.element==0) state.retries=1 else state.retries=2
                state.error=deleteState.error
                return state
            }else if (deleteState.error?.message==i_2.k("", "")){
                state.succeeded = false
                state.error=deleteState.error
                return state
            }
        }
    }

    // Subfolder entries are keyed by bin path and removed from the repository after the walk.
    val sonPdfCachesFolders = LinkedHashMap<String,RecycleBinItem>()
    if (successfullyFlag.element == true) {
        val listFoldersUnderFarthestFolder = RecycleRepository.listItemsInFolder(oldItem.binPath)
        if (listFoldersUnderFarthestFolder.isNotEmpty()) {
            for (folder in listFoldersUnderFarthestFolder) {
                if (DeleteFileHelper.cancelFlagFromBin.get()) {
                    successfullyFlag.element = false
                    state.succeeded = false
                    state.error = Exception(
                        i_2.k("", "")
                    )
                    return state
                }
                sonPdfCachesFolders[folder.binPath] = folder
            }
        }

        // Cleared before walking, in the same way the move task clears folderWalkDone.
        DeleteFileHelper.fromBinWalkDone = false
        val walkFolderCallback = DeleteFileCallback(
            successfullyFlag,
            state,
            context,
        )
        val scanCallback = RemoveFromCacheCallback(
            successfullyFlag,
            state,
            farthestFolder,
            errorRetries,
            sonPdfCachesFolders,
            context,
            oldItem,
        )
        DeleteFileHelper.walkTree(farthestFolder, 3, walkFolderCallback, scanCallback)
    }

    if (successfullyFlag.element == true) {
        try {
            // A bin folder that the walk has already removed counts as deleted.
            val folderDeleteFlag = if (farthestFolder.exists()) {
                // 从根文件夹自上而下删除，需要判断下该是否被遗漏的文件没有被删除
                PdfFileHelper.deleteFile(context, farthestFolder)
            } else {
                true
            }
            i_2.k("", "")
            AppConfig2.decodedKey

            // Subfolder entries are removed even when the root delete returns false.
            if (!sonPdfCachesFolders.isEmpty()) {
                for (es in sonPdfCachesFolders.values) {
                    RecycleRepository.remove(es)
                }
            }
            if (folderDeleteFlag) {
                state.succeeded = true
                state.error = null
                state.retries=0
                // Once the bin copy is gone, any file still at the original path is deleted too,
                // and then the entry itself is removed.
                val oldFile = File(oldItem.originalPath?:"")
                if (oldFile.exists()){
                    PdfFileHelper.deleteFile(context, oldFile)
                }
                RecycleRepository.remove(oldItem)
            } else {
                state.succeeded = false
                if (errorRetries.element==0) state.retries=1 else  state.retries=2
            }
        }catch (e: java.lang.Exception) {
            state.succeeded = false
            state.error = e
            if (errorRetries.element==0) state.retries=1 else  state.retries=2
        }
    } else {
        state.succeeded = false
        if (errorRetries.element==0) state.retries=1 else  state.retries=2
    }
    return state
}
