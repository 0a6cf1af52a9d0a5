package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

/**
 * Main-thread steps of the pdf2image screens, chosen by [kind]. Kind 0 follows the opening of the
 * document on a worker (Pdf2ImageBaseActivity.loadImages): the password is asked for, or the pages load.
 */
class Pdf2ImageUiTask(private val activity: Pdf2ImageBaseActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Pdf2ImageBaseActivity.loadDocument(activity)
        }
    }
}
