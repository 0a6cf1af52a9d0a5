package pdf.pdfreader.viewer.editor.free.ui.act.tools

import app.db.binding.AbstractStatementBinder
import app.ui.ConfirmDialog2
import lib.zj.pdfeditor.ReaderPDFCore
import password.PasswordRecordUtils
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class PasswordConfirmListener(
    val dialog: ConfirmDialog2,
    val core: ReaderPDFCore,
    val entity: PdfPreviewEntity,
    val onSuccess: (String) -> Unit,
    val onFailure: () -> Unit
) : AbstractStatementBinder() {

    override fun onConfirm() {
        val dialog = dialog
        val pwd = dialog.inputPassword()
        if (core.authenticatePassword(pwd)) {
            dialog.dismissReason = 2
            dialog.dismiss()
            PasswordRecordUtils.updatePreview(entity, null, pwd)
            onSuccess.invoke(pwd!!)
        } else {
            onFailure.invoke()
            dialog.showError()
        }
    }
}
