/*
 * Holds a view stub, an optional Lottie overlay and a click host. hideOverlay hides the overlay,
 * cancels the animation, rewinds it to frame 0 and clears the reference. After that,
 * positionOverlay does nothing until overlay is set again.
 */
package app.ui.animation

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.binding.LottieViewHolder
import app.dialog.DialogClickListener
import pdf.pdfreader.viewer.editor.free.R

class GuideOverlayHolder(
    val stub: ViewStub
) {
    var overlay: LottieViewHolder? = null
    var host: DialogClickListener? = null

    fun hideOverlay() {
        val holder = overlay ?: return
        holder.root.visibility = View.GONE
        holder.lottieView.apply {
            cancelAnimation()
            setFrame(0)
        }
        overlay = null
    }

    fun positionOverlay(anchor: View?) {
        anchor ?: return
        val holder = overlay ?: return
        val iconView = holder.highlightView

        val anchorPos = IntArray(2)
        anchor.getLocationOnScreen(anchorPos)
        val anchorW = anchor.width
        val anchorH = anchor.height

        // The highlight view's parent must be a ViewGroup that gives it MarginLayoutParams, or
        // these casts fail.
        val parentViewGroup = iconView.parent as ViewGroup
        val parentPos = IntArray(2)
        parentViewGroup.getLocationOnScreen(parentPos)

        // Margins are the anchor's screen offset from the parent. topMargin also adds
        // toolbar_height: an anchor at y 400, a parent at 100 and a 56 px toolbar give 356.
        val leftMargin = anchorPos[0] - parentPos[0]
        val topMargin = (anchorPos[1] - parentPos[1]) +
                stub.context.resources.getDimensionPixelSize(R.dimen.toolbar_height)

        val lp = iconView.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = anchorW
        lp.height = anchorH
        lp.leftMargin = leftMargin
        lp.topMargin = topMargin
        iconView.layoutParams = lp
    }
}
