/*
 * Holds the state of one writing pass plus static helpers. TaskProgress.start sets progressView
 * and executor, then calls submitWithAiFilter for each page. Pages needing AI output go through
 * AiFilterManager and FilterCallback, and the rest go straight to an ImageProcessTask on the
 * executor. Shared atomics coordinate the tasks: cancelled is set on the first AI failure, stopped
 * on close, and completedCount drives finishTask. tempFiles gathers superseded filter outputs,
 * which are deleted once the pass finishes.
 */
package pdf.pdfreader.viewer.editor.free.convert.opt

import android.graphics.Bitmap
import app.imageconfig.ImageItem
import app.util.AppUtils
import comparators.ItemComparator
import filters.AiFilter
import kotlin.collections.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterRequest
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import java.io.File
import java.util.UUID
import java.util.Vector
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class OptImageTask {

    /**
     * Null until start assigns it; while it is null, submitTask does nothing.
     */
    var executor: ThreadPoolExecutor? = null
    var progressView: TaskProgress? = null
    val completedCount = AtomicInteger(0)
    val cancelled = AtomicBoolean(false)
    val stopped = AtomicBoolean(false)
    /**
     * Filled by ImageProcessTask and emptied by finishTask's IO coroutine.
     */
    val tempFiles = ArrayList<String>()

    companion object {
        // Runs on the AppExecutors background executor, not the main thread, so UI changes must be
        // posted to TaskProgress.handler.
        fun runOnWorker(r: Runnable) {
            AppExecutors.getInstance().background.execute(r)
        }

        fun saveBitmapItem(item: ImageItem, dir: File, bitmap: Bitmap): ImageItem? {
            try {
                val sourceFile = File(item.path)
                // A missing, empty or unreadable source yields null. The output extension depends
                // on whether the source's extension matches a fixed value, compared ignoring case.
                if (sourceFile.exists() && sourceFile.length() > 0L && sourceFile.canRead()) {
                    val hasMatchingExtension = i_2.k("", "").equals(sourceFile.extension, ignoreCase = true)

                    val extension = if (hasMatchingExtension) {
                        i_2.k("", "")
                    } else {
                        i_2.k("", "")
                    }

                    // A random UUID name means each save creates a new file in dir at quality 90.
                    // copyConfig returns the item's copy pointing at that file.
                    val outputFile = File("" + dir.absoluteFile + File.separator + UUID.randomUUID() + "." + extension)
                    BitmapUtil.saveWithQuality(outputFile.absolutePath, bitmap, 90)
                    return AppUtils.copyConfig(item, outputFile.absolutePath)
                }
            } catch (e: Exception) {
                // Any exception is printed and the method falls through to return null.
                e.printStackTrace()
            }
            return null
        }

        fun finishTask(optTask: OptImageTask, total: Int, results: Vector<ImageItem>) {
            optTask.progressView?.updateProgress(total, total)
            val pv = optTask.progressView

            // Results arrive in completion order, so they are sorted with ItemComparator(1) before
            // delivery.
            if (results.size > 1) {
                results.sortWith(ItemComparator(1))
            }

            if (pv != null) {
                val elapsed = System.currentTimeMillis() - pv.startTime
                // Keeps the dialog visible for at least 500 ms from start. An elapsed time of 200
                // ms waits 300 ms; 800 ms waits 100 ms.
                if (elapsed < 500L) {
                    pv.pending = results
                    pv.handler.postDelayed(pv.updateTask, 500 - elapsed)
                } else {
                    pv.pending = results
                    pv.handler.postDelayed(pv.updateTask, 100L)
                }
            }

            // Clean up temp files on IO dispatcher
            if (optTask.tempFiles.isNotEmpty()) {
                // Files are deleted off the main thread, and the list is cleared after the loop.
                CoroutineScope(Dispatchers.IO).launch {
                    for (path in optTask.tempFiles) {
                        val tmp = File(path)
                        if (tmp.exists()) tmp.delete()
                    }
                    optTask.tempFiles.clear()
                }
            }
        }
    }

    fun submitTask(
        index: Int,
        total: Int,
        item: ImageItem,
        file: File,
        results: Vector<ImageItem>,
        activity: ImageAdjustActivity
    ) {
        if (cancelled.get() || stopped.get()) return
        executor?.execute(ImageProcessTask(index, total, item, file, results, this, activity))
    }

    fun submitWithAiFilter(
        index: Int,
        total: Int,
        item: ImageItem,
        file: File,
        results: Vector<ImageItem>,
        activity: ImageAdjustActivity
    ) {
        val filter = item.config.aiFilter
        // The AI filter is requested only when an AiFilter is set and its output is not yet on
        // disk; the result returns through FilterCallback.
        if (filter is AiFilter && !File(item.filterPath).exists()) {
            val maskPath = item.maskPath
            val request = AiFilterRequest(maskPath, item.path, item.filterPath, item)
            AiFilterManager.requestFilter(activity, request, FilterCallback(index, total, item, file, results, this, activity))
        } else {
            submitTask(index, total, item, file, results, activity)
        }
    }
}
