/*
 * Plain holder pairing a page number and selection flag with an optional preview entity.
 */
package app.model

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

class PreviewItem {
    var pageNumber = 0
    var selected = false
    var entity: PdfPreviewEntity? = null
}
