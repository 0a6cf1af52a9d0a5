/*
 * When the start animation ends, it plays animationView and schedules the activity's
 * nextStepRunnable on mainHandler. All of this is skipped if the activity is finishing or
 * destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ExperienceStartAnimListener(
    val activity: AIExperienceActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishingOrDestroyed()) {
            activity.requireBinding().animationView.playAnimation()
            // The 1800 ms delay is measured from the end of this animation. The runnable fires
            // even if the activity begins finishing during that delay.
            activity.mainHandler.postDelayed(activity.nextStepRunnable, 1800L)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Intentionally empty
    }
}
