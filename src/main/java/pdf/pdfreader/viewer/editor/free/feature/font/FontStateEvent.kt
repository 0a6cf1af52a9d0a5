/*
 * Event pairing a font with flags for applying it and for what triggered the change.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

data class FontStateEvent (
    val pdfFont: PDFFont,
    val applyFont: Boolean,
    val isAutoApply: Boolean,
    val isFromDownloadSuccess: Boolean
)
