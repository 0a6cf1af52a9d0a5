package runnables

import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity

/**
 * A step the PDF-to-image preview posts, chosen by [kind]. Kind 1 sets the preview's option box to
 * [checked] (postAdVisibility: the state onSaveInstanceState keeps and isScanMode reads).
 */
class VisibilityRunnable(private val kind: Int, private val target: Any, private val checked: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as Pdf2ImagePicPreviewActivity).binding.optionCheckBox.isChecked = checked
        }
    }
}
