/*
 * Wraps one Pdf2ImageBaseActivity reference, exposed through its activity property.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

internal class ActivityHolder(
    val activity: Pdf2ImageBaseActivity
)
