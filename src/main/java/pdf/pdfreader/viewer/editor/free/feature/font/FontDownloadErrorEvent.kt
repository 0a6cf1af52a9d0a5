/*
 * Event value pairing a font with the reason its download failed.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

data class FontDownloadErrorEvent(val pdfFont: PDFFont, val errorType: FontDownloadErrorType)
