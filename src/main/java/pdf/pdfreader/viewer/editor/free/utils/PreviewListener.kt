package pdf.pdfreader.viewer.editor.free.utils

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/** Hears the outcome of loading a picked PDF's preview: the preview, or a failure. */
interface PreviewListener {
    fun onPreviewSelected(preview: PdfPreviewEntity)

    fun onError()
}
