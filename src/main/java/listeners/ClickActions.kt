package listeners

import android.view.View
import pdf.pdfreader.viewer.editor.free.ui.widget.Word2PDFGuideView

/**
 * Click listeners of guide views, selected by [kind] and run against [target]. Kind 1 is the close
 * button of the Word-to-PDF guide: the click goes on to the guide's onCloseClickListener.
 */
class ClickActions(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> (target as Word2PDFGuideView).onCloseClickListener?.onClick(view)
        }
    }
}
