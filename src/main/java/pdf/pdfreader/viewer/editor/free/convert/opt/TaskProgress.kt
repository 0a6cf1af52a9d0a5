/*
 * Runs a writing pass from the adjust screen. start creates the output directory, gives the
 * OptImageTask a single-thread executor, shows ProgressDialog2 and submits every page. Worker
 * progress is posted to the main-thread handler. finishTask stores the sorted pages in pending and
 * posts updateTask, which closes the dialog and hands them to onComplete. close stops the pass and
 * releases the AI filter.
 */
package pdf.pdfreader.viewer.editor.free.convert.opt

import android.os.Handler
import android.os.Looper
import app.analytics.EventLogger
import app.imageconfig.ImageItem
import app.sync.TriActionCallback
import app.ui.ProgressDialog2
import app.ui.ShareInfoDialog
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.AdjustListener
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ProgressListener
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import java.io.File
import java.util.Vector
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskProgress(
    val activity: ImageAdjustActivity,
    private val aiEnabled: Boolean,
    private val items: List<ImageItem>,
    private val adjustListener: AdjustListener,
    private val actionCallback: TriActionCallback,
    private val dispatcher: (Any?) -> Any?,
    private val progressListener: ProgressListener
) {

    companion object {
        /**
         * Shared by every instance; true from start until updateTask or close.
         */
        @JvmField
        var active = false
    }

    private var progressDialog: ProgressDialog2? = null
    private var shareDialog: ShareInfoDialog? = null
    var startTime = 0L
    /**
     * Set by finishTask just before it posts updateTask; while it is null, onComplete is not
     * called.
     */
    var pending: Vector<ImageItem>? = null
    var text: String = ""
    val handler = Handler(Looper.getMainLooper())
    private val sharedFlag by lazy { false }
    /** Who the written pages go to: the screen's dispatcher. */
    var onComplete: ((List<ImageItem>) -> Any?)? = dispatcher
    /** The writing pass (ValueProvider kind 10, copied: that dispatcher stays out of the build). */
    val taskLazy: Lazy<Any?> = lazy { OptImageTask() }
    val dialog: android.app.Dialog? get() = progressDialog
    var onClosed: () -> Any? = {}

    /** The finish step (ConvertTaskController was this class's other name). */
    val updateTask = Runnable {
        // Runs on the main looper through handler.
        active = false
        EventLogger.logAction(
            activity,
            kotlin.collections.i_2.k("O28Ddj1ydA==", "AtauZy5t"),
            kotlin.collections.i_2.k("O28Ddj1yLF8YbzJkHW4iXzZsOXNl", "yxLqIS3w")
        )
        progressDialog?.cancel()
        pending?.let { onComplete?.invoke(it) }
    }

    /** Writes each page as adjusted (rotation, crop, filter) into [dir], under the progress dialog. */
    fun start(dir: File) {
        active = true
        startTime = System.currentTimeMillis()
        dir.mkdirs()
        val task = taskLazy.value as OptImageTask
        task.progressView = this
        // Core size 0, maximum 1 and an unbounded queue mean pages are processed one at a time in
        // submission order, and an idle thread ends after one second.
        task.executor = ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue())
        progressDialog = ProgressDialog2(activity) { done, total -> "$done/$total" }
        progressDialog?.onBackCallback = { close() }
        progressDialog?.showProgress(0, items.size)
        val results = Vector<ImageItem>()
        // With an empty list nothing is submitted, so completedCount never reaches total and
        // updateTask is not posted.
        items.forEachIndexed { index, item -> task.submitWithAiFilter(index, items.size, item, dir, results, activity) }
    }

    /** The dialog's back stops the pass (ActionWrapper kind 7, copied: that dispatcher stays out of the build). */
    fun close() {
        val task = taskLazy.value as OptImageTask
        // Running tasks see stopped at their next check and finish skips counting, so finishTask
        // is not reached afterwards.
        task.stopped.set(true)
        AiFilterManager.release(activity)
        active = false
        dialog?.cancel()
        EventLogger.logEvent(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
        onClosed.invoke()
    }

    fun updateProgress(current: Int, total: Int) {
        // Percent of pages done; updates below 5% are dropped. For example, 1 of 30 is 3.3% and is
        // skipped, while 2 of 30 is 6.7% and is posted.
        val progress = current.toFloat() / total.toFloat() * 100.0f
        if (progress >= 5.0f) {
            handler.post { progressDialog?.updateProgress(current, total) }
        }
    }
}
