/*
 * Serializable holder pairing a PDF preview entity with mutable password and new-path strings.
 */
package pdf.pdfreader.viewer.editor.free.decrypt

import java.io.Serializable
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

data class DecryptContainer(
    val pdfPreviewEntity: PdfPreviewEntity,
    var password : String = "",
    var newPath : String = ""
):Serializable
