package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.ValueAnimator
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

/** Fades [view] with the overlay's hide animation (1 to 0). */
class HideUpdateListener(val view: View, val host: BaseScanCameraActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!host.isActiveAndAlive()) return
        view.alpha = (animation.animatedValue as? Float) ?: 0f
    }
}
