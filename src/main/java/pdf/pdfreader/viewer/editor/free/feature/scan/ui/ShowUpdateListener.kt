package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.ValueAnimator
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

/**
 * Shows [view] with the overlay's show animation (0 to 1): it fades in and grows to the height of
 * [container], the height at which showOverlay counts it as shown.
 */
class ShowUpdateListener(
    val view: View,
    val host: BaseScanCameraActivity,
    val container: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!host.isActiveAndAlive()) return
        val fraction = (animation.animatedValue as? Float) ?: 1f
        view.alpha = fraction
        val params = view.layoutParams ?: return
        params.height = (container.measuredHeight * fraction).toInt()
        view.layoutParams = params
    }
}
