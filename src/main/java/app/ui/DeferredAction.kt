/*
 * Runs one of two deferred analytics actions when invoked, chosen by kind. Kind 0 casts target to
 * a FileActionHandler and logs an event describing the PdfPreviewEntity payload. Any other kind
 * casts target to the convert activity and payload to an ObjectRef, then logs a name built from
 * both.
 */
package app.ui

import app.ads2.AnalyticsLogger
import app.analytics.EventLogger
import kotlin.jvm.internal.Ref
import java.io.Serializable
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity

// kind selects which deferred action this instance runs.
class DeferredAction(val target: Any, val payload: Serializable, val kind: Int) : ActionCallback {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val handler = this.target as FileActionHandler
                EventLogger.logEvent(
                    handler.activity,
                    kotlin.collections.i_2.k("MmlcZQptA3Jl", "FUN6RzKX"),
                    kotlin.collections.i_2.k("PmkBZTVvKmUrYTdkRmgqbTBfMm9cZQ==", "xeZNBs0N"),
                    handler.describeFile(this.payload as PdfPreviewEntity),
                    false
                )
            }
            else -> {
                val act = this.target as Word2PDFConvertActivity
                val it = this.payload as Ref.ObjectRef<*>
                // The event name is the activity prefix, an underscore and the ref's element, so
                // prefix "p" with element 3 gives "p_3".
                AnalyticsLogger.log(act, act.getAnalyticsPrefix() + "_" + it.element)
            }
        }
    }

}
