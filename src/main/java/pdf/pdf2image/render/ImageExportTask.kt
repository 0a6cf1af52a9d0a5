package pdf.pdf2image.render

import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.ConvertRequest

/**
 * One run of drawing PDF pages to image files: the request it serves (cleared when its screen
 * goes), its flags, and the core's cookie, through which cancel() stops the drawing.
 */
class ImageExportTask {
    internal var host: ConvertRequest? = null
    val cancelled = AtomicBoolean(false)
    val paused = AtomicBoolean(false)
    val running = AtomicBoolean(false)
    var cookie: ReaderPDFCore.BaseCookie? = null

    fun cancel() {
        cancelled.set(true)
        paused.set(false)
        cookie?.cancel()
    }
}
