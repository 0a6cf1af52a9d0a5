package tracking

import analytics.AiFilterEvents
import app.ads2.AnalyticsLogger

/** Events of the scan's edit steps; they go where the program's other analytics go. */
object ScanTracker {
    /** The crop screen was confirmed; [source] is the screen the scan came from. */
    @JvmStatic
    fun logCropDone(source: String?) {
        AnalyticsLogger.logEvent(null, "scan", "crop_done", source)
    }

    /** An adjustment of the picture was applied; [source] is the screen the scan came from. */
    @JvmStatic
    fun logAdjust(source: String?) {
        AnalyticsLogger.logEvent(null, "scan", "adjust_done", source)
    }

    /** The pages taken when the camera hands them on, in the count buckets of the page-count event. */
    @JvmStatic
    fun logPageCount(count: Int, fromPage: String, eventKey: String?) {
        AiFilterEvents.logPageCount(count, fromPage, eventKey)
    }
}
