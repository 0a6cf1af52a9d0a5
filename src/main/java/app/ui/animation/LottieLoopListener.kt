/*
 * When the loading animation's first play ends, it is switched to loop frames 32 to 183 forever.
 */
package app.ui.animation

import android.animation.Animator
import app.binding.ConvertLoadingBinding
import com.airbnb.lottie.LottieDrawable

class LottieLoopListener(
    val holder: ConvertLoadingBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Removing listeners first means this callback cannot run again and restart playback when
        // the looping animation later ends.
        holder.loadingView.removeAllAnimatorListeners()
        holder.loadingView.apply {
            setMinAndMaxFrame(32, 183)
            setRepeatCount(LottieDrawable.INFINITE)
            setRepeatMode(LottieDrawable.RESTART)
            playAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
}
