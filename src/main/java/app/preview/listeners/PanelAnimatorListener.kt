package app.preview.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.callback.ActionCallback

/** The end of the press-down half of ui.animation.animatePress (kind 3): the pressed-down action runs. */
class PanelAnimatorListener(val action: ActionCallback, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
