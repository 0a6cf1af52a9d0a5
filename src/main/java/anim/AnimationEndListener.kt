package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.view.ViewUtils

/**
 * Acts on [view] when its animation ends; [kind] picks what: 5 (the only kind the program
 * starts, the debug page's download panel sliding out) hides the view, so the next showing
 * slides it in again.
 */
class AnimationEndListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 5) {
            ViewUtils.hide(view)
        }
    }
}
