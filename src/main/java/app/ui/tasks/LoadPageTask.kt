package app.ui.tasks

import app.ads2.ToastHelper
import app.folderlist.PdfPreviewAdapter
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity

/**
 * A file chosen in the several-files chooser whose lock state is not known yet: on a worker
 * thread the file is opened to learn whether it is locked (kept in the entity); then, on the main
 * thread, the loading closes and a locked file is refused with a toast, an open one joins the
 * choice (unless that makes too many) and its row [position] is redrawn.
 */
class LoadPageTask(
    val activity: PDFChooseActivity,
    val entity: PdfPreviewEntity,
    val adapter: PdfPreviewAdapter,
    val position: Int
) : Runnable {
    override fun run() {
        try {
            val core = ReaderPDFCore(activity, entity.path)
            entity.isOtherBoolOne = core.needsPassword()
            core.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.getMainHandler().post {
            activity.dismissLoadingDialog()
            if (entity.isOtherBoolOne) {
                ToastHelper.showToastAtOffset(activity, activity.getString(2131952131), true, null, -1)
                return@post
            }
            adapter.selectedIds[entity.id] = entity
            if (activity.isOverLimit()) {
                adapter.selectedIds.remove(entity.id)
            } else {
                activity.updateSelectedCount(adapter.selectedIds.size)
            }
            adapter.notifyItemChanged(position, listOf(""))
        }
    }
}
