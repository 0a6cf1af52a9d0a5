/*
 * Animation listener that hides the big-picture preview's confirm/cancel bar and screen preview
 * when an animation ends; the other callbacks do nothing.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.animation.Animator
import android.view.View

internal class HidePreviewViewsListener(
    val activity: Pdf2ImageBigPicPreviewActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * A cancelled animation reaches this too, since Animator.cancel also calls onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.llConfirmCancel.setVisibility(View.GONE)
        activity.binding.activityScreenPreview.setVisibility(View.GONE)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
