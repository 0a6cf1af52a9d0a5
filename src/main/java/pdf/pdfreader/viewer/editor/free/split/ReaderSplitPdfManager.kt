package pdf.pdfreader.viewer.editor.free.split

import app.callback.ReaderUtils
import app.ads2.Logger2
import app.ads2.AppConfig2
import app.crash.AppLogger
import handlers.ReportErrorTask
import model.SplitResult
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.airesult.ActionRunnable
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import kotlin.collections.i_2
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.LoaderTask
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity

class ReaderSplitPdfManager(
    activity: ReaderSplitPdfActivity,
    splitPdfList: List<SplitPdfData>,
    outputPath: String?

): FileModuleCallback, PDFListener {



    var activity2: ReaderSplitPdfActivity? = null

    @Volatile
    var errorCount = 0

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    var executor: ExecutorService? = null;
    val activity = activity;


    companion object {

        @JvmStatic
        fun buildPageRanges(pageList: ArrayList<Int>): Array<String> {


            val iterator = pageList.iterator()
            val content = buildString {
                if (iterator.hasNext()) {
                    var previous = iterator.next()
                    append(previous)

                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (previous != next + 1) {
                            append(previous)
                            append(i_2.k("", ""))
                            append(next)
                            append(i_2.k("", ""))

                        }



                        previous = next
                    }

                    append(previous)
                }

            }


            return arrayOf(content)
        }
    }


    val resultList = ArrayList<SplitResult>()

    /**
     * Writes each item of [splitPdfList] into a file of its own name holding its pages (0-based in
     * pageList, in that order) of its file, saves it into [outputPath] (the documents folder when
     * there is none) and, when all are done, tells the screen (ActionRunnable kind 13).
     */
    fun startSplit() {
        activity2 = activity
        val work = Executors.newSingleThreadExecutor()
        executor = work
        work.execute {
            val tempDir = File(activity.cacheDir, "split").apply { mkdirs() }
            for (data in splitPdfList) {
                if (work.isShutdown) return@execute
                val name = if (data.fileName.endsWith(".pdf", true)) data.fileName else data.fileName + ".pdf"
                val temp = File(tempDir, name)
                val pages = data.pageList.map { it + 1 }.toIntArray()
                val written = ReaderPDFCore.mergePdf(temp.path, arrayOf(data.filePath), pages, null, this)
                if (written > 0) {
                    MediaFileManager.saveAndScan(written, activity, temp, i_2.k("", ""), outputPath ?: "", this)
                }
                temp.delete()
            }
            mainHandler.post(ActionRunnable(this, 13))
        }
    }

    override fun onPathCreated(file: String?) {
        StorageFileObserver.record(file ?: "")
    }

    override fun onError(types: Int, exception: Exception?) {
        Logger2.logError(i_2.k("", ""), exception)
        ReaderUtils.logMessage(i_2.k("", ""), exception.toString())

        ++errorCount

        var of = exception ?: IllegalArgumentException()

        reportError(of);

    }

    fun reportError(exception: Throwable) {
        val runnable = ReportErrorTask(5, this, exception);
        mainHandler.post(LoaderTask(1, runnable))
        AppLogger.getInstance().logCrash(activity, exception)
    }


    val outputPath = outputPath
    val splitPdfList = splitPdfList
    fun release() {
        try {
            activity2 = null
            executor?.shutdownNow()

            Logger2.log(i_2.k("", ""))
            i_2.k("", "")
            AppConfig2.logTag

        } catch (throwable: Exception) {
            Logger2.logError(i_2.k("", ""), throwable)
            i_2.k("", "")
            AppConfig2.logTag
            throwable.printStackTrace();
        }


    }

    override fun onPdfEvent(first: Int, second: Int, others: kotlin.Any?) {

        if (others is String) {


            others.toString()
            AppConfig2.logTag
            if (others.startsWith(i_2.k("", ""), false)) {
                val throwable = Error(others)
                Logger2.logError(i_2.k("", ""), throwable)
                reportError(throwable);

            } else {
                others.startsWith(i_2.k("", ""), false)
            }
        }
    }

    override fun onSaved(index: Int, name: String?) {
        if (name == null || name.length == 0) {
            return
        }

        resultList.add(SplitResult(name, index))
    }
}
