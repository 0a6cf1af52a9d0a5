/*
 * Sends events under the single category in catfirst, with one static overload using the lazily
 * resolved application context and another taking the caller's context.
 */
package analytics

import android.content.Context
import android.text.TextUtils
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

object EventTracker {

    private val appContext: Context by lazy {
        ReaderPdfApplication.getAppContext()
    }

    @JvmField
    val catfirst = kotlin.collections.i_2.k("KGQLMi9vKmQrczxfRTcx", "DGgEEvSp")

    @JvmStatic
    fun logEvent(eventName: String?, eventData: String?) {
        // TextUtils.isEmpty is true for both null and empty strings, so either one sends an
        // unlabelled event; any other data becomes the label.
        if (TextUtils.isEmpty(eventData)) {
            EventLogger.sendEvent(appContext, catfirst, eventName)
        } else {
            EventLogger.sendEventWithLabel(appContext, catfirst, eventName, eventData, false)
        }
    }

    /** The same event sent from a screen, with its own context. */
    fun logEvent(context: Context, eventName: String?, eventData: String? = null) {
        if (TextUtils.isEmpty(eventData)) {
            EventLogger.sendEvent(context, catfirst, eventName)
        } else {
            EventLogger.sendEventWithLabel(context, catfirst, eventName, eventData, false)
        }
    }
}
