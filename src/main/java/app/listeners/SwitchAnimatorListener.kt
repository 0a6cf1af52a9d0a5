/*
 * When a switch animation ends, swaps which Lottie view counts as first and second in the switch
 * view and, while the switch is still running, starts the next animation on the incoming view.
 */
package app.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.Img2PdfSubscriptionLottieSwitchView

class SwitchAnimatorListener(
    val outView: LottieAnimationView,
    val switchView: Img2PdfSubscriptionLottieSwitchView,
    val inView: LottieAnimationView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        // The outgoing animation is stopped and that view becomes the second slot, so the next
        // switch reuses it as the outgoing view.
        outView.cancelAnimation()
        switchView.firstAnimation = inView
        switchView.secondAnimation = outView
        inView.alpha = 1.0f
        // Playback continues only while the switch view is running; the clip index comes from the
        // animations list at currentIndex.
        if (switchView.running) {
            val next: Int = switchView.animations[switchView.currentIndex]
            switchView.playAnimation(inView, next)
        }
    }
}
