package pdf.pdfreader.viewer.editor.free.merge

import android.os.Handler
import android.os.Looper
import android.os.Environment
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.callback.ReaderUtils
import app.crash.AppLogger
import files.FileUtils
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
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

/**
 * Merges the chosen PDFs, in their order, into one file saved in the folder [targetName] ("" the documents folder) for the merge screen:
 * the work runs off the main thread ([mergeInto]: the pages counted, the files joined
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
        executor = Executors.newSingleThreadExecutor().also { it.execute { mergeInto(tempDir, tempName) } }
    }

    /** The merge itself (copied from app.callbacks2.DispatchRunnable kind 2, which stays out of the build). */
    private fun mergeInto(tempPath: File, tempName: String) {
        val m = this
        val activity = m.activity

        try {
            // Each merge starts from an emptied temp directory. A leftover output file is
            // deleted, so createNewFile yields a new empty file.
            FileUtils.delete(tempPath)
            tempPath.mkdirs()
            val sdCardPath =
                tempPath.absoluteFile.toString() + File.separator + tempName
            val pdfFile =
                File(sdCardPath)
            if (pdfFile.exists()) {
                pdfFile.delete()
            }
            pdfFile.createNewFile()
            Logger2.log("start merge origin file : " + pdfFile.absolutePath + " , tempFile : " + tempPath.absolutePath)

            val sEntities = ArrayList<String>()
            // totalPages is reset and then summed per file. A file that fails to open is
            // reported and adds no pages, but its path still goes into the merge.
            m.totalPages = 0
            for (entity in m.entities as ArrayList<PdfPreviewEntity>) {
                try {
                    val pdfCore = ReaderPDFCore(activity, entity.path)
                    try {
                        m.totalPages += pdfCore.countPages()
                    } finally {
                        pdfCore.onDestroy()
                    }
                } catch (e: Exception) {
                    AppLogger.getInstance().reportError(activity, e)
                }
                sEntities.add(entity.path)
            }
            // The flag is set before merging and cleared only when mergePdf returns 0 or
            // less. After a successful merge it stays set.
            ReaderHomeActivity.skipSilentScanWithMergeOrSplit = true
            val result = ReaderPDFCore.mergePdf(pdfFile.absolutePath, sEntities.toTypedArray(), m)
            if (result <= 0) {
                ReaderHomeActivity.skipSilentScanWithMergeOrSplit = false
            } else {
                Logger2.log("query onMergeStart skipSilentScanWithMergeOrSplit:" + ReaderHomeActivity.skipSilentScanWithMergeOrSplit)
                // On Android R and later without all-files access, saving is deferred to
                // the UI. With no listener the merged file is deleted instead of saved.
                if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                    // The name said ui.action.DeferredAction kind 0, which is the empty view's
                    // binding and cannot serve here: the save goes on on the UI thread as the
                    // branches below do it.
                    m.runOnUi {
                        if (m.listener == null) {
                            pdfFile.delete()
                        } else {
                            MediaFileManager.saveAndScan(
                                m.totalPages, m.activity,
                                pdfFile, kotlin.collections.i_2.k("PWU8Z1dk", "riPN2yNH"), m.targetName, m
                            )
                        }
                        Unit
                    }
                } else if (m.listener == null) {
                    Logger2.log(kotlin.collections.i_2.k("AWU1ZwggMWFebEdwQG9OeXE9VSAedTxs", "6ElGmWqY"))
                    pdfFile.delete()
                } else {
                    Logger2.log(kotlin.collections.i_2.k("OWVCZzAgH3UCYwBzIyAGdDVyQSABbxd5", "ZGtpF6Zu"))
                    MediaFileManager.saveAndScan(
                            m.totalPages, m.activity,
                            pdfFile, kotlin.collections.i_2.k("PWU8Z1dk", "riPN2yNH"), m.targetName, m
                        )
                }
            }
        } catch (e: Throwable) {
            // Any failure is sent to the UI through FailureAction, then logged and
            // reported.
            m.runOnUi {
                // ui.action.DeferredAction kind 1, copied; that file stays out of the build.
                m.activity?.onMergeError(e)
                m.release()
                Unit
            }
            Logger2.logError(kotlin.collections.i_2.k("NWUfZz0gKGQSICNyG2MgcyYgM3JAbz86", "jnF04UiN"), e)
            AppLogger.getInstance().reportError(activity, e)
            ReaderUtils.logDebug("ReaderMergeManager merge pdf process error: " + e)
        }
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
        runOnUi {
            // ui.action.DeferredAction kind 1, copied; that file stays out of the build.
            val error: Throwable = e ?: IllegalStateException(code.toString())
            activity?.onMergeError(error)
            release()
            Unit
        }
    }
}
