/*
 * Callback interface notified when a font download succeeds or fails.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

interface FontDownloadListener {
    fun onFontSuccess(pdfFont: PDFFont)
    fun onFontError(pdfFont: PDFFont, errorType: FontDownloadErrorType)
}
