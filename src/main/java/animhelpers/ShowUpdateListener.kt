package animhelpers

import android.animation.ValueAnimator
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * Frames of the office reader's bottom bar animation ([kind] 4; the fade animator moves the top
 * bar the same way): at 0 the bar stands in place, at 1 it has slid below the screen by its height.
 */
class ShowUpdateListener(val activity: OfficeReaderActivity, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as? Float ?: return
        val bar = activity.bottomBar
        bar.translationY = bar.height * fraction
    }
}
