package listeners

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity

/** Clicks handed on to a screen, chosen by [kind]: 13 is the pdf-to-image preview's back icon. */
class DelegatingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            13 -> (target as Pdf2ImagePicPreviewActivity).onBackPressed()
        }
    }
}
