package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The program's event log. An event has a category, an action and a label; it goes to the
 * analytics service under its category, with the action and the label as its parameters. The
 * other names are the forms that the callers use for the same two calls.
 */
object EventLogger {
    const val PARAM_ACTION = "action"
    const val PARAM_LABEL = "label"

    /** An event of one name, with no parameters. */
    @JvmStatic
    fun log(context: Context?, eventName: String?) {
        if (context == null || eventName.isNullOrEmpty()) return
        FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
    }

    /** [flag] is carried from the callers; the event goes out the same either way. */
    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) {
        if (context == null || category.isNullOrEmpty()) return
        val params = Bundle()
        params.putString(PARAM_ACTION, action)
        if (!label.isNullOrEmpty()) params.putString(PARAM_LABEL, label)
        FirebaseAnalytics.getInstance(context).logEvent(category, params)
    }

    @JvmStatic
    fun logEvent(context: Context?, eventName: String?) = log(context, eventName)

    /** A line for the developers' log, under tag; it goes to no analytics service. */
    @JvmStatic
    fun log(tag: String?, message: String?) {
        android.util.Log.d(tag ?: "EventLogger", message.toString())
    }

    /** A caught exception of the action, as an event with the exception's name as its label. */
    @JvmStatic
    fun logException(context: Context?, action: String?, throwable: Throwable?) {
        logEvent(context, "exception", action, throwable?.javaClass?.simpleName)
    }

    /** An event of an A/B test: the label is the group the user is in. */
    @JvmStatic
    fun logAbEvent(context: Context?, category: String?, action: String?, group: String?) =
        logEvent(context, category, action, group)

    @JvmStatic
    fun logOpen(context: Context?, eventName: String?) = log(context, eventName)

    @JvmStatic @JvmOverloads
    fun log(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logAction(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logOpen(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logEventWithLabel(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logEventWithParam(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logEventWithParams(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logWithLabel(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logWithValue(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun logEventWithValue(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun sendEvent(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun sendEventWithLabel(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic @JvmOverloads
    fun track(context: Context?, category: String?, action: String?, label: String? = "", flag: Boolean = false) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventBasic(context: Context?, category: String?, action: String?) = logEvent(context, category, action)

    @JvmStatic
    fun logEventSimple(context: Context?, category: String?, action: String?) = logEvent(context, category, action)

    @JvmStatic
    fun logSimple(context: Context?, category: String?, action: String?) = logEvent(context, category, action)

    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?) = logEvent(context, category, action)

    @JvmStatic
    fun logKey(context: Context?, category: String?, action: String?) = logEvent(context, category, action)

    @JvmStatic
    fun logDetailedEvent(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventDetail(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventFull(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventValue(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventWithDetail(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventWithFlag(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logEventWithSource(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logLabeledEvent(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun logValue(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun report(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun sendEventWithParams(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun sendEventWithValue(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)

    @JvmStatic
    fun trackWithValue(context: Context?, category: String?, action: String?, label: String?, flag: Boolean) =
        logEvent(context, category, action, label, flag)
}
