/*
 * Moves a folder's PDFs into a recycle area under the primary directory, then removes the source
 * folder, and reports every outcome through one RecycleState. An empty path or a folder that no
 * longer exists counts as success and only saves the entity again, while a path that is not a
 * directory fails. Each PDF is moved into a digest-named folder that copies the original layout.
 * After that, walkTree runs with FolderDeleteCallback and FolderScanCallback, which share the same
 * flag, state and counter. The source folder is deleted and the folder records are saved only if
 * every stage leaves the flag true.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import app.ads2.AppConfig2
import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

internal suspend fun CoroutineScope.deleteFolder2RecycleBinTask(
    folderEntity: FolderEntity,
    context: Context
):RecycleState {
    val state = RecycleState()
    state.running = true
    val pdfs = ArrayList<PdfPreviewEntity>()
    // items refers to the same list as pdfs, so every PDF added during the loop appears in the
    // returned state without being assigned again.
    state.items = (pdfs)
    // With no path there is nothing on disk to move, so the entity is saved and success is
    // reported.
    if (folderEntity.folderPath.isNullOrEmpty()){
        i_2.k("", "")
        i_2.k("", "")
        AppConfig2.decodedKey
        state.succeeded=true
        FolderRepository.saveFolder(folderEntity)
        return state
    }
    val farthestFolder = File(folderEntity.folderPath)
    // A folder that has vanished is treated as already removed.
    if (!farthestFolder.exists()){
        i_2.k("", "")
        i_2.k("", "")
        AppConfig2.decodedKey
        state.succeeded=true
        FolderRepository.saveFolder(folderEntity)
        return state
    }
    // A path that exists but is a plain file cannot be walked; retries=1 marks a failure before
    // any item moved.
    if (!farthestFolder.isDirectory){
        i_2.k("", "")
        i_2.k("", "")
        AppConfig2.decodedKey
        state.succeeded=false
        state.retries=1
        return state
    }
    val folderName = farthestFolder.name

    // Less than 1 MB of free space stops the task before anything is touched.
    if (StorageUtils.getAvailableStorageMb() < 1.0f){
        state.succeeded=false
        state.error= Exception(
            i_2.k("", "")
        )
        return state
    }

    // The bin root ends with a separator so that names can be appended directly.
    val internalRecycleBin =
        "${MediaFileManager.getPrimaryDirPath()}.recycle bin${File.separator}"
    var recycleBinFolder = File(internalRecycleBin)
    if (!recycleBinFolder.exists()){
        recycleBinFolder.mkdirs()
    }
    val mediaStoreFile = File(
        internalRecycleBin,
        i_2.k("", "")
    )
    // A marker file is created once in the bin root; if creating it fails, the error is ignored
    // and the move goes on.
    if (!mediaStoreFile.exists()){
        try {
            mediaStoreFile.createNewFile()
        }catch (_: Exception){ }
    }
    // 对原始文件夹的绝对路径做摘要，作为回收站中目标文件夹的名称，使同名不同路径的内容隔离存放
    val instance = MessageDigest.getInstance(
        i_2.k("", "")
    )
    val digest = instance.digest(
        farthestFolder.absolutePath.toByteArray()
    )
    // BigInteger(1, …) reads the digest as non-negative, so the hex has no minus sign; leading
    // zero bytes vanish from toString(16), and padStart puts zeros back up to 32 characters.
    val absoluteFolderPathHash = BigInteger(1, digest).toString(16).padStart(32, '0')
    val targetFolderPath = "$internalRecycleBin$absoluteFolderPathHash"
    recycleBinFolder = File(targetFolderPath)
    // Looks for an earlier bin entry at this same target path; a database error is swallowed and
    // treated as no entry.
    val oldBinItem = try{
        RecycleRepository.database.recycleDao().findByPath(targetFolderPath)
    }catch (e: java.lang.Exception){ null }
    if (!recycleBinFolder.exists()){
        recycleBinFolder.mkdirs()
    }

    // Registers the folder itself in the bin before its contents move, passing any earlier entry
    // found above.
    DeleteFileHelper.deleteFolderEntry(context,folderEntity,folderName,
        internalRecycleBin,targetFolderPath,absoluteFolderPathHash,state,null,false,oldBinItem)

    // 迭代先将移动到回收站
    val errorRetries = Ref.IntRef()
    val successfullyFlag = Ref.BooleanRef()
    successfullyFlag.element = true
    // PDFs come from FileRepository filtered by folder path; files it does not return are left to
    // the tree walk and the final delete.
    val pdfLiser = FileRepository.filterPdfsByFolder(farthestFolder.absolutePath)
    if (pdfLiser.isNotEmpty()){
        for (pdf in pdfLiser) {
            // Cancellation is checked before each PDF, so PDFs already moved stay in the bin and
            // in pdfs.
            if (DeleteFileHelper.cancelFlag.get()) {
                successfullyFlag.element = false
                state.succeeded = false
                state.error = Exception(
                    i_2.k("", "")
                )
                return state
            }
            // Swaps the source prefix for the digest folder, e.g. parent /sdcard/A/B with source
            // /sdcard/A becomes <bin>/<hash>/B/.
            val targetParentFolder =
                (pdf.parentPath ?: "").replace(
                    folderEntity.folderPath,
                    targetFolderPath
                ) + File.separator
            var parentFolderFile = File(targetParentFolder)
            if (!parentFolderFile.exists()){
                parentFolderFile.mkdirs()
            }
            val deleteContent = DeleteFileHelper.deleteFileToBin(context,targetParentFolder,pdf,targetFolderPath,true,false)

            if (deleteContent.succeeded) {
                errorRetries.element++
                folderEntity.childFileSize = Math.max(0,folderEntity.childFileSize-1)
                pdfs.add(pdf)
                FileRepository.deletePreviewAsync(pdf)
            }else {
                // Any failure blocks the later stages; two particular error messages also end the
                // task at once, while other failures move on to the next PDF.
                successfullyFlag.element = false
                if (deleteContent.error?.message==i_2.k("", "")){
                    state.succeeded = false
                    if (errorRetries.element==0) state.retries=1 else state.retries=2
                    state.error=deleteContent.error
                    return state
                }else if (deleteContent.error?.message==i_2.k("", "")){
                    state.succeeded = false
                    state.error=deleteContent.error
                    return state
                }
            }
        }
    }
    // Keeps subfolder records in walk order, keyed by path, so they can be updated and saved after
    // the walk.
    val removeFolderMap = LinkedHashMap<String, FolderEntity>()
    if (successfullyFlag.element==true){
        val foldersUnderFarthestFolder = FileRepository.filterFoldersByPath(farthestFolder.absolutePath)
        if (foldersUnderFarthestFolder.isNotEmpty()){
            for (folder in foldersUnderFarthestFolder) {
                if (DeleteFileHelper.cancelFlag.get()) {
                    successfullyFlag.element = false
                    state.succeeded = false
                    state.error = Exception(
                        i_2.k("", "")
                    )
                    return state
                }
                removeFolderMap[folder.folderPath]=folder
            }
        }

        // The callbacks share successfullyFlag, state and errorRetries, so failures they record
        // show up in the check below.
        DeleteFileHelper.folderWalkDone = false
        val deleteCallback = FolderDeleteCallback(
            successfullyFlag,
            state,
            folderEntity,
            targetFolderPath,
            this,
            context,
            errorRetries
        )
        val scanCallback = FolderScanCallback(
            successfullyFlag,
            state,
            errorRetries,
            farthestFolder,
            folderEntity,
            targetFolderPath,
            this,
            removeFolderMap,
            context,
        )
        DeleteFileHelper.walkTree(farthestFolder, 1, deleteCallback,scanCallback)
    }

    if (successfullyFlag.element == true){
        try {
            // 从根文件夹自上而下删除，需要判断下该是否被遗漏的文件没有被删除
            val folderDeleteFlag = if (farthestFolder.exists()) {
                PdfFileHelper.deleteFile(context, farthestFolder)
            } else {
                true
            }
            i_2.k("", "")
            AppConfig2.decodedKey
            // Subfolder records are written back to both repositories whether or not the root
            // delete succeeded.
            if (!removeFolderMap.isEmpty()){
                for (folder in removeFolderMap.values) {
                    FileRepository.updateFolderAsync(folder)
                    FolderRepository.saveFolder(folder)
                }
            }
            // Only a confirmed root delete clears the error, resets retries and saves the folder
            // entity.
            if (folderDeleteFlag) {
                state.succeeded = true
                state.error = null
                state.retries = 0
                FolderRepository.saveFolder(folderEntity)
            }else {
                state.succeeded = false
                if (errorRetries.element==0) state.retries=1 else state.retries=2
            }

        } catch (e: java.lang.Exception) {
            // An exception in the final stage is stored in state, and retries follow the same rule
            // as above.
            state.succeeded = false
            state.error = e
            if (errorRetries.element==0) state.retries=1 else state.retries=2
        }
    }else {
        state.succeeded = false
        if (errorRetries.element==0) state.retries=1 else state.retries=2
    }
    return state
}
