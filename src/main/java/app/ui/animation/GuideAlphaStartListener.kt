/*
 * Sets the guide card's alpha to 1 when its view animation starts; the end and repeat callbacks do
 * nothing.
 */
package app.ui.animation

import android.view.animation.Animation
import app.binding.PageManageGuideBinding

class GuideAlphaStartListener(
    val binding: PageManageGuideBinding
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        binding.cardView.alpha = 1.0f
    }

    override fun onAnimationEnd(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
}
