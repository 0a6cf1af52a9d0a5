/*
 * Plays a 200 ms press effect on any view: the first half shrinks it to 92% and fades it to 30%
 * opacity, and the second half brings both back to 1. The press half carries a listener built with
 * onPressDown, and the whole sequence carries one built with onComplete.
 */
package ui.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import app.anim.PressAnimatorListener
import app.callback.ActionCallback
import app.preview.listeners.PanelAnimatorListener

fun View.animatePress(onPressDown: ActionCallback, onComplete: ActionCallback) {
    // The running press animation is kept in the view's tag so that presses don't overlap
    val existing = getTag(-2130706434) as? AnimatorSet
    // A press while the stored sequence is still running is ignored. A finished one is cancelled,
    // and scale and alpha are reset to 1, so a new run starts from rest even after an interrupted
    // animation.
    if (existing != null && existing.isRunning) return
    existing?.cancel()
    animate().cancel()
    clearAnimation()
    scaleX = 1f
    scaleY = 1f
    alpha = 1f

    val totalDuration = 200L
    val pressDuration = totalDuration / 2
    val releaseDuration = totalDuration - pressDuration

    val pScaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0.92f).apply {
        duration = pressDuration
    }
    val pScaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0.92f).apply {
        duration = pressDuration
    }
    val pAlpha = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f).apply {
        duration = pressDuration
    }

    val rScaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.92f, 1f).apply {
        duration = releaseDuration
    }
    val rScaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.92f, 1f).apply {
        duration = releaseDuration
    }
    val rAlpha = ObjectAnimator.ofFloat(this, View.ALPHA, 0.3f, 1f).apply {
        duration = releaseDuration
    }

    val animatorSet = AnimatorSet().apply {
        playTogether(pScaleX, pScaleY, pAlpha)
    }

    val animatorSet2 = AnimatorSet().apply {
        playTogether(rScaleX, rScaleY, rAlpha)
    }

    val sequence = AnimatorSet().apply {
        playSequentially(animatorSet, animatorSet2)
    }

    animatorSet.addListener(PanelAnimatorListener(onPressDown, 3))
    sequence.addListener(PressAnimatorListener(1, this, onComplete))
    setTag(-2130706434, sequence)
    sequence.start()
}
