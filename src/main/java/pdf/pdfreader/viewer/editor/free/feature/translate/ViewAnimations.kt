package pdf.pdfreader.viewer.editor.free.feature.translate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Turns the view round without end (the auto shot button while auto capture waits). The animator
 * rides in the view's tag, where [LanguageHelper.clearRotation] cancels it and sets the view
 * straight again.
 */
fun View.animateTap() {
    (tag as? Animator)?.cancel()
    tag = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
    }
}

/** A short press on the view: it shrinks a little and comes back (the shot button when a tap in auto mode takes no picture). */
fun playClickEffect(view: View) {
    view.animate().cancel()
    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
        view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
    }.start()
}
