package app.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.callback.ActionCallback

/** The end of a view's press animation (ui.animation.animatePress, kind 1): the press is complete. */
class PressAnimatorListener(val kind: Int, val view: View, val onComplete: ActionCallback) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onComplete()
    }
}
