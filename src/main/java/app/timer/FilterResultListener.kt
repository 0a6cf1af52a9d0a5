package app.timer

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Receives the documents that a [PdfFilter] run kept, on the main thread. */
interface FilterResultListener {
    fun showResults(list: ArrayList<PdfPreviewEntity>?)
}
