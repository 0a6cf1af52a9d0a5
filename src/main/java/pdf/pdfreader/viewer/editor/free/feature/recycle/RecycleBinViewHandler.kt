/*
 * A view click callback: type 0 reloads the recycle-bin data, and any other type logs the click on
 * the view and then updates the toolbar.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import app.analytics.EventLogger
import android.view.View
import common.ViewEvents

class RecycleBinViewHandler(private val type: Int, private val activity: RecycleBinListActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                activity.refreshData()
            }

            else -> {
                EventLogger.log(
                    activity,
                    ViewEvents.eventName("", "", view, "", ""),
                    kotlin.collections.i_2.k("", ""),
                )
                // The toolbar is updated after the click is logged.
                activity.updateToolbar()
            }
        }
    }
}
