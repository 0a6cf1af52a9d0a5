package pdf.pdf2image.render

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.PDFListener
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import selection.AiPicker

/**
 * How ReaderPDFCore.drawPdf tells a PDF-to-image export (PdfToImageTask) how it goes: each written
 * page moves the screen's progress bar; after the last one the image files (the name pattern with
 * each 1-based page number for %d) are kept in AiPicker and handed to the screen (onImagesSelected, the
 * first commit's onConvertFinished: its completed view shows them) and the conversion ends; a failure (done -1)
 * is marked in callError and shown by the screen. A cancelled export reports nothing more.
 */
class DrawPdfCallback(
    val task: ImageExportTask,
    val callError: Ref.BooleanRef,
    val fromExternal: Boolean,
    val watermark: Boolean,
    val pageNumbers: List<Int>,
    val filePattern: String,
    val activity: Pdf2ImageBaseActivity,
    val imageFormat: String,
    val startTime: Long
) : PDFListener {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onPdfEvent(done: Int, total: Int, obj: Any?) {
        if (task.cancelled.get()) return
        if (done < 0) {
            callError.element = true
            mainHandler.post {
                AiPicker.isConverting.value = false
                activity.handleConvertError(true, Exception(obj.toString()))
            }
            return
        }
        mainHandler.post { activity.getProgressBar()?.progress = done * 100 / total }
        if (done == total) {
            val images = ArrayList<ImageFileInfo>()
            for (page in pageNumbers) {
                val file = File(filePattern.replace("%d", page.toString()))
                images.add(ImageFileInfo().apply {
                    filePath = file.absolutePath
                    fileName = file.name
                    fileSize = file.length()
                })
            }
            AiPicker.update(images)
            mainHandler.post {
                if (!task.cancelled.get()) activity.onImagesSelected(images)
                AiPicker.isConverting.value = false
            }
        }
    }
}
