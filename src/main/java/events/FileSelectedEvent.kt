package events

import java.io.File
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** A document picked in a list (the folder list posts it) to be opened by the home screen. */
class FileSelectedEvent {
    @JvmField
    var path: String? = null

    @JvmField
    var entity: PdfPreviewEntity? = null

    val file: File
        get() = File(path ?: entity?.path.orEmpty())
}
