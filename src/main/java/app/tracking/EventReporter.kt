package app.tracking

/** The tools' name for the app's event log. */
typealias EventReporter = app.analytics.EventLogger
