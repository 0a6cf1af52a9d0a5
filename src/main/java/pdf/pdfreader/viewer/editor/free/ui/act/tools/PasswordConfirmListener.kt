package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.dialog.Cancelable
import app.ui.ConfirmDialog2
import lib.zj.pdfeditor.ReaderPDFCore
import app.ordering.AppUtils
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class PasswordConfirmListener(
    val dialog: ConfirmDialog2,
    val core: ReaderPDFCore,
    val entity: PdfPreviewEntity,
    val onSuccess: (String) -> Unit,
    val onFailure: () -> Any?
) : Cancelable {

    override fun prepare() {
        val dialog = dialog
        val pwd = dialog.inputPassword()
        if (core.authenticatePassword(pwd)) {
            dialog.dismissReason = 2
            dialog.dismiss()
            AppUtils.updatePreview(entity, null, pwd)
            onSuccess.invoke(pwd!!)
        } else {
            onFailure.invoke()
            dialog.showError()
        }
    }

    override fun cancel() {
    }
}
