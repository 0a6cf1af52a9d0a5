/*
 * Two click callbacks chosen by type. Type 0 logs a click on the given view and opens the
 * recycle-bin search screen. Any other type refreshes the row of the given item, but only while
 * the activity is still active.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import app.analytics.EventLogger
import android.content.Intent
import android.view.View
import common.ViewEvents
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

class RecycleBinItemClickHandler(private val type: Int, private val activity: RecycleBinListActivity) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a View; otherwise the cast throws.
                val view = value as View
                EventLogger.log(
                    activity,
                    ViewEvents.eventName("", "", view, "", ""),
                    kotlin.collections.i_2.k("", ""),
                )
                activity.startActivity(Intent(activity, RecycleBinSearchActivity::class.java))
            }

            else -> {
                val item = value as RecycleBinItem
                // Skips adapter updates once the activity is no longer active.
                if (activity.isActiveAndAlive()) {
                    activity.adapter.refreshItem(item)
                }
            }
        }
    }
}
