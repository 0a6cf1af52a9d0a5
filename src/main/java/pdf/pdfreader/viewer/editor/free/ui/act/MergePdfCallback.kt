/*
 * Acts as one of two callbacks for the merge PDF screen, picked by index: 0 closes the screen on a
 * true result, and any other index logs analytics for a clicked view and then opens the merge
 * chooser.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.view.View
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

class MergePdfCallback(private val activity: ReaderMergePdfActivity, private val index: Int) :
    (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val activity = this.activity
        when(index) {
            0 -> {
                val result = p1 as Boolean?
                if (result == true) {
                    activity.finish()
                }
            }
            else -> {
                val view = p1 as View
                EventLogger.logEventSimple(activity,
                    ReaderCallbacks.checkAndConcat("", "", view, "", ""),
                    i_2.k("", ""))
                EventLogger.logEvent(activity, i_2.k("",  ""), i_2.k("", ""),
                    i_2.k("", ""), false)
                ReaderMergeChooserActivity.startFresh(activity, i_2.k("", ""),
                    activity.routeFrom, (activity.routeParmLazy.value as ToolsRouteParm))
            }
        }
        return Unit
    }


}
