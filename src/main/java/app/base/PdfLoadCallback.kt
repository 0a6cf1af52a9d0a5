package app.base

import loader.EntityMapper
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Hands the PDF list that the file repository loaded to the screen that asked for it. */
class PdfLoadCallback(val activity: BaseFileActivity) : EntityMapper(19) {
    override fun onLoaded(list: List<PdfPreviewEntity>) {
        activity.showPdfList(list)
    }
}
