package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.view.View

/** Clicks on the pic preview's overlays, chosen by [kind]: 0 is the back icon of the parsing tips. */
internal class PicPreviewClickListener(
    private val activity: Pdf2ImagePicPreviewActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
        }
    }
}
