/*
 * Contract for a callback that receives one PdfPreviewEntity per call.
 */
package pdf.pdfreader.viewer.editor.free.observer

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

interface PreviewListener {
    fun onPreview(previewEntity: PdfPreviewEntity)
}
