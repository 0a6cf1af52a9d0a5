/*
 * Changes a status label's text color on every animation frame, choosing the direction of the fade
 * from the animation view's tag, and does nothing once the activity is finishing.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import kotlin.math.min

class ColorFadeUpdateListener(
    private val activity: CameraActivity,
    private val animationView: com.airbnb.lottie.LottieAnimationView,
    private val statusText: android.widget.TextView,
) : android.animation.ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(p0: android.animation.ValueAnimator) {
        if (activity.isFinishing) return

        // Fades the label color in the direction given by the animation view's tag
        if (animationView.tag == kotlin.collections.i_2.k("WG4=", "zY7s7Erb")) {
            // The fraction is multiplied by 1.5 and capped at 1, so the color reaches its end
            // value at two thirds of the animation. For example, 0.4 becomes 0.6 and 0.8 becomes
            // 1.
            val number = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(min(p0.getAnimatedFraction() * 1.5f, 1f), -3420975, -1)
            statusText.setTextColor(number.toInt())
        } else if (animationView.tag == kotlin.collections.i_2.k("O2Zm", "uPM84i1L")) {
            // This uses the same timing with the two colors swapped. A tag that matches neither
            // string leaves the color unchanged.
            val number = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(min(p0.getAnimatedFraction() * 1.5f, 1f), -1, -3420975)
            statusText.setTextColor(number.toInt())
        }
    }
}
