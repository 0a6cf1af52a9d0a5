package hl

import android.app.Activity
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.dialog.AskFeedDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog

/** Rows of the debug screen that show a screen or a message of the program. */
class MergeFailListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showMessage(activity, R.string.debug_merge_failed_title, R.string.reader_merge_failed_other)
            1 -> PdfReaderOpenDefaultDialog.setValue("default_clear_b")
            2 -> showToast(activity, R.string.lib_pdf_removing_password_failed_toast)
            else -> AskFeedDialog(activity).show()
        }
    }
}
