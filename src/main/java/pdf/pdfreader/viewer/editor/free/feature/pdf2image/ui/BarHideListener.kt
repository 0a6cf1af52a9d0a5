package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.animation.Animator
import android.view.View

/**
 * Sets the bottom layout to GONE when the collapse animation ends, after its height has been driven to 0.
 */
internal class BarHideListener(val activity: Pdf2ImagePicPreviewActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.bottomLayout.setVisibility(View.GONE)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
