package analytics

import android.content.Context
import app.analytics.EventLogger

/**
 * The event log under the name the home lists, the finish dialogs and the theme setting use: the
 * calls go to app.analytics.EventLogger (an event of a category with its action and label).
 */
object AnalyticsLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        EventLogger.logEvent(context, category, action, label, flag)

    @JvmStatic
    @JvmOverloads
    fun logAction(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        EventLogger.logAction(context, category, action, label, flag)
}
