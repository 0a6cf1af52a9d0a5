package app.progress

import android.app.Activity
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

    val handler: ProgressHandler
    val metrics: DisplayMetrics
    val officeKit: ConvertSession
    var thread: Thread? = null

    var cancelled: Boolean = false
    var initialized: Boolean = false
    @Volatile var loaded = false
    var hasProgress: Boolean = false
    var progress: Float = 0f
    var fileName: String? = null
    var state: Int = 0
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
            handler.post {
                val dialog = this
                // A cancelled loader does no layout.
                if (!dialog.cancelled) {
                    // The view to lay out depends on the controller's view type; any other type
                    // leaves view null and skips layout.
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
                        // AT_MOST with the screen metrics caps the view at the screen size but
                        // lets it be smaller.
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
                        // The view is laid out at the origin with its measured size.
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
        val finishCb = UiActionRunnable(this, 0)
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
        if (cancelled && !opened) {
            handler.removeCallbacksAndMessages(null)
        }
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
        if (thread == null) {
            thread = Thread(LoaderRunnable(this, 0))
            thread!!.start()
        }
    }

    /**
     * Called for page [pageIndex]. Returns:
     *  - -1 when the load was cancelled,
     *  - 2 for the last page once loading has finished,
     *  - 0 for the last page after waiting on [lock],
     *  - 1 otherwise, after posting any progress increase to [handler].
     */
    override fun readPage(pageIndex: Int, pageData: PageReadCallback.PageState): Int {
        if (cancelled) return -1
        if (loaded && pageIndex == pageData.pageCount()) return 2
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
        if (TextUtils.isEmpty(path)) {
            handler.post(CallbackRunnable(this, 27))
            return
        }
        fileName = File(path).name
        val lower = path.lowercase(Locale.ROOT)
        var suffix = ""
        val split = lower.split(".")
        if (split.size > 1) suffix = "." + lower.split(".").last()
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
            var fileNewName = name
            i_2.k("", "")
            val outerPattern = Pattern.compile(i_2.k("", ""))
            val matcher = outerPattern.matcher(name)
            if (matcher.find()) {
                val matched = matcher.group()
                val innerPattern = Pattern.compile(i_2.k("", ""))
                val innerMatcher = innerPattern.matcher(matched)
                if (innerMatcher.find()) {
                    var i1 = Integer.parseInt(innerMatcher.group())
                    i1 += 1
                    fileNewName = name.replace(
                        matched, i_2.k("", "") + i1 + i_2.k("", "")
                    )
                }
            } else {
                fileNewName = name.replace(i_2.k("", ""), i_2.k("", ""))
            }
            return fileNewName
        }
    }
}
