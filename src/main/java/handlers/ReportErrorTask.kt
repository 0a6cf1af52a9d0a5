package handlers

import app.ads2.ToastHelper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.split.ReaderSplitPdfManager

/**
 * Tells the screen of a running job that it failed, on the main thread. Kind 5: a split
 * (ReaderSplitPdfManager.reportError): the progress dialog closes and the reason is shown, lack of
 * memory apart from other failures.
 */
class ReportErrorTask(
    val kind: Int,
    val target: Any,
    val error: Throwable
) : Runnable {

    override fun run() {
        if (kind == 5) {
            val activity = (target as ReaderSplitPdfManager).activity2 ?: return
            if (activity.isFinishing) return
            activity.progressDialog().dismiss()
            val message = if (error is OutOfMemoryError) R.string.reader_split_failed_oom else R.string.reader_split_failed_other
            ToastHelper.showToastAtOffset(activity, activity.getString(message), true, null, -1)
        }
    }
}
