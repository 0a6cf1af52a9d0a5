package hl

import android.app.Activity
import android.content.Intent
import android.view.View
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideABActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.PdfReaderOpenDefaultDialog

/** Rows of the debug screen that show a screen or a message of the program. */
class CannotOpenDialogListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showMessage(activity, R.string.reader_file_exception, R.string.reader_cannot_open_pdf_dialog)
            1 -> PdfReaderOpenDefaultDialog.setValue("default_clear")
            // The guide's second variant: the extra that SettingOpenWithGuideABActivity compares.
            else -> activity.startActivity(
                Intent(activity, SettingOpenWithGuideABActivity::class.java).putExtra(i_2.k("", ""), i_2.k("", ""))
            )
        }
    }
}
