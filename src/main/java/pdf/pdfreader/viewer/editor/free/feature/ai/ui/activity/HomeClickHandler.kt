/*
 * Handles clicks on the home screen: mode 0 acts as back navigation, and any other mode logs an
 * entry click and selects tag 16.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.view.View
import strings.StringHelper

/**
 * 首页点击处理器
 */
class HomeClickHandler(
    private val activity: AIHomeActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                param as View
                activity.onBackPressed()
            }
            else -> {
                val viewType = param as View
                // The clicked View is passed to StringHelper.concatWithCheck to build the logged
                // value.
                activity.logEntryClick(StringHelper.concatWithCheck("", "", viewType, "", ""))
                activity.onTagSelected(16)
            }
        }
    }
}
