package app.billing.layout

import app.binding.LongPicPreviewBinding
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity

/**
 * A no-argument callback picked by [kind] and run against [target] (a lazy value, a dialog's or a
 * prompt's action): 14 is the long picture preview's view binding. Other kinds stand with the
 * screens that need them once those are written.
 */
class SwitchedInvoker(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> LongPicPreviewBinding.inflate((target as Pdf2ImageLongPicPreviewActivity).layoutInflater)
    }
}
