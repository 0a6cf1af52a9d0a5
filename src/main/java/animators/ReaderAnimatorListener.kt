package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * End of the office reader's bar animation ([kind] 3: the bars slid back in): the toolbar follows
 * the bars' state; the animation set is done.
 */
class ReaderAnimatorListener(val activity: OfficeReaderActivity, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.barAnimator === animation) activity.barAnimator = null
        if (!activity.isBarsHidden) {
            activity.updateToolbarVisibility()
        }
    }
}
