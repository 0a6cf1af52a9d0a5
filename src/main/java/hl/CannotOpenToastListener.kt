package hl

import android.app.Activity
import android.content.Intent
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideABActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.DarkModeGuideDialog
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog

/** Rows of the debug screen that show a screen or a message of the program. */
class CannotOpenToastListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showToast(activity, R.string.reader_cannot_open_pdf_toast)
            1 -> PdfReaderOpenDefaultDialog.setValue("default_set")
            2 -> activity.startActivity(Intent(activity, SettingOpenWithGuideABActivity::class.java))
            else -> DarkModeGuideDialog(activity).show()
        }
    }
}
