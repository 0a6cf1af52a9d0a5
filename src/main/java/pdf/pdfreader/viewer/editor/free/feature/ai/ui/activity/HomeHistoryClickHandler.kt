/*
 * Handles history-related clicks on the home screen. Mode 0 sends an AnalyticsTracker event and
 * opens AIHistoryActivity. Any other mode logs a click through EventLogger, built from the clicked
 * View, and selects tag 17 on the activity.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.content.Intent
import android.view.View
import analytics.AnalyticsTracker
import app.analytics.EventLogger
import kotlin.collections.i_2
import app.pdfreader.bridge.ReaderCallbacks.checkAndConcat

/**
 * 历史记录点击处理器
 */
class HomeHistoryClickHandler(
    private val activity: AIHomeActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                param as View
                val tracker = AnalyticsTracker
                tracker.sendEvent(i_2.k("", ""), i_2.k("", ""))
                if (activity != null) {
                    val intent = Intent(activity, AIHistoryActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val viewType = param as View
                // checkAndConcat combines its parts with the clicked View to build the event name,
                // and the second argument is a fixed value.
                EventLogger.log(activity, checkAndConcat("", "", viewType, "", ""), i_2.k("", ""))
                activity.onTagSelected(17)
            }
        }
    }
}
