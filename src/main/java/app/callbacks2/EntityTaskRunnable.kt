package app.callbacks2

import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity

/**
 * A tool's file check before its job: on a worker thread the file is opened to learn whether it is
 * locked (kept in the entity) and, when it is not, its page count; then, on the main thread, the
 * loading closes and [callback] gets the page count (0 for a locked or unreadable file).
 */
class EntityTaskRunnable(
    val kind: Int,
    val activity: BaseOperatePDFActivity,
    val entity: PdfPreviewEntity?,
    val callback: (Int) -> Any?,
) : Runnable {
    override fun run() {
        var pages = 0
        val item = entity
        if (item != null) {
            try {
                val core = ReaderPDFCore(activity, item.path)
                item.isOtherBoolOne = core.needsPassword()
                if (!item.isOtherBoolOne) pages = core.countPages()
                core.onDestroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        activity.getMainHandler().post {
            activity.dismissLoadingDialog()
            callback(pages)
        }
    }
}
