package dialog

import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay

/**
 * A guide's delayed step ([kind] 28: five seconds after the office reader's print guide was
 * inflated into [binding], the guide overlay [owner] goes again).
 */
class DelayedRevealTask(val kind: Int, val binding: Any?, val owner: Any?) : Runnable {
    override fun run() {
        (owner as? ReaderEditOverlay)?.hide()
    }
}
