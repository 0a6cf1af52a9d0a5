package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

/**
 * Kind 0, the close of the full ad that a PDF-to-image conversion shows
 * (PdfImageConvertAction): the screen has had its ad, so its later conversions show none.
 */
class BaseDebugFragment(val activity: Pdf2ImageBaseActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.isAdDone = true
    }
}
