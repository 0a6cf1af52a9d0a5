package stats

import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** Reports the steps of one scan, each step once per scan; [start] and [reset] begin a new scan. */
object ScanFlowTracker {
    private val reported = HashSet<String>()

    fun start() = reported.clear()

    fun reset() = reported.clear()

    fun onStep(step: String) {
        if (reported.add(step)) EventLogger.logEvent(ReaderPdfApplication.getAppContext(), "scan_flow", step)
    }

    fun onIdCardStep(step: String) {
        if (reported.add("id_card_$step")) EventLogger.logEvent(ReaderPdfApplication.getAppContext(), "id_card_flow", step)
    }
}
