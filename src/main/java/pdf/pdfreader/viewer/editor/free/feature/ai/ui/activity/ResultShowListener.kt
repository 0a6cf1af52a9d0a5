package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the result card's show animation of AIExperienceActivity (ExperienceAnimationTask): the
 * animator is let go and the guide to the real chat comes in.
 */
class ResultShowListener(private val activity: AIExperienceActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.showAnimator = null
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.showDetails()
        }
    }
}
