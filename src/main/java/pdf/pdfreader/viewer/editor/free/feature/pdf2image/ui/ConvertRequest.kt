/*
 * Pairs a Pdf2ImageBaseActivity with a convertAll flag as one immutable value.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

internal class ConvertRequest(
    val activity: Pdf2ImageBaseActivity,
    val convertAll: Boolean
)
