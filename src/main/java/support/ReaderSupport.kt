package support

import app.ads2.Logger2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import record.ReadRecord

/** Small helpers of the office reader. */
object ReaderSupport {
    /** The last page read goes into the document's entry (saved with it). */
    @JvmStatic
    fun applyRecord(record: ReadRecord, entity: PdfPreviewEntity) {
        entity.page = record.lastPage
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Logger2.log("$tag $message")
    }
}
