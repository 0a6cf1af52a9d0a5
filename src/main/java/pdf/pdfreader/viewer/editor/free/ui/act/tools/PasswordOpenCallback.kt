package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.ads2.FileOpenLauncher
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class PasswordOpenCallback(
    val activity: BaseOperatePDFActivity,
    val entity: PdfPreviewEntity,
    val position: Int,
    val core: ReaderPDFCore,
) : (String) -> Unit {
    override fun invoke(pwd: String) {
        if (activity.isActiveAndAlive()) {
            FileOpenLauncher.openPreviewWithCallback(
                activity,
                entity.path, entity,
                true, position, pwd,
                activity.routeFrom, null, null
            )
        }
        core.onDestroy()
    }
}
