/*
 * Animator update listener that sets a bar's layout height from the animated fraction, choosing
 * the activity and bar by mode. It does nothing once the activity is finishing or destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Mode 0 expects a Pdf2ImageBigPicPreviewActivity and any other mode a
 * Pdf2ImagePicPreviewActivity; a mismatch fails the cast.
 */
internal class PreviewHeightUpdater(private val target: Pdf2ImageBaseActivity, private val startHeight: Int, private val mode: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val act = target as Pdf2ImageBigPicPreviewActivity
                if (!act.isFinishingOrDestroyed()) {
                    val value =
                        (animation.animatedValue as Float) * (act.bottomHeight - startHeight)
                    val view = act.binding.llConfirmCancel
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    params.height = startHeight + value.toInt()
                    view.layoutParams = params
                }
            }

            else -> {
                val act = target as Pdf2ImagePicPreviewActivity
                if (!act.isFinishingOrDestroyed()) {
                    // Scales startHeight by the fraction, so 200 at 0.25 gives 50; a 1→0 animator
                    // therefore collapses the bar.
                    val value = (animation.animatedValue as Float) * startHeight
                    val view = act.binding.bottomLayout
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    params.height = value.toInt()
                    view.layoutParams = params
                }
            }
        }
    }
}
