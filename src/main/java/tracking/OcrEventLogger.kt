package tracking

/** The OCR screens' events (the size bucket of a wait, the first failure, the error label): analytics.EventLogger. */
typealias OcrEventLogger = analytics.EventLogger
