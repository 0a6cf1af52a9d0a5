package ui

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity

/**
 * The confirm action of the adjust screen's discard dialog (shown when OCR fails). Kind 18 (the only
 * one used, from extractTextFromPages): discard the adjustment, leaving the screen without handing
 * the pages back (finishWithResult is the way that keeps them).
 */
class DialogAction(@JvmField val activity: ImageAdjustActivity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
