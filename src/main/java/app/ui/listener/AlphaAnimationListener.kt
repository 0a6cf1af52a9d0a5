/*
 * Maps each frame of a ValueAnimator onto one target, chosen by the kind code given with it; the
 * listener keeps no state beyond those two fields. The target is cast again on every frame, so it
 * must be of the type its kind expects, or the cast throws while the animation runs. Kinds 0 to 2
 * copy the Float value straight into a view's alpha. Kind 3 uses the value only as a trigger to
 * reveal the AI screen's views, and any other kind moves a panel vertically.
 */
package app.ui.listener

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import viewholder.FadeViewHolder
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

// kind: 0 button alpha, 1 holder view alpha, 2 layout alpha, 3 AI experience views, else panel translation
class AlphaAnimationListener(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val alpha = animation.animatedValue as Float
                (target as ImageButton).alpha = alpha
            }

            1 -> {
                val vh = target as FadeViewHolder
                val alpha = animation.animatedValue as Float
                vh.view.alpha = alpha
            }

            2 -> {
                val alpha = animation.animatedValue as Float
                (target as ConstraintLayout).alpha = alpha
            }

            3 -> {
                val activity = target as AIExperienceActivity
                // Frames that arrive after the activity starts finishing or is destroyed change
                // nothing, because the animator can outlive the screen whose binding it touches.
                if (!activity.isFinishingOrDestroyed()) {
                    val alpha = animation.animatedValue as Float
                    // The alpha is never applied here. The first frame above zero shows both
                    // views, and the visibility check makes this run once per reveal. For example,
                    // with frames 0f, 0.1f and 0.2f, only 0.1f enters the block.
                    if (alpha > 0 && activity.binding().contentView.visibility != View.VISIBLE) {
                        activity.binding().secondaryView.visibility = View.VISIBLE
                        activity.binding().contentView.visibility = View.VISIBLE
                        // Posting waits until after the next layout pass, so measuredWidth belongs
                        // to the card that has just been made visible.
                        activity.binding().contentView.post {
                            target as AIExperienceActivity
                            // The pivot sits at the card's top-right corner in RTL and at its
                            // top-left corner otherwise. For example, a card 300 px wide gets
                            // pivotX 300f in RTL and 0f in LTR.
                            if (ContextExtensions.isRtl(target)) {
                                target.binding().previewCard.pivotX = target.binding().previewCard.measuredWidth.toFloat()
                                target.binding().previewCard.pivotY = 0f
                            } else {
                                target.binding().previewCard.pivotX = 0f
                                target.binding().previewCard.pivotY = 0f
                            }
                        }
                    }
                }
            }

            else -> {
                // A null panelView makes the frame a no-op instead of an error.
                val translationY = animation.animatedValue as Float

                val sheetHelper = target as HeightBasedSlidingPanelHelper
                sheetHelper.panelView?.translationY = translationY
            }
        }
    }

}
