package helpers

import android.content.Context
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** The reader's open event: where the document came from, and its kind when known. */
object ReaderEventTracker {
    @JvmStatic
    fun logOpen(context: Context, source: String, entity: PdfPreviewEntity?) {
        val kind = entity?.path?.substringAfterLast('.', "")?.lowercase() ?: ""
        EventLogger.logEvent(context, "reader_open", source, kind, false)
    }
}
