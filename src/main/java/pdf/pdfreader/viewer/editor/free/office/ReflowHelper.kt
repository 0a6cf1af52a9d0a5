package pdf.pdfreader.viewer.editor.free.office

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView

object ReflowHelper {
    /**
     * Pulses the guide's target (laid over the more button) while the go-to bar is shown: the
     * target grows to 1.2 times its size and back every 1000 ms until the caller cancels the
     * returned animator, which restores the normal size.
     */
    @JvmStatic
    fun playReflowGuidePulseAnimation(guideView: ReflowOpenGuideView): ValueAnimator {
        val target = guideView.content.target
        val animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addUpdateListener {
            val scale = it.animatedValue as Float
            target.scaleX = scale
            target.scaleY = scale
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                target.scaleX = 1.0f
                target.scaleY = 1.0f
            }
        })
        animator.start()
        return animator
    }
}
