/*
 * Pushes each animation frame onto a view, picking a branch from the mode number given at
 * construction. Mode 0 reads three named values (scale and both translations) and applies them to
 * a ZoomFrameLayout, keeping its tracked fields in step with the real view transform. Mode 1
 * drives a PreviewSeekBar's progress and step index. Any other mode slides a sliding panel
 * vertically using the animator's single animated value.
 */
package app.listeners

import android.animation.ValueAnimator
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ZoomFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.preview.PreviewSeekBar

class AnimationUpdateListener(val target: Any, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animator must have been built with values under these three property names;
                // a missing name makes the Float cast fail.
                val scale = animator.getAnimatedValue(ZoomFrameLayout.PROPERTY_SCALE) as Float
                val translateX = animator.getAnimatedValue(ZoomFrameLayout.PROPERTY_TRANSLATE_X) as Float
                val translateY = animator.getAnimatedValue(ZoomFrameLayout.PROPERTY_TRANSLATE_Y) as Float
                val layout = target as ZoomFrameLayout
                // The current* fields are set next to scaleX/translationX so that later gesture
                // code sees the same scale and offset the view is showing.
                layout.currentScale = scale
                layout.scaleX = scale
                layout.scaleY = scale
                layout.currentTranslateX = translateX
                layout.currentTranslateY = translateY
                layout.translationX = translateX
                layout.translationY = translateY
            }
            1 -> {
                val value = animator.getAnimatedValue(kotlin.collections.i_2.k("MXQ=", "tojamEgB")) as Float
                val view = target as PreviewSeekBar
                view.animatedProgress = value
                // The step index is truncated progress over step width, e.g. 250f / 100f gives
                // index 2.
                val index = (value / view.stepWidth).toInt()
                // When the index has changed, only currentIndex is assigned; invalidate is called
                // directly only when the index stays the same, so the new progress still gets
                // drawn.
                if (index != view.currentIndex) {
                    view.currentIndex = index
                } else {
                    view.invalidate()
                }
            }
            else -> {
                val view = (target as HeightBasedSlidingPanelHelper).panelView
                // A null panel view means there is nothing to move, so the frame is skipped.
                if (view != null) {
                    val y = animator.animatedValue as Float
                    view.translationY = y
                }
            }
        }
    }
}
