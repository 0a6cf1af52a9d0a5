/*
 * Runs one of four jobs chosen by mode, reading target, argument and number differently for each.
 * Mode 0 records a finished ID-card conversion, mode 1 hands a path to a background executor, mode
 * 2 builds the selected image list for a tools screen, and any other mode scrolls an AI chat list.
 * Each branch casts target and argument to the types it needs, so the caller must pair mode with
 * matching objects or a ClassCastException follows. In mode 0 the callback's activity is read once
 * and then cleared, so a second run with the same callback delivers nothing.
 */
package app.scan.convert

import android.content.Context
import android.os.SystemClock
import app.db2.PdfPreviewCache
import app.callback.ReaderUtils
import app.tools.ChatFragment
import app.crash.AppLogger
import files.FileUtils
import app.imageconfig.ImageItem
import java.io.File
import java.util.Locale
import app.font.keys.PdfItem
import kotlin.collections.StringDecoder
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import app.presentation.TaskRunnable
import results.ResultPostTask
import state.AppStateHolder
import app.ads2.ToastHelper

class ScanActionTask(
    val target: Any?,
    val argument: Any?,
    val number: Int,
    val mode: Int
) : Runnable {
    /**
     * Adds the output file at path arg1 as a PDF preview when the file exists and its extension
     * matches the decoded value; otherwise it shows an error toast. The extension is lowercased
     * with Locale.US so the comparison does not change with the device language. A null arg1
     * becomes an empty path, which fails the exists check and leads to the toast.
     */
    private fun showtipRunOnScan(arg1: Any?) {
        val callback = target as ScanCallback
        val ctx = callback.activity
        if (ctx != null) {
            val path = arg1 as String? ?: ""
            val file = File(path)

            if (file.exists()) {
                val header = FileUtils.getExtension(file)
                val locale = Locale.US

                if (header.lowercase(locale)
                        == StringDecoder.decode(
                        "CmRm",
                        "g7zXuRbq"
                    )
                ) {
                    // The entity stores number as its page count, along with a serialized PdfItem
                    // that is marked selected and has the same page number.
                    val pdfPreviewEntity = PdfPreviewEntity().apply {
                        date = file.lastModified()
                        this.path = file.absolutePath
                        size = file.length()
                        name = FileUtils.getFileName(file)
                        otherStrOne = StringDecoder.decode(
                            "BERG",
                            "UPBOxZuE"
                        )
                        page = number
                        otherStrTwo = ReaderUtils.toJsonString(PdfItem().apply {
                            selected = true
                            pageNumber = number
                        })
                    }

                    AppLogger.getInstance().log(
                        "idCard convert finish file is: " + pdfPreviewEntity.path + " size is : " + pdfPreviewEntity.size + "----pageCount:" + number
                    )
                    // The cache receives a ConvertResultListener built from the same path, context
                    // and page count.
                    PdfPreviewCache.getInstance(ctx).mergePreviews(
                        listOf(pdfPreviewEntity),
                        IDCardScanConvertActivity.ConvertResultListener(path, ctx, number)
                    )
                } else
                    ToastHelper.showToastAtOffset(
                        ctx,
                        ctx.resources.getString(2131952192),
                        true,
                        null,
                        -1
                    )
            } else
                ToastHelper.showToastAtOffset(
                    ctx,
                    ctx.resources.getString(2131952192),
                    true,
                    null,
                    -1
                )
        }
        // This runs even when ctx was already null, so the activity reference is not held after
        // this task.
        callback.activity = null
    }

    override fun run() {
        when (mode) {
            0 -> {
                showtipRunOnScan(argument)
            }

            // Mode 1 does no work here. It passes target as a Context, argument as a path and
            // number to a TaskRunnable of kind 5 on the storage observer's executor.
            1 -> {
                StorageFileObserver.getExecutor()
                    .execute(TaskRunnable(target as Context, argument as String?, number, 5))
            }

            2 -> {
                val key = ToolsBaseActivity.EXTRA_TOOL_TYPE
                val inputItems = target as ArrayList<ImageItem>
                val list = ArrayList<ImageItem>()
                // Previously selected items come first in the result; a null or empty selection
                // leaves the list empty at this point.
                val selected = AppStateHolder.selectedItems.value as ArrayList<ImageItem>?

                if (!(selected.isNullOrEmpty())) {
                    list.addAll(selected)
                }

                // Each newly selected input item gets the next index and a timestamp one
                // nanosecond lower than the one before. With 3 items already selected and start
                // time t, the first new item gets index 4 and time t, and the second gets index 5
                // and time t - 1.
                var index = list.size
                var time = SystemClock.elapsedRealtimeNanos()

                for (item in inputItems) {
                    if (item.selected) {
                        val entry = AppStateHolder.buildItem(item, time, ++index)
                        list.add(entry)
                        time--
                    }
                }

                (AppStateHolder.pendingItems.value as ArrayList<ImageItem>?)?.forEach {
                    // Pending items are unmarked after the list is built; a null pending list is
                    // skipped.
                    it.isSelected = false
                }

                val action = argument as ToolsBaseActivity
                // The result is posted to the UI thread with number and the fixed value 1,
                // together with the built list and the original input items.
                action.runOnUiThread(
                    ResultPostTask(
                        number,
                        1,
                        action,
                        list,
                        inputItems
                    )
                )
            }
            else -> {
                val context = target as ChatFragment
                // The scroll runs only while the fragment reports ready; otherwise this mode does
                // nothing.
                if (context.isReady()) {
                    (argument as AIChatRecyclerView).smoothScrollDelayed(number)
                }
            }
        }
    }
}
