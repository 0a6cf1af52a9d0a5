/*
 * Once the Lottie animation's first full play ends, it restarts looping forever over frames 30 to
 * 180, so the frames before 30 play only once. Removing all listeners first stops this listener
 * from restarting the animation again when the loop is later cancelled or ends.
 */
package pdf.pdfreader.viewer.editor.free.office

import android.animation.Animator
import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

class LoopAnimatorListener(val animationView: LottieAnimationView) :
    Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        animationView.apply {
            removeAllAnimatorListeners()
            setMinAndMaxFrame(30, 180)
            setRepeatCount(ValueAnimator.INFINITE)
            setRepeatMode(ValueAnimator.RESTART)
            playAnimation()
        }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}
}
