package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Ends the tip's show animation of AISelfInfoActivity (callbacks3.ActionDispatcher kind 1): once
 * the tip is in, the action button shakes, as it does when the screen shows everything at once
 * (SelfInfoLayoutListener).
 */
class ShowAnimatorListener(
    private val activity: AISelfInfoActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishingOrDestroyed()) {
            activity.startShakeAnimation()
        }
    }
}
