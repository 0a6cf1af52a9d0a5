/*
 * Sets the overlay's tip view alpha to 1 when its view animation starts; the end and repeat
 * callbacks do nothing.
 */
package app.ui.animation

import android.view.animation.Animation
import app.binding.LottieViewHolder

class PageAlphaStartListener(
    val binding: LottieViewHolder
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        binding.tipView.alpha = 1.0f
    }

    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
