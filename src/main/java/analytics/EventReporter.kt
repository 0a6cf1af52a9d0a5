package analytics

/** The folder page's name for the app's event log. */
typealias EventReporter = app.analytics.EventLogger
