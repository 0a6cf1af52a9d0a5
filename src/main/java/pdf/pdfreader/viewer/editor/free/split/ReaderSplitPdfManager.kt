package pdf.pdfreader.viewer.editor.free.split

import app.callback.ReaderUtils
import app.ads2.Logger2
import app.ads2.AppConfig2
import app.crash.AppLogger
import handlers.ReportErrorTask
import model.SplitResult
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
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
