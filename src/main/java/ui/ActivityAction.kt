package ui

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity

/**
 * An action bound to the adjust screen, run where a `() -> Any?` is asked for. Kind 23 (the only one
 * used, from extractTextFromPages once a free OCR use was spent): refresh the OCR button, as the
 * screen does when the premium state changes.
 */
class ActivityAction(@JvmField val activity: ImageAdjustActivity, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.updateOcrButton()
        return Unit
    }
}
