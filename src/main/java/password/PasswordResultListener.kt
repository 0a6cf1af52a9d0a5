package password

import app.dialog.Cancelable
import app.ordering.AppUtils
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

/**
 * The answer of the PDF to image screens' password prompt ([kind] 10, the one the screens build):
 * a password the open document accepts closes the prompt, is kept as the screen's password and the
 * first load goes on; a wrong one shows the prompt's error. As the tools' PasswordConfirmListener.
 */
class PasswordResultListener(private val activity: Pdf2ImageBaseActivity, private val kind: Int) : Cancelable {

    override fun prepare() {
        val dialog = activity.passwordDialog ?: return
        val pwd = dialog.inputPassword()
        if (activity.readerCore?.authenticatePassword(pwd) == true) {
            dialog.dismissReason = 2
            dialog.dismiss()
            AppUtils.updatePreview(activity.pdfPreviewEntity, null, pwd)
            activity.password = pwd ?: ""
            AppExecutors.getInstance().ioExecutor.execute { activity.onFirstLoad() }
        } else {
            dialog.showError()
        }
    }

    override fun cancel() {
    }
}
