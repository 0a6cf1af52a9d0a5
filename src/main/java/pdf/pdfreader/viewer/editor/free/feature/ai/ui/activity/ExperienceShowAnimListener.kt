/*
 * Reveals the experience screen's bottom layout when the animation ends. The other three callbacks
 * are no-ops.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ExperienceShowAnimListener(
    val activity: AIExperienceActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationEnd(animation: Animator) {
        // The guard keeps the binding from being touched after the activity starts finishing or is
        // destroyed.
        if (!activity.isFinishingOrDestroyed()) {
            activity.requireBinding().bottomLayout.visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Intentionally empty
    }
}
