/*
 * Handles one entry under folderFile and writes its outcome into the shared Ref and RecycleState
 * objects, which the caller reads afterwards. Each call first checks the DeleteFileHelper running
 * flag and the free storage. If either check fails, it marks the helper finished and records a
 * failure. Any other entry, except folderFile itself, has its path rebased from fileEntity.path
 * onto basePath. The target folder is then created and registered, any recycle-bin record and
 * cached copy for the entry are dropped, and the source is deleted.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import pdf.pdfreader.viewer.editor.free.utils.StorageUtils
import java.io.File
import java.util.LinkedHashMap
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlin.math.max
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.createFolderEntity
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class DeleteFolderEntryCallback(
    val cancelledFlag: Ref.BooleanRef,
    val result: RecycleState,
    val processedCount: Ref.IntRef,
    val folderFile: File,
    val fileEntity: RecycleBinItem,
    val basePath: String,
    val entityMap: LinkedHashMap<String, RecycleBinItem>,
    val context: Context
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val file = p1 as File
        when {
            // This check runs before the storage test, so a set running flag wins and no retries
            // value is written.
            DeleteFileHelper.running.get() -> {
                DeleteFileHelper.finished = true
                cancelledFlag.element = false
                result.succeeded = false
                result.error = Exception(i_2.k("", ""))
                return@invoke
            }

            // Less than 1 MB free aborts the call. retries becomes 1 when nothing has been
            // processed yet and 2 after at least one entry, which separates a failure at the start
            // from one partway through.
            StorageUtils.getAvailableStorageMb() < 1.0f -> {
                DeleteFileHelper.finished = true
                cancelledFlag.element = false
                result.succeeded = false
                when {
                    processedCount.element == 0 -> {
                        result.retries = 1
                    }

                    else -> {
                        result.retries = 2
                    }
                }
                result.error = Exception(i_2.k("", ""))
                return@invoke
            }

            DeleteFileHelper.running.get() -> {
                DeleteFileHelper.finished = true
                cancelledFlag.element = false
                result.succeeded = false
                result.error = Exception(i_2.k("", ""))
                return@invoke
            }

            else -> {}
        }
        when {
            // The root folder itself is skipped, so only its contents are counted and rebased.
            file.absolutePath != folderFile.absolutePath -> {
                processedCount.element++
                val newPath = file.absolutePath.replace(
                    fileEntity.path,
                    basePath
                )
                // newPath swaps every occurrence of fileEntity.path for basePath. For example,
                // /x/docs/a.pdf with path /x/docs and basePath /y/docs becomes /y/docs/a.pdf.
                val newFile = File(newPath)
                when {
                    newFile.exists() -> {}
                    else -> {
                        DeleteFileHelper.createFolder(newFile)
                    }
                }
                //Store folder details
                val entity = newFile.createFolderEntity()
                // A missing folder record is inserted and then read back, so history holds the
                // stored row; it stays null only if that second lookup also finds nothing.
                var history = FolderRepository.getFolderByPath(entity.folderPath)
                if (history == null) {
                    FolderRepository.insertFolder(entity)
                    history = FolderRepository.getFolderByPath(entity.folderPath)
                }
                // Process the stored folder record on the repository's executor
                if (history != null) {
                    FileRepository.ioExecutor.execute { FileRepository.addFolderIfAbsent(history, null) }
                }

                // Removing the entry means a second call for the same path finds nothing, so it
                // cannot decrement itemCount twice or delete the cache again.
                val item = entityMap.remove(file.absolutePath)
                when {
                    item != null -> {
                        // itemCount never drops below zero, even if the map tracks more items than
                        // the count says.
                        fileEntity.itemCount = max(fileEntity.itemCount - 1, 0L)

                        //Delete cached
                        i_2.k("", "")
                        i_2.k("", "")
                        val reset = item.recyclePath ?: ""
                        val file2 =
                            File(reset)
                        if (file2.exists()) {
                            // The cached copy at recyclePath is deleted only when it exists; the
                            // record is removed from RecycleRepository either way.
                            PdfFileHelper.deleteFile(context, file2)
                        }

                        //Delete db cached
                        RecycleRepository.remove(item)
                    }

                    else -> {}
                }
                //Delete file
                PdfFileHelper.deleteFile(context, file)
                i_2.k("", "")
            }

            else -> {}
        }
    }
}
