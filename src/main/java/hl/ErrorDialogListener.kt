package hl

import android.app.Activity
import android.content.Intent
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ui.act.SettingStoragePermissionGuideActivity

/** Rows of the debug screen that show a screen or a message of the program. */
class ErrorDialogListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showMessage(activity, R.string.debug_split_failed_title, R.string.reader_split_failed_oom)
            1 -> activity.startActivity(Intent(activity, SettingStoragePermissionGuideActivity::class.java))
            else -> showMessage(activity, R.string.out_of_memory, R.string.feedback_option_high_memory_usage)
        }
    }
}
