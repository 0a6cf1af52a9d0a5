package app.callbacks3

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Animator listener that hides the given [ConstraintLayout] after the animation ends
 * if [visible] is false.
 *
 * @param view The view to hide when the animation completes.
 * @param visible Whether the view should remain visible after the animation.
 */
class HideOnAnimationEndListener(
    val view: ConstraintLayout,
    val visible: Boolean
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            view.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
