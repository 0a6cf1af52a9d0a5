/*
 * Opens a document, draws it page by page into a PDF on a background thread, and reports the
 * outcome to a main-thread handler as numeric messages. The constructor attaches three hooks to
 * the session. open() works out the file type from the suffix, sends 4097 and asks the controller
 * to open the file; startThread() then runs the export once. While rendering, the session calls
 * readPage for each page: it posts 4098 progress fractions and, at the end index, parks the thread
 * on lock until wakeWaiters or cancel. Results go to the handler as 4100 or 4099, or to
 * MediaFileManager, and release() disposes the controller after a cancel.
 */
package app.progress

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import cache.RenderStateHolder
import export.ExportSession
import files.FileUtils
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import callbacks.CallbackRunnable
import dispatch.DispatchActionRunnable
import android.view.View
import java.util.Objects
import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import display.ScreenConfig
import filetype.FileSuffixes
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import kotlin.collections.i_2
import lib.zj.office.system.OfficeController
import lib.zj.office.viewer.data.ViewFileType
import pageread.PageReadCallback
import utils.SuffixUtils
import tasks.UiTaskRunnable

/**
 * Loads an office / PDF document through [ConvertSession] and reports page load progress
 * through [handler].
 */
class DocumentLoader(
    val activity: Activity,
    val filePath: String,
    val isReadOnly: Boolean,
    val isFullScreen: Boolean,
    val callback: ProgressListener?,
    val tag: String?,
) : PageReadCallback {

    /**
     * Bound to the main looper, so its messages (4097 to 4100) and posted runnables run on the UI
     * thread whichever thread sends them; it also carries the callback.
     */
    val handler: ProgressHandler
    /**
     * Read once at construction. open() publishes widthPixels to ScreenConfig, and the cancel hook
     * uses both dimensions to bound measuring.
     */
    val metrics: DisplayMetrics
    /**
     * Created with this loader. Its controller is cast to OfficeController for opening and
     * disposing, and its render drives readPage.
     */
    val officeKit: ConvertSession
    /**
     * Assigned only inside the synchronized startThread and never reset, so the export runs at
     * most once per loader.
     */
    var thread: Thread? = null

    /**
     * Set by cancel. readPage then returns -1, the cancel hook stops measuring, the export sends
     * no result, and release may dispose the controller.
     */
    var cancelled: Boolean = false
    /**
     * Cleared while an export runs and set when it ends. Together with cancelled it decides
     * whether release only drops messages or disposes the controller.
     */
    var initialized: Boolean = false
    /**
     * Read by readPage on the loader thread; volatile so a write from another thread becomes
     * visible there. When true, the end index returns 2 instead of waiting, and progress is
     * posted.
     */
    @Volatile var loaded = false
    /**
     * progress holds the highest fraction sent so far. readPage posts only larger values, so
     * reported progress never goes backwards.
     */
    var hasProgress: Boolean = false
    var progress: Float = 0f
    /**
     * Set by open() from the path's last segment. The export reads it with !!, so open() must run
     * before startThread().
     */
    var fileName: String? = null
    /**
     * Set to 1 before rendering and then replaced by the page count. It is sent as arg1 of 4100,
     * or passed to saveAndScan.
     */
    var state: Int = 0
    /**
     * Output path of the last read-only export that finished without being cancelled.
     */
    var lastPath: String? = null

    /** Monitor that [readPage] waits on for the last page; [wakeWaiters] releases it. */
    val lock = ByteArray(0)

    init {
        i_2.k("", "")
        handler = ProgressHandler(this, Looper.getMainLooper(), callback)
        metrics = activity.resources.displayMetrics
        officeKit = ConvertSession(this)
        // Hooks run by the session; a hook whose state was already reached runs at once.
        val cancelCb = Runnable {
            i_2.k("", "")
            // Posted to the UI thread because views may only be measured and laid out there. It is
            // skipped if the loader was cancelled before it runs.
            handler.post {
                val dialog = this
                if (!dialog.cancelled) {
                    // Chooses the view to size: a Presentation's inner view, a Word's print list
                    // view, or the object itself if it is a plain View. Anything else leaves null,
                    // and nothing is measured.
                    val source = (dialog.officeKit.controller as OfficeController).view
                    var view: View? = null
                    if (source is Presentation) {
                        view = source.view.view
                    } else if (source is Word) {
                        view = source.printWord.listView
                    } else if (source is View) {
                        view = source
                    }
                    i_2.k("PG8hYSFvLXQg", "3W07r8HQ")
                    Objects.toString(view)
                    if (view != null) {
                        val metrics = dialog.metrics
                        // AT_MOST with the screen size lets the view pick its own size up to the
                        // screen. On a 1080-wide screen, a view wanting 1200 gets 1080. The layout
                        // call then gives it real bounds at the origin.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                metrics.widthPixels,
                                View.MeasureSpec.AT_MOST
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                metrics.heightPixels,
                                View.MeasureSpec.AT_MOST
                            )
                        )
                        view.layout(
                            0,
                            0,
                            view.measuredWidth,
                            view.measuredHeight
                        )
                    }
                }
            }
        }
        // Completion hook: it posts UiTaskRunnable 21 to the handler. The finish hook is
        // DispatchActionRunnable with code 2.
        val finishCb = LoadCompleteRunnable(this)
        val actionCb = DispatchActionRunnable(this, 2)
        officeKit.onCancel = cancelCb
        officeKit.onComplete = finishCb
        officeKit.onFinish = actionCb
        if (officeKit.cancelled) cancelCb.run()
        if (officeKit.finished) finishCb.run()
    }

    /** Drops pending messages or, once opened, releases the office controller. */
    fun release(notifyCallback: Boolean) {
        i_2.k("", "")
        i_2.k("", "")
        val opened = initialized
        // Cancelled while the export is still running (initialized false): only queued messages
        // are dropped, and the controller is left alone.
        if (cancelled && !opened) {
            handler.removeCallbacksAndMessages(null)
        }
        // Only a cancelled loader whose export has ended is torn down. The callback is told first
        // if asked, then the reader is aborted before the controller is disposed. If the export
        // ended without a cancel, release does nothing.
        if (initialized && cancelled) {
            if (callback != null && notifyCallback) {
                callback.onFinished()
            }
            val control = officeKit.controller as OfficeController?
            if (control != null) {
                val reader = control.reader
                if (reader != null) {
                    reader.abortReader()
                }
                control.dispose()
            }
        }
    }

    /** Spawns the loader thread exactly once. */
    @Synchronized
    fun startThread() {
        // The null check under the monitor makes every later call a no-op, even after the first
        // thread has ended.
        if (thread == null) {
            thread = Thread { exportToPdf() }
            thread!!.start()
        }
    }

    /**
     * The loader thread's work: draws the opened document into a PDF. Read-only: the PDF goes
     * into [filePath] (named by the time when [isFullScreen]) and [handler] gets 4100 with the
     * page count; else it is made in a work folder under a copy name that is free in [filePath]
     * and handed to [MediaFileManager] to save. Errors reach [handler] as 4099.
     */
    private fun exportToPdf() {
        val loader = this
        val readOnly = loader.isReadOnly
        val handler = loader.handler
        val officeKit = loader.officeKit
        val filePath = loader.filePath
        val activity = loader.activity
        if (readOnly) {
            var error: Exception? = null
            try {
                val outputDir = File(filePath)
                val useTimestamp = loader.isFullScreen
                // Without the timestamp option the folder is emptied first, so only the new PDF
                // remains. Millisecond timestamp names leave earlier files in place.
                if (!useTimestamp) {
                    FileUtils.clearDirectory(outputDir)
                }
                outputDir.mkdirs()
                // A match at index 0, or none (-1), keeps the whole name as the base. A match at
                // index 6 in a 10-character name keeps the first 6 characters.
                val dotIndex = loader.fileName!!.lastIndexOf(i_2.k("", ""))
                var baseName = loader.fileName!!
                baseName = if (useTimestamp) {
                    "" + System.currentTimeMillis()
                } else if (dotIndex > 0) {
                    baseName.substring(0, dotIndex)
                } else {
                    baseName
                }
                val outputPath = outputDir.absoluteFile.toString() + File.separator + baseName + i_2.k("", "") + i_2.k("", "")
                val outputFile = File(outputPath)
                // An existing file at the output path is removed so the session writes a fresh
                // one.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                // 1 is the fallback page count. initialized false tells release that the export is
                // in progress.
                loader.state = 1
                i_2.k("", "")
                loader.initialized = false
                val session = ExportSession(activity, activity.cacheDir.absolutePath, outputPath)
                val view = (officeKit.controller as OfficeController).view
                // Only Word and Presentation views give a first-page size. For any other view, or
                // a zero width or height (which createBitmap rejects), rendering is skipped: the
                // session is cleaned up and no 4100 is sent.
                val pageSize = when (view) {
                    is Word -> view.firstPageSize
                    is Presentation -> view.firstPageSize
                    else -> null
                }
                if (pageSize != null) {
                    val width = pageSize.width
                    if (width != 0) {
                        val height = pageSize.height
                        if (height != 0) {
                            // The bitmap matches the first page. ExportCanvas writes what is drawn
                            // into the session's PDF, on a white background.
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val canvas = ExportCanvas(bitmap, session)
                            canvas.drawColor(Color.WHITE)
                            val renderState = RenderStateHolder.shared
                            // The shared rendering flag is cleared in finally, so an exception
                            // thrown by render still resets it.
                            renderState.isRendering = true
                            try {
                                // render calls readPage on this thread for each page, so this call
                                // can block at the end index until woken.
                                officeKit.render(canvas, loader)
                            } finally {
                                RenderStateHolder.shared.isRendering = false
                            }
                            i_2.k("", "")
                            Objects.toString(activity.resources.displayMetrics)
                            val pdfCore = session.pdfCore
                            if (pdfCore != null) {
                                loader.state = pdfCore.countPages()
                            } else {
                                loader.state = 1
                            }
                            // Saves only if the session changed since its last save. Otherwise it
                            // closes and destroys the PDF core and drops the reference.
                            if (session.currentState != session.savedState) {
                                session.save(false)
                                session.close()
                            } else {
                                session.close()
                                val core = session.pdfCore
                                if (core != null) {
                                    core.onDestroy()
                                    session.pdfCore = null
                                }
                            }
                            // Only a load that was not cancelled records lastPath and clears stale
                            // queued messages. It then sends 4100 with the page count, so 12 pages
                            // give arg1 12.
                            if (!loader.cancelled && handler != null) {
                                loader.lastPath = outputPath
                                handler.removeCallbacksAndMessages(null)
                                val message = handler.obtainMessage(4100, loader.state, 0)
                                handler.sendMessage(message)
                            }
                        }
                    }
                }
                i_2.k("", "")
                // cleanup runs whether or not a page size was found, but an exception thrown
                // earlier skips it.
                session.cleanup()
            } catch (e: Exception) {
                error = e
            }
            // Any exception is reported as 4099 with arg1 -1 and the exception as obj.
            if (error != null) {
                error.printStackTrace()
                if (handler != null) {
                    val message = handler.obtainMessage(4099)
                    message.arg1 = -1
                    message.obj = error
                    handler.sendMessage(message)
                }
            }
            // release(true) disposes the controller only if a cancel happened during the export.
            loader.initialized = true
            loader.release(true)
            return
        }
        try {
            val context = ReaderPdfApplication.getAppContext()
            // The work folder under app storage is emptied and recreated on every save-mode
            // export.
            val workDirPath = PdfFileHelper.getSubDirPath(context, i_2.k("", ""))
            val workDir = File(workDirPath)
            FileUtils.clearDirectory(workDir)
            workDir.mkdirs()
            val fileName = loader.fileName!!
            val dotIndex = fileName.lastIndexOf(i_2.k("", ""))
            // filePath is joined directly to the base name with no separator, so it must already
            // end with one.
            var targetPath = filePath + (if (dotIndex > 0) {
                fileName.substring(0, dotIndex)
            } else {
                fileName
            }) + i_2.k("", "") + i_2.k("", "")
            // Pick a name that does not exist yet
            while (true) {
                if (!PdfFileHelper.fileExists(targetPath)) {
                    break
                }
                // Each round applies incrementNameNumber to the name until PdfFileHelper reports
                // that no such file exists.
                targetPath = incrementNameNumber(targetPath)
            }
            // Only the file name of the free target is reused, so the PDF is built in the work
            // folder under that name.
            val targetName = File(targetPath).name
            val nameDotIndex = targetName.lastIndexOf(i_2.k("", ""))
            val exportPath = workDir.absoluteFile.toString() + File.separator + (if (nameDotIndex > 0) {
                targetName.substring(0, nameDotIndex)
            } else {
                targetName
            }) + i_2.k("", "") + i_2.k("", "")
            val exportFile = File(exportPath)
            if (exportFile.exists()) {
                exportFile.delete()
            }
            loader.state = 1
            i_2.k("", "")
            loader.initialized = false
            val session = ExportSession(activity, activity.cacheDir.absolutePath, exportPath)
            val view = (officeKit.controller as OfficeController).view
            val pageSize = when (view) {
                is Word -> view.firstPageSize
                is Presentation -> view.firstPageSize
                else -> null
            }
            if (pageSize != null) {
                val width = pageSize.width
                if (width != 0) {
                    val height = pageSize.height
                    if (height != 0) {
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        val canvas = ExportCanvas(bitmap, session)
                        canvas.drawColor(Color.WHITE)
                        val renderState = RenderStateHolder.shared
                        renderState.isRendering = true
                        try {
                            officeKit.render(canvas, loader)
                        } finally {
                            RenderStateHolder.shared.isRendering = false
                        }
                        i_2.k("", "")
                        Objects.toString(activity.resources.displayMetrics)
                        val pdfCore = session.pdfCore
                        if (pdfCore != null) {
                            loader.state = pdfCore.countPages()
                        } else {
                            loader.state = 1
                        }
                        if (session.currentState != session.savedState) {
                            session.save(false)
                            session.close()
                        } else {
                            session.close()
                            val core = session.pdfCore
                            if (core != null) {
                                core.onDestroy()
                                session.pdfCore = null
                            }
                        }
                        // A load that was not cancelled hands the finished file, with its page
                        // count and tag, to MediaFileManager. DocumentExportCallback receives the
                        // result; no 4100 is sent in this mode.
                        if (!loader.cancelled) {
                                                val host = loader.activity
                            val savedFile = File(exportPath)
                            MediaFileManager.saveAndScan(loader.state, host, savedFile, i_2.k("", ""), loader.tag, DocumentExportCallback(loader))
                        }
                    }
                }
            }
            i_2.k("", "")
            session.cleanup()
        } catch (e: Exception) {
            e.printStackTrace()
            if (handler != null) {
                val message = handler.obtainMessage(4099)
                message.arg1 = -1
                message.obj = e
                handler.sendMessage(message)
            }
        }
        loader.initialized = true
        loader.release(true)
    }

    /**
     * Called for page [pageIndex]. Returns:
     *  - -1 when the load was cancelled,
     *  - 2 for the last page once loading has finished,
     *  - 0 for the last page after waiting on [lock],
     *  - 1 otherwise, after posting any progress increase to [handler].
     */
    override fun readPage(pageIndex: Int, pageData: PageReadCallback.PageState): Int {
        // Page calls count from 0, and a call with pageIndex equal to pageCount marks the end.
        // With 4 pages, indices 0 to 3 report progress and index 4 is the end call.
        if (cancelled) return -1
        if (loaded && pageIndex == pageData.pageCount()) return 2
        // Waits until wakeWaiters or cancel calls notifyAll. An interrupt is swallowed and also
        // returns 0.
        if (pageIndex == pageData.pageCount()) {
            synchronized(lock) {
                try {
                    (lock as Object).wait()
                } catch (e: InterruptedException) {
                }
            }
            return 0
        }
        val nextIndex = pageIndex + 1
        val total = pageData.pageCount()
        // Progress is posted only once loaded is true. For index 2 of 5 the fraction is 3/5 = 0.6,
        // sent as a Float in a 4098 message only if it beats the last value.
        if (!loaded) {
            i_2.k("", "")
        } else {
            val pagePercent = nextIndex / total.toFloat()
            if (pagePercent > progress) {
                hasProgress = true
                progress = pagePercent
                val msg = handler.obtainMessage(4098)
                msg.obj = progress
                handler.sendMessage(msg)
            }
        }
        return 1
    }

    /** Cancels the load and releases it. */
    fun cancel(notifyCallback: Boolean) {
        // The flag is set first so readPage and the export see it. Waking the waiters lets a
        // parked loader thread return before release runs and the queue is cleared.
        cancelled = true
        wakeWaiters()
        release(notifyCallback)
        handler?.removeCallbacksAndMessages(null)
    }

    /** Wakes any thread waiting in [readPage]. */
    fun wakeWaiters() {
        synchronized(lock) {
            (lock as Object).notifyAll()
        }
    }

    /** Opens the document at [path] in the office controller. */
    fun open(path: String) {
        i_2.k("", "")
        // An empty path posts CallbackRunnable 27 and returns without touching the controller.
        if (TextUtils.isEmpty(path)) {
            handler.post(CallbackRunnable(this, 27))
            return
        }
        // Kept for the export, which derives its output names from it.
        fileName = File(path).name
        val lower = path.lowercase(Locale.ROOT)
        var suffix = ""
        // The suffix is a dot plus the last segment when the path has at least one dot.
        // "report.final.docx" gives ".docx"; a path with no dot gives "".
        val split = lower.split(".")
        if (split.size > 1) suffix = "." + lower.split(".").last()
        // Checked in order txt, pdf, ppt, excel, word, and the first match wins. An unmatched
        // suffix gives -1, which maps to WORD.
        val fileTypeDsp = when {
            SuffixUtils.isIn(suffix, FileSuffixes.txtSuffixes) -> 5
            SuffixUtils.isIn(suffix, FileSuffixes.pdfSuffixes) -> 1
            SuffixUtils.isIn(suffix, FileSuffixes.pptSuffixes) -> 4
            SuffixUtils.isIn(suffix, FileSuffixes.excelSuffixes) -> 3
            SuffixUtils.isIn(suffix, FileSuffixes.wordSuffixes) -> 2
            else -> -1
        }
        val fileType = when (fileTypeDsp) {
            1 -> ViewFileType.PDF
            2 -> ViewFileType.WORD
            3 -> ViewFileType.EXCEL
            4 -> ViewFileType.PPT
            5 -> ViewFileType.TXT

            else -> ViewFileType.WORD
        }
        i_2.k("", "")
        i_2.k("", "")
        fileType.toString()
        // The screen width is published before the file opens; 4097 tells the handler that opening
        // has started.
        val screenWidth = metrics.widthPixels
        ScreenConfig.screenWidth = screenWidth
        handler.sendEmptyMessage(4097)
        (officeKit.controller as OfficeController).openFile(path)
        i_2.k("", "")
    }

    companion object {
        /**
         * Increments the number matched in [name] by one; when nothing matches, applies a
         * fixed replacement instead.
         */
        @JvmStatic
        fun incrementNameNumber(name: String): String {
            // The outer pattern finds the first match. The inner pattern takes the first number
            // inside it, and every occurrence of the matched text in the name is replaced with
            // that number plus one between two constants. If the outer pattern matches but the
            // inner does not, the name is returned unchanged.
            var fileNewName = name
            i_2.k("", "")
            val outerPattern = Pattern.compile(i_2.k("", ""))
            val matcher = outerPattern.matcher(name)
            if (matcher.find()) {
                val matched = matcher.group()
                val innerPattern = Pattern.compile(i_2.k("", ""))
                val innerMatcher = innerPattern.matcher(matched)
                if (innerMatcher.find()) {
                    // A number too large for Int makes parseInt throw NumberFormatException, which
                    // the export's catch reports as 4099.
                    var number = Integer.parseInt(innerMatcher.group())
                    number += 1
                    fileNewName = name.replace(
                        matched, i_2.k("", "") + number + i_2.k("", "")
                    )
                }
            } else {
                // replace substitutes every occurrence of the constant, not only the first.
                fileNewName = name.replace(i_2.k("", ""), i_2.k("", ""))
            }
            return fileNewName
        }
    }
}

/** The office kit's completion: the loader's handler runs its finish step (UiTaskRunnable 21). */
private class LoadCompleteRunnable(val target: DocumentLoader) : Runnable {
    /**
     * Posting to the handler moves the finish step onto the UI thread, whichever thread the
     * session completes on.
     */
    override fun run() {
                i_2.k("", ""); target.handler.post(
                    UiTaskRunnable(target, 21)
                )
    }
}
