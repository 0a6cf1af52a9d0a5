package app.ui.animation

import android.animation.Animator
import app.binding.LottieAnimBinding
import com.airbnb.lottie.LottieDrawable

class LottieLoopListener(
    val holder: LottieAnimBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.lottieView.j()
        holder.lottieView.apply {
            l(32, 183)
            setRepeatCount(LottieDrawable.INFINITE)
            setRepeatMode(LottieDrawable.RESTART)
            i()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
}
