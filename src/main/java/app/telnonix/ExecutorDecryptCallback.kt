/*
 * Routes decrypt-and-copy executor events to the progress dialog of a PasswordChecker. Progress
 * updates the dialog. Errors close it, are reported and shown as a toast. Finished results close
 * it and go to the checker's resultHandler.
 */
package app.telnonix

import app.ads2.ToastHelper
import app.crash.AppLogger
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer

class ExecutorDecryptCallback(val checker: PasswordChecker) : DecryptCallback {

    override fun onProgress(progress: Int, max: Int) {
        checker.dialog.updateProgress(progress, max)
    }

    override fun onError(throwable: Throwable) {
        val text = i_2.k("", "")
        val owner = checker
        owner.dialog.dismiss()
        AppLogger.getInstance().reportError(owner.context, throwable)
        ToastHelper.showToastAtOffset(owner.context, text, true, null, -1)
        throwable.printStackTrace()
    }

    override fun onFinished(results: ArrayList<DecryptContainer>) {
        val owner = checker
        owner.dialog.dismiss()
        owner.resultHandler.onResult(results)
    }

    /**
     * A password request here only closes the dialog; no password prompt is shown on this path.
     */
    override fun onPasswordNeeded(container: DecryptContainer) {
        checker.dialog.dismiss()
    }

    override fun showDialog() {
        checker.dialog.show()
    }
}
