package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.telnonix.PasswordPresenter
import app.ads2.FileOpenLauncher
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

class DecryptedOpenCallback(
    val entity: PdfPreviewEntity,
    val activity: BaseOperatePDFActivity
): PasswordPresenter.ResultHandler {
    override fun onResult(pwd: List<DecryptContainer>) {
        pwd.firstOrNull()?.let {
            FileOpenLauncher.openCompressPreview(activity,
                entity.path,it.password,activity.routeFrom,
                activity.routeParm)
        }
    }
}
