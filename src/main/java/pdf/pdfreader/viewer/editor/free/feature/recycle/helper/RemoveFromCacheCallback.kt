/*
 * Removes one file found under targetFile and clears its recycle-bin bookkeeping through the
 * shared objects passed in. A set DeleteFileHelper.cancelled flag marks the helper stopped and
 * records a failure instead. Any other entry except targetFile itself increments deletedCount.
 * When entityMap holds a record for it, that record, its cached copy and its RecycleRepository
 * entry are dropped. The file is then deleted.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.helper

import android.content.Context
import java.io.File
import java.util.LinkedHashMap
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import kotlin.math.max
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleRepository
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper

class RemoveFromCacheCallback(
    val cancelledFlag: Ref.BooleanRef,
    val result: RecycleState,
    val targetFile: File,
    val deletedCount: Ref.IntRef,
    val entityMap: LinkedHashMap<String, RecycleBinItem>,
    val context: Context,
    val fileEntity: RecycleBinItem,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val file = p1 as File
        when {
            DeleteFileHelper.cancelled.get() -> {
                DeleteFileHelper.stopped = true
                cancelledFlag.element = false
                result.succeeded = false
                result.error = Exception(i_2.k("", ""))
            }

            // targetFile itself is left alone, so only its contents are counted and deleted.
            file.absolutePath != targetFile.absolutePath -> {
                deletedCount.element++
                val item = entityMap.remove(file.absolutePath)
                // The map entry is removed before use, so a repeated path is handled once and
                // itemCount, floored at zero, falls by one per tracked file.
                when {
                    item != null -> {
                        //Delete cached
                        i_2.k("", "")
                        i_2.k("", "")
                        val reset = item.recyclePath ?: ""
                        val file2 =
                            File(reset)
                        if (file2.exists()) {
                            PdfFileHelper.deleteFile(context, file2)
                        }
                        fileEntity.itemCount = max(fileEntity.itemCount - 1, 0L)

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
