/*
 * Splits PDFs on one background thread. For each SplitPdfData it writes the chosen pages into a
 * temporary cache file and passes that file to MediaFileManager for saving, while resultList is
 * filled by the onSaved callback. When the loop ends, onSplitFinished runs on the main thread and
 * turns the saved PDF parts into preview entries for PdfPreviewCache. Errors from the PDF core and
 * the file module are counted and reported through the main handler. release clears the screen
 * reference, after which a finished split shows nothing.
 */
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
import app.db2.PdfPreviewCache
import app.font.keys.PdfItem
import files.FileUtils
import java.util.ArrayList
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SplitSaveCallback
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



    /**
     * Set by startSplit and cleared by release; onSplitFinished treats a non-null value as the
     * screen still being attached.
     */
    var activity2: ReaderSplitPdfActivity? = null

    @Volatile
    var errorCount = 0

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Executor of the latest startSplit call, which release shuts down; a second startSplit
     * replaces it without shutting down the previous one.
     */
    var executor: ExecutorService? = null;
    val activity = activity;


    companion object {

        /**
         * Builds one string: the first element; then, for each element that is not exactly one
         * less than the one before it, the previous element, a separator, the element and a
         * separator; and finally the last element. Example: [5, 4, 3] has no breaks, so it gives 5
         * followed by 3. An empty list gives an array holding an empty string.
         */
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


    /**
     * Filled by onSaved and read by onSplitFinished; nothing here clears it, so it accumulates
     * across repeated startSplit calls.
     */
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
                // release calls shutdownNow, so this check ends the loop before the next item and
                // also skips the final onSplitFinished post.
                if (work.isShutdown) return@execute
                val name = if (data.fileName.endsWith(".pdf", true)) data.fileName else data.fileName + ".pdf"
                val temp = File(tempDir, name)
                // mergePdf receives 1-based page numbers: pageList [0, 2] becomes [1, 3].
                val pages = data.pageList.map { it + 1 }.toIntArray()
                val written = ReaderPDFCore.mergePdf(temp.path, arrayOf(data.filePath), pages, null, this)
                // Only a positive result from mergePdf is saved, with this object passed as the
                // save callback.
                if (written > 0) {
                    MediaFileManager.saveAndScan(written, activity, temp, i_2.k("", ""), outputPath ?: "", this)
                }
                // The temporary file is deleted after each item, saved or not.
                temp.delete()
            }
            // onSplitFinished works with the progress dialog, so it runs on the main looper.
            mainHandler.post { onSplitFinished() }
        }
    }

    /** Every part is written: app.airesult.ActionRunnable kind 13, copied; that dispatcher stays out of the build. */
    private fun onSplitFinished() {
        val manager = this
        val activity2: ReaderSplitPdfActivity? = manager.activity2
        // After release this is null and a late finish does nothing.
        if (activity2 != null) {
            manager.splitPdfList.size
            val filePaths = manager.resultList
            // No part was saved: the home screen's skip flag is cleared and the dialog is only
            // dismissed.
            if (filePaths.isEmpty()) {
                ReaderHomeActivity.skipSilentScanWithMergeOrSplit = false
                Logger2.log("query onSplitFinish filePaths.isEmpty skipSilentScanWithMergeOrSplit:false")
                activity2.progressDialog().dismiss()
            } else {
                if (activity2.progressDialog().isShowing()) {
                    // The dispatcher named the progress update setProgress: ProgressDialog2 has it as updateProgress.
                    activity2.progressDialog().updateProgress(99, 100)
                }
                val filesList = ArrayList<PdfPreviewEntity>()
                // A result becomes a preview entry only if its file exists and its extension,
                // lowercased in the default locale, matches the compared value. Both the entity
                // page and the PdfItem page count come from SplitResult.pageCount.
                for (i in filePaths as ArrayList<SplitResult>) {
                    val file = File(i.path ?: "")
                    if (file.exists()) {
                        val dateTime = FileUtils.extensionOf(file)
                        val locale = Locale.getDefault()
                        val format = dateTime.lowercase(locale)
                        if (format == i_2.k("", "")) {
                            val entity = PdfPreviewEntity()
                            entity.date = (file.lastModified())
                            entity.path = (file.absolutePath)
                            entity.size = (file.length())
                            entity.name = (FileUtils.baseNameOf(file))
                            entity.otherStrOne = (i_2.k("", ""))
                            val fileResultCount = i.pageCount
                            entity.page = fileResultCount
                            val item = PdfItem()
                            item.isSplitFile = true
                            item.pageCount = fileResultCount
                            entity.otherStrTwo = (ReaderUtils.toJsonString(item))
                            filesList.add(entity)
                        }
                    }
                }
                // The entries, marked as split files in their PdfItem JSON, go to the preview
                // cache with a SplitSaveCallback for the screen.
                PdfPreviewCache.getInstance(activity2).mergePreviews(
                    filesList,
                    SplitSaveCallback(activity2)
                )
            }
        }
    }

    override fun onPathCreated(file: String?) {
        StorageFileObserver.record(file ?: "")
    }

    /**
     * Logs, counts and reports the error; a null exception is replaced by an
     * IllegalArgumentException, so reportError always gets a Throwable.
     */
    override fun onError(types: Int, exception: Exception?) {
        Logger2.logError(i_2.k("", ""), exception)
        ReaderUtils.logMessage(i_2.k("", ""), exception.toString())

        ++errorCount

        var of = exception ?: IllegalArgumentException()

        reportError(of);

    }

    /**
     * Posts a ReportErrorTask of kind 5, wrapped in a LoaderTask, to the main thread, but logs the
     * crash at once on the calling thread.
     */
    fun reportError(exception: Throwable) {
        val runnable = ReportErrorTask(5, this, exception);
        mainHandler.post(LoaderTask(1, runnable))
        AppLogger.getInstance().logCrash(activity, exception)
    }


    val outputPath = outputPath
    val splitPdfList = splitPdfList
    /**
     * Detaches the screen and stops the worker; anything thrown is logged and printed, not
     * rethrown.
     */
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

    /**
     * Only String payloads are handled: one starting with the compared prefix is wrapped in an
     * Error and reported, and any other string is ignored.
     */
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
        // Null or empty names are dropped, so resultList holds only named parts with their index.
        if (name == null || name.length == 0) {
            return
        }

        resultList.add(SplitResult(name, index))
    }
}
