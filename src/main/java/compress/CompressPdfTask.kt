/*
 * Coordinates one PDF compression job and delivers its progress, result and errors on the main
 * thread. A CompressPdfRunnable drives the work and posts progressTicker, and updateProgress
 * replaces that simulated progress with real values. Every state change goes through handler
 * messages 1001 (progress), 1002 (success) and 1003 (failure). When the cancelled flag is set, the
 * handler drops every message. As the FileModuleCallback, onSaved merges the saved file into the
 * preview cache and ends with sendResult.
 */
package compress

import android.os.Handler
import android.os.Looper
import android.os.Message
import files.FileUtils
import app.font.keys.PdfItem
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import app.callback.ReaderUtils
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import tools.LogTags
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressSuccessCallback
import pdf.pdfreader.viewer.editor.free.feature.compress.ErrorCallback
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import app.db2.PdfPreviewCache

class CompressPdfTask : FileModuleCallback {

    var executor: ExecutorService? = null
    /**
     * Set by CompressPdfRunnable for each run; cancel uses it to stop the native compression.
     */
    var cookie: ReaderPDFCore.BaseCookie? = null
    /**
     * Highest progress delivered so far; the handler only raises it and resets it to 0 on success
     * or failure.
     */
    var progress = 0
    /**
     * Tick counter and delay used by progressTicker; CompressPdfRunnable resets both at the start
     * and end of each run.
     */
    var tickCount = 0
    var delay = 250L
    var progressListener: ((Any?) -> Any?)? = null
    var resultListener: CompressSuccessCallback? = null
    var errorListener: ErrorCallback? = null
    /**
     * Minimum duration in milliseconds that CompressPdfRunnable waits after startTime before
     * saving.
     */
    val timeout = 500
    /**
     * Once true, the handler ignores every message, so no listener is called afterwards.
     */
    val cancelled = AtomicBoolean(false)
    val finished = AtomicBoolean(false)
    /**
     * Guards fail so only the first error is posted, and blocks sendResult once a failure has
     * occurred.
     */
    val failed = AtomicBoolean(false)
    val done = AtomicBoolean(false)
    var startTime = 0L
    var endTime = 0L
    /**
     * Bounds for progressRunner, which counts currentProgress up to targetProgress one step at a
     * time.
     */
    var targetProgress = 0
    var currentProgress = 0

    /**
     * Only cancels the native work through the cookie; it does not set the cancelled flag, so
     * pending messages are still delivered.
     */
    fun cancel() {
        try {
            cookie?.cancel()
            logError(i_2.k("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            logError(i_2.k("", ""))
        }
    }

    fun sendResult(obj: PdfPreviewEntity?) {
        // A result is not delivered once a failure has been recorded.
        if (!failed.get()) {
            handler.sendMessage(handler.obtainMessage(1002).apply { this.obj = obj })
        }
    }

    /**
     * Fallback entity built from the file on disk, used when the cache merge returns nothing.
     */
    fun createPreviewEntity(path: String): PdfPreviewEntity {
        val file = File(path)
        return PdfPreviewEntity().apply {
            name = file.name
            setPath(file.absolutePath)
            size = file.length()
            date = file.lastModified()
        }
    }

    fun fail(throwable: Throwable) {
        // Only the first failure posts message 1003; later calls return here.
        if (failed.get()) return
        failed.set(true)
        handler.sendMessage(handler.obtainMessage(1003).apply { obj = throwable })
    }

    fun shutdown() {
        try {
            // Shuts the executor down at most once, and clearing the field makes repeat calls do
            // nothing; exceptions are swallowed.
            if (executor != null && executor?.isShutdown == false) {
                executor?.shutdownNow()
                executor = null
            }
        } catch (e: Exception) {
        }
    }

    // ===================== FileModuleCallback =====================

    override fun onPathCreated(path: String?) {
        // A null path is passed on as an empty string.
        StorageFileObserver.notifyFileChanged(path ?: "")
    }

    override fun onError(code: Int, e: Exception) {
        fail(e)
    }

    // ===================== Internal Logic =====================
    fun updateProgress(value: Int) {
        // Real progress takes over from the simulated ticker and any animation in progress, so
        // both are removed first.
        handler.removeCallbacks(progressTicker)
        handler.removeCallbacks(progressRunner)
        // A value of 100 or more is delivered immediately, without animation.
        if (value >= 100) {
            handler.sendMessage(handler.obtainMessage(1001).apply { arg1 = value })
            return
        }
        val diff = value - progress
        // Jumps of more than 1 are animated. For example, with progress at 10 and value 15,
        // progressRunner posts 11 through 15 at 1 ms intervals. Smaller or negative changes are
        // sent directly, and the handler keeps the maximum.
        if (diff > 1) {
            currentProgress = progress
            targetProgress = value
            handler.post(progressRunner)
        } else {
            handler.sendMessage(handler.obtainMessage(1001).apply { arg1 = value })
        }
    }

    /**
     * Simulated progress that advances by one tick per post while no real progress arrives.
     */
    val progressTicker: Runnable = object : Runnable {
        override fun run() {
            // From tick 50, the delay doubles on every tenth tick (50, 60, 70, 80, 90), growing
            // from 250 ms to 8000 ms.
            tickCount++
            if (tickCount >= 50 && tickCount % 10 == 0) {
                delay *= 2L
            }
            // Stops at tick 100, or as soon as the delivered progress has reached or passed the
            // tick count.
            if (tickCount == 100 || progress >= tickCount) {
                handler.removeCallbacks(this)
                return
            }
            if (tickCount < 100) {
                handler.postDelayed(this, delay)
            }
            // The tick count itself is sent as the progress value.
            handler.sendMessage(handler.obtainMessage(1001).apply { arg1 = tickCount })
        }
    }

    /**
     * Bound to the main looper, so every listener is called on the main thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (cancelled.get()) return
            when (msg.what) {
                1001 -> {
                    // Using maxOf keeps progress from going backwards when a late ticker or runner
                    // message carries a smaller value.
                    progress = maxOf(msg.arg1, progress)
                    progressListener?.invoke(progress)
                }

                1002 -> {
                    logError(i_2.k("", ""))
                    progress = 0
                    done.set(true)
                    // A non-entity obj reaches the listener as null because of the safe cast.
                    resultListener?.invoke(msg.obj as? PdfPreviewEntity)
                }

                1003 -> {
                    progress = 0
                    logError("Compress pdf >>>>>> failed" + (msg.obj as? Throwable))
                    errorListener?.invoke(msg.obj as? Throwable)
                }
            }
        }
    }

    /**
     * Counts currentProgress up to targetProgress, capped at 100, posting one progress message per
     * step at 1 ms intervals.
     */
    val progressRunner: Runnable = object : Runnable {
        override fun run() {
            if (currentProgress < targetProgress && currentProgress < 100) {
                currentProgress++
                handler.sendMessage(handler.obtainMessage(1001).apply { arg1 = currentProgress })
                handler.postDelayed(this, 1L)
                return
            }
            handler.removeCallbacks(this)
        }
    }

    override fun onSaved(page: Int, input: String?) {
        // A null path ends the callback here, so sendResult is never called for it.
        if (input == null) return

        val list = arrayListOf<PdfPreviewEntity>()
        val file = File(input)

        // The file is added to the merge list only if it exists and its lowercase hash equals the
        // string from i_2.k; otherwise an empty list is merged.
        if (file.exists()) {
            val hash = FileUtils.computeHash(file)
            val locale = Locale.US
            val hashDigest = hash.lowercase(locale)
            if (hashDigest == i_2.k("", "")) {
                val entity = PdfPreviewEntity().apply {
                    date = file.lastModified()
                    setPath(file.absolutePath)
                    size = file.length()
                    name = FileUtils.fileName(file)
                    this.page = page
                    otherStrTwo = ReaderUtils.toJsonString(PdfItem().apply {
                        this.selected = true
                        this.page = page
                    })
                }
                list.add(entity)
            }
        }

        PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext())
            .mergePreviews(list, object : PdfPreviewCache.ResultCallback {
                override fun onResult(result: ArrayList<PdfPreviewEntity>) {
                    i_2.k("", "")
                    var target: String? = input
                    // Uses the first merged entry's path when there is one, and otherwise the
                    // saved input path.
                    if (result.isNotEmpty()) target = result[0].path
                    StorageFileObserver.scanPath(ReaderPdfApplication.getAppContext(), target!!, true)
                    result.forEach { entry ->
                        FileRepository.updatePreviewAsync(entry)
                        FileRepository.updatePreviewWithCallback(entry, null)
                    }
                    // The finally block delivers a result even if deleting the subdirectory or
                    // generating the thumbnail throws.
                    try {
                        FileUtils.delete(File(PdfFileHelper.getAppSubDirPath(i_2.k("", ""))))
                        PdfFileHelper.generateThumbnail(ReaderPdfApplication.getAppContext(), target, null)
                    } finally {
                        sendResult(
                            if (result.isNotEmpty()) result[0]
                            else createPreviewEntity(target)
                        )
                    }
                }
            })
    }

    companion object {
        @JvmField
        val debugLevel = 0

        init {
            i_2.k("", "")
        }

        @JvmStatic
        fun logError(e: String?) {
            if (e == null) i_2.k("", "")
            val tag = LogTags.tag
        }
    }
}
