/*
 * Routes ValueAnimator frames to a target chosen by kind: a progress drawable, a camera preview
 * drawing, the AI reader screen's top area, or a sliding panel. Every branch expects a Float value
 * and casts the target on every frame. Kind 2 treats the value as a fraction that scales both the
 * top-bar offset and the cutout padding.
 */
package app.ui.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.appcompat.app.a.CameraPreviewDrawView
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import progress.ProgressDrawable

// kind: 0 progress drawable, 1 camera preview drawing, 2 AI reader top offset, else panel translation
class SlidingAnimationListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                (target as ProgressDrawable).setProgress(alpha)
            }

            1 -> {
                val value = animation.animatedValue as Float
                // The progress field is assigned before applyProgress runs, so that call sees this
                // frame's value.
                with(target as CameraPreviewDrawView) {
                    progress = value
                    applyProgress()
                }
            }

            2 -> {
                val translationY = animation.animatedValue as Float

                with(target as OfficeAIReaderActivity) {
                    val params = rootLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                    // The value scales topBarHeight, and the result is negated to pull the root
                    // upward. For example, a topBarHeight of 120 at 0.5 gives a topMargin of -60.
                    params?.topMargin = -(topBarHeight * translationY).toInt()
                    rootLayout?.layoutParams = params

                    // Without a cutout offset, the toolbar padding is left as it is. Otherwise the
                    // offset is scaled by the same fraction into left and top padding, and right
                    // and bottom are set to 0. For example, an offset of (0, 80) at 0.5 gives a
                    // top padding of 40.
                    cutoutOffset?.let { offset ->
                        toolbarLayout.setPadding(
                            (offset.x * translationY).toInt(),
                            (offset.y * translationY).toInt(),
                            0,
                            0
                        )
                    }
                }
            }

            else -> {
                // This moves the panel the same way as the final branch of the alpha listener. A
                // null panelView means nothing moves.
                val translationY = animation.animatedValue as Float
                val sheetHelper = target as HeightBasedSlidingPanelHelper
                sheetHelper.panelView?.translationY = translationY
            }
        }
    }

}
