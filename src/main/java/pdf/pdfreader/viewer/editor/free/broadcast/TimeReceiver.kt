/*
 * Reacts to broadcasts by comparing the intent action with values returned by i_2.k. One pair of
 * matches refreshes the widgets through TimeWidgetUpdater, schedules their next refresh and
 * refreshes ReaderPrefs. The other pair only refreshes ReaderPrefs. Nothing runs when the context
 * or intent is null.
 */
package pdf.pdfreader.viewer.editor.free.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.collections.i_2
import prefs.ReaderPrefs
import updates.TimeWidgetUpdater

class TimeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            if (i_2.k("", "") == intent.action || i_2.k("", "") == intent.action) {
                TimeWidgetUpdater.refreshWidgets(context)
                TimeWidgetUpdater.scheduleRefresh(context)
                ReaderPrefs.refresh(context)
            }

            // This is a separate if, not an else, so an action matching a value in each pair
            // refreshes ReaderPrefs twice.
            if (i_2.k("", "") == intent.action || i_2.k("", "") == intent.action) {
                ReaderPrefs.refresh(context)
            }
        }
    }
}
