package pdf.pdf2image.render

import app.callbacks2.ReaderTask
import app.crash.AppLogger
import java.io.File
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import selection.AiPicker

/**
 * Hears ReaderPDFCore.drawPdf draw the pages ([pageNumbers], 1-based) of the PDF to image files
 * named by [filePattern]: each file written is kept as an ImageFileInfo and the screen's progress
 * bar follows; when the last page is written, or the drawing fails ([callError] set), the files
 * go to AiPicker and the screen hears of the end (ReaderTask 10, with the failure if any). A run
 * cancelled through [task] reports nothing more.
 */
class DrawPdfCallback(
    val task: ImageExportTask,
    val callError: Ref.BooleanRef,
    val fromExternal: Boolean,
    val isLongPic: Boolean,
    val pageNumbers: ArrayList<Int>,
    val filePattern: String,
    val activity: Pdf2ImageBaseActivity,
    val imageFormat: String,
    val startTime: Long
) : PDFListener {

    private val images = ArrayList<ImageFileInfo>()

    override fun onPdfEvent(done: Int, total: Int, obj: Any?) {
        if (task.cancelled.get() || callError.element) return
        if (done < 0) {
            callError.element = true
            finish(Exception(obj?.toString()))
            return
        }
        val path = obj as String? ?: return
        val file = File(path)
        images.add(ImageFileInfo().apply {
            filePath = path
            fileName = file.name
            fileSize = file.length()
        })
        val percent = if (total > 0) done * 100 / total else 100
        activity.handler.post { activity.getProgressBar()?.progress = percent }
        if (done >= total) finish(null)
    }

    private fun finish(error: Exception?) {
        task.running.set(false)
        AppLogger.getInstance().log(
            "pdf2image $imageFormat ${images.size}/${pageNumbers.size} pages in " +
                (System.currentTimeMillis() - startTime) + " ms, long picture: $isLongPic, external: $fromExternal"
        )
        AiPicker.update(ArrayList(images))
        AiPicker.isConverting.postValue(false)
        activity.handler.post(ReaderTask(10, activity, ArrayList(images), error))
    }
}
