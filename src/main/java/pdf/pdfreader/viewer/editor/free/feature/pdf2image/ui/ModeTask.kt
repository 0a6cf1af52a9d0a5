package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import views.gone
import views.show

/**
 * Kind 1, run on the main thread when the auto capture compares a frame with the page taken last
 * (PDFAutoCaptureHelper.isSimilar): while the frame matches it, in the auto mode, a card tells so
 * (the next shot counts against the two auto shots of one page); otherwise the card goes.
 */
class ModeTask(val kind: Int, val helper: PDFAutoCaptureHelper, val matches: Boolean) : Runnable {
    override fun run() {
        if (!helper.activity.isAlive()) return
        if (matches && helper.mode == 0) helper.binding.guideCard.show() else helper.binding.guideCard.gone()
    }
}
