/*
 * On click, tells ReaderPreviewActivity through the holder's host, if one is set, then hides the
 * overlay root. The host's owner must be a ReaderPreviewActivity.
 */
package app.ui.animation

import android.view.View
import app.ads2.ViewClickListener
import app.binding.LottieViewHolder
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity

class PreviewClickListener(
    val holder: GuideOverlayHolder,
    val overlay: LottieViewHolder
) : ViewClickListener() {
    override fun onViewClick(v: View) {
        holder.host?.let { ReaderPreviewActivity.onGuideClicked(it.owner as ReaderPreviewActivity) }
        overlay.root.visibility = View.GONE
    }
}
