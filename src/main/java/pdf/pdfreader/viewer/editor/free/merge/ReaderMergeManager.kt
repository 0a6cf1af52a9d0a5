package pdf.pdfreader.viewer.editor.free.merge

import android.os.Handler
import android.os.Looper
import app.callbacks2.DispatchRunnable
import app.db2.PdfPreviewCache
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.ui.act.MergeFinishListener
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import ui.action.DeferredAction

/**
 * Merges the chosen PDFs, in their order, into one file named [targetName] for the merge screen:
 * the work runs off the main thread (DispatchRunnable, kind 2: the pages counted, the files joined
 * by the core, the result saved through MediaFileManager), progress goes to [listener], and the
 * saved file is entered into the file list, then shown by the screen (MergeFinishListener).
 */
class ReaderMergeManager(
    @JvmField var activity: ReaderMergePdfActivity?,
    @JvmField val entities: ArrayList<PdfPreviewEntity>,
    @JvmField val targetName: String,
) : PDFListener, FileModuleCallback {
    @JvmField
    var totalPages = 0

    /** Told how the merge advances; without one (the screen left), the merged file is not kept. */
    @JvmField
    var listener: PDFListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var executor: ExecutorService? = null

    /** Starts the merge into [tempName] inside [tempDir], showing the screen's progress dialog. */
    fun merge(tempDir: File, tempName: String) {
        runOnUi {
            // The screen's progress dialog (copied from app.ui.ViewFactory kind 7, which stays out of the build).
            val activity = activity
            if (activity != null) {
                activity.startTime = System.currentTimeMillis()
                activity.createDialog().show()
            }
            Unit
        }
        executor = Executors.newSingleThreadExecutor().also { it.execute(DispatchRunnable(2, tempDir, tempName, this)) }
    }

    fun runOnUi(action: () -> Any?) {
        mainHandler.post { action() }
    }

    fun release() {
        activity = null
        listener = null
        executor?.shutdownNow()
        executor = null
    }

    override fun onPdfEvent(done: Int, total: Int, obj: Any?) {
        val target = listener ?: return
        runOnUi { target.onPdfEvent(done, total, obj) }
    }

    override fun onPathCreated(path: String?) {
        StorageFileObserver.notifyFileChanged(path ?: "")
    }

    /** The merged file is saved at [path] with [pages] pages. */
    override fun onSaved(pages: Int, path: String?) {
        val screen = activity ?: return
        val file = File(path ?: return)
        val entity = PdfPreviewEntity().apply {
            name = file.name
            setPath(file.absolutePath)
            size = file.length()
            date = file.lastModified()
            page = pages
        }
        PdfPreviewCache.getInstance(screen).mergePreviews(arrayListOf(entity), MergeFinishListener(path, screen))
    }

    override fun onError(code: Int, e: Exception?) {
        runOnUi(DeferredAction(1, this, e ?: IllegalStateException(code.toString())))
    }
}
