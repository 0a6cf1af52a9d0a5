/*
 * Makes the speech guide card fully opaque when its animation starts; repeat and end do nothing.
 */
package app.ui.animation

import android.view.animation.Animation

import app.binding.TTSTopGuideBinding

class ViewFadeInListener(val view: TTSTopGuideBinding) :
    Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {
        val binding = this.view
        binding.cardView.setAlpha(1.0f)
    }

    override fun onAnimationEnd(animation: Animation?) {}
}
