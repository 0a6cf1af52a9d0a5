package hl

import android.app.Activity
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog

/** Rows of the debug screen that show a screen or a message of the program. */
class ActionListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showToast(activity, R.string.debug_no_ad_fill)
            1 -> showMessage(activity, R.string.ins_parsing_failed_title, R.string.third_open_parse_fail_send_content)
            2 -> PdfReaderOpenDefaultDialog.setValue("default_set_b")
            else -> showToast(activity, R.string.btn_password_set_failed)
        }
    }
}
