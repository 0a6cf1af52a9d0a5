package common

import android.content.Context
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The program's own helpers around logging an event once (hidden strings as given, see i_2.k). */
object EventHelpers {
    /** Marks the event (a hidden string with its key) as sent and gives the app's context. */
    @JvmStatic
    fun addEventAndGetContext(event: String?, eventKey: String?, sentEvents: MutableSet<String>): Context {
        sentEvents.add(kotlin.collections.i_2.k(event, eventKey))
        return ReaderPdfApplication.getAppContext()
    }
}
