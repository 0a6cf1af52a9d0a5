package stats

import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** A named event of the lists (a folder row's menu shown), logged to the program's event log. */
object StatTracker {
    @JvmStatic
    fun track(event: String) {
        EventLogger.logEvent(ReaderPdfApplication.getAppContext(), event)
    }
}
