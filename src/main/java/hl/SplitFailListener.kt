package hl

import android.app.Activity
import android.content.Intent
import android.view.View
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideActivity

/** Rows of the debug screen that show a screen or a message of the program. */
class SplitFailListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> showMessage(activity, R.string.debug_split_failed_title, R.string.reader_split_failed_other)
            1 -> activity.startActivity(Intent(activity, SettingOpenWithGuideActivity::class.java))
            2 -> HomeScreenPermissionGuideActivity.start(activity, ShortcutType.WIDGET)
            else -> showToast(activity, R.string.out_of_memory)
        }
    }
}
