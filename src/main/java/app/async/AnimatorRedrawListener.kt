package app.async

import android.animation.ValueAnimator
import android.view.View
import app.animation2.AnimatedDrawable
import app.animation2.AnimationState

class AnimatorRedrawListener(val kind: Int, val first: Any, val second: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (first as View).alpha = (second as ValueAnimator).animatedValue as Float
            }

            else -> {
                val drawable = first as AnimatedDrawable
                val state = second as AnimationState
                if (state.isActive(true) && state.mode != 0 && drawable.isVisible) {
                    drawable.invalidateSelf()
                }
            }
        }
    }
}
