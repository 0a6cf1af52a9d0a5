package app.callbacks2

import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * The end of the image screens' save to the gallery (Pdf2ImageBaseActivity.startConversion, kind
 * 10), on the main thread: with no image saved the first [error] is reported as a failed save,
 * otherwise the screen hears that its images ([results], their new addresses) are saved.
 */
class CallbackRunnable(
    val kind: Int,
    val host: Pdf2ImageBaseActivity,
    val results: List<String>,
    val error: Exception?
) : Runnable {
    override fun run() {
        if (host.isFinishingOrDestroyed()) return
        val failure = error
        if (results.isEmpty() && failure != null) {
            host.handleConvertError(true, failure)
        } else {
            host.onSaveCompleted()
        }
    }
}
