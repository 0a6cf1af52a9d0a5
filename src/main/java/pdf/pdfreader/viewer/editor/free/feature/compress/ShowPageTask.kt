package pdf.pdfreader.viewer.editor.free.feature.compress

import android.content.Context
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Counts the pages of the file on the compress page (off the main thread, CompressPageRunnable 0)
 * and shows them when the page is still showing the file.
 */
class ShowPageTask(
    val context: Context,
    val entity: PdfPreviewEntity,
    val page: CompressPdfActivity,
) : Runnable {
    override fun run() {
        val path = entity.path ?: return
        val count = try {
            val core = ReaderPDFCore(context, path)
            try {
                core.countPages()
            } finally {
                core.onDestroy()
            }
        } catch (e: Exception) {
            0
        }
        page.runOnUiThread {
            if (count > 0) entity.page = count
            if (page.state == page.stateShow) page.showPreview(entity, false)
        }
    }
}
