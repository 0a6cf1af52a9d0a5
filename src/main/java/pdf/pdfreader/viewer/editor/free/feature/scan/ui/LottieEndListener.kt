package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/** Once the bottom tip's animation has played, its update listeners are let go. */
class LottieEndListener(val lottieView: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        lottieView.removeAllUpdateListeners()
    }
}
