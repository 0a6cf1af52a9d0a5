package app.async

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * A lazy property's first value, picked by kind: 4 is the application context (AnalyticsTracker),
 * any other kind (29, ImageChooseAdapter's change payload) a new empty list of paths.
 */
class ActionTask<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        4 -> ReaderPdfApplication.getAppContext()
        else -> ArrayList<String>()
    } as T
}
