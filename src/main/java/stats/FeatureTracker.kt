package stats

import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** Reports that a feature was used. */
object FeatureTracker {
    fun onFeature(feature: String) = EventLogger.logEvent(ReaderPdfApplication.getAppContext(), "feature", feature)
}
