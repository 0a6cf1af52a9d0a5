package app.ui.tasks

import app.ads2.ToastHelper
import app.folderlist.PdfPreviewAdapter
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.UpdatePageCountTask

/**
 * A file chosen in the several-files chooser whose lock state is not known yet: on a worker
 * thread the file is opened to learn whether it is locked (kept in the entity); then, on the main
 * thread, the loading closes and a locked file is refused with a toast; an open one goes on to
 * UpdatePageCountTask (its page count kept, then it joins the choice unless that makes too many).
 */
class LoadPageTask(
    val activity: PDFChooseActivity,
    val entity: PdfPreviewEntity,
    val adapter: PdfPreviewAdapter,
    val position: Int
) : Runnable {
    override fun run() {
        var core: ReaderPDFCore? = null
        try {
            core = ReaderPDFCore(activity, entity.path)
            entity.isOtherBoolOne = core.needsPassword()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An open file goes on to the main-thread step that reads its page count and picks it.
        if (core != null && !entity.isOtherBoolOne) {
            activity.getMainHandler().post(UpdatePageCountTask(activity, core, entity, adapter, position))
            return
        }
        core?.onDestroy()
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
