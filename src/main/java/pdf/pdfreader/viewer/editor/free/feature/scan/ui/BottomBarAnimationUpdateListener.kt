package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The adjust screen's bottom tip (BottomBarInflateListener): while its animation plays, the close
 * button and the tip text grow in from nothing with it.
 */
class BottomBarAnimationUpdateListener(
    val activity: ImageAdjustActivity,
    val closeButton: View,
    val tipText: View,
    val layout: ConstraintLayout,
    val lottieView: LottieAnimationView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedFraction
        activity.applyScaleAlpha(closeButton, value)
        activity.applyScaleAlpha(tipText, value)
    }
}
