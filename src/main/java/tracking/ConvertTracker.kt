package tracking

import app.ads2.AnalyticsLogger

/** Events of the PDF to image conversion; they go where the program's other analytics go. */
object ConvertTracker {
    /** The "your PDF is almost done" prompt was shown while a conversion runs. */
    @JvmStatic
    fun logDialogShow() {
        AnalyticsLogger.logEvent(null, "pdf2img", "wait_dialog_show", null)
    }
}
