package helpers

import android.animation.ValueAnimator
import android.view.View

/** Layout animations of the office reader's bars. */
object LayoutAnimations {
    /** Animates the view's layout height from [from] to [to] pixels; returns the running animator. */
    @JvmStatic
    fun animateHeight(view: View, from: Int, to: Int): ValueAnimator =
        ValueAnimator.ofInt(from, to).apply {
            duration = 200L
            addUpdateListener {
                view.layoutParams = view.layoutParams.apply { height = it.animatedValue as Int }
            }
            start()
        }
}
