package pdf.pdfreader.viewer.editor.free.ui.feature.debug

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.binding.ScanViewBinding

/**
 * The debug scan view's animation listener: when the scan animation ends, the title's sweep runs
 * (as the loading dialog's scan animation does); the title's end plays the animation again.
 */
class DebugAnimatorListener(private val binding: ScanViewBinding) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.sweepTextView.startSweep()
    }
}
