/*
 * Reacts only when an animation ends: if the activity is not finishing, it shows postAnimationView
 * and starts the activity's countdown timer. Start, cancel and repeat callbacks do nothing.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.animation.Animator
import android.view.View

class AnimationEndListener(private val activity: SubscriptionDarkTestActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishing) {
            activity.binding.postAnimationView.visibility = View.VISIBLE
            activity.startCountdownTimer()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
