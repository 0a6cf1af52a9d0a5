/*
 * Acts as a ViewModelCallback that shows a ProgressDialog2 while work runs and sends the result to
 * printing. The dialog lives in dialogHolder[0], a one-slot array, so onProgress and onFinish
 * reach the dialog that onStart created. If onStart has not run, progress updates are ignored. The
 * dialog's text handler reads messages[0] each time it is called, so writing to that slot changes
 * the text it returns.
 */
package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import app.ui.ProgressDialog2
import pdf.pdfreader.viewer.editor.free.R
import android.text.TextUtils
import app.ads2.ViewModelCallback
import java.io.File

class ProgressDialogListener(
    private val dialogHolder: Array<ProgressDialog2?>,
    private val context: Context,
    private val printContext: Context,
    private val messages: Array<String>
) : ViewModelCallback {
    override fun onStart() {
        // The first message, or "" without one (copied from app.ads2.ActionHandler kind 0, which
        // stays out of the build).
        val messageOf = { _: Any?, _: Any? -> val value = messages[0]; if (!TextUtils.isEmpty(value)) value else "" }
        val handler: (Int, Int) -> String = { done, total -> messageOf(done, total) as String }
        val dialog = ProgressDialog2(context, handler,
            false, false, false)
        dialog.show()
        dialogHolder[0] = dialog
        val mainThread = AppExecutors.getInstance().mainThread
        // Replace the dialog message if the work is still running after ten seconds
        mainThread.handler.postDelayed({
            // This runs ten seconds after onStart even if the work has already finished, and it
            // only rewrites the array slot.
            messages[0] = context.getString(R.string.encrypting)
        }, 10000L)
    }

    /**
     * The dialog is closed and the slot is cleared before printing, so late onProgress calls find
     * no dialog.
     */
    override fun onFinish(file: File?) {
        val dialog = dialogHolder[0]
        if (dialog?.isShowing == true) {
            dialog.cancel()
        }
        dialogHolder[0] = null
        // The file is passed on as received, including null when encryption failed.
        PdfFileHelper.printPdf(context, printContext, file)
    }

    /**
     * With no showing dialog, the update is dropped.
     */
    override fun onProgress(current: Int, total: Int) {
        val dialog = dialogHolder[0]
        if (dialog?.isShowing == true) {
            dialog.updateProgress(current, total)
        }
    }
}
