package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * End of the office reader's bar animation ([kind] 2: the bars slid out): the page list, faded
 * out, leaves the layout; the animation set is done.
 */
class ActivityAnimatorListener(val activity: OfficeReaderActivity, val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.barAnimator === animation) activity.barAnimator = null
        if (activity.isBarsHidden) {
            activity.pageRecycler.visibility = View.GONE
        }
    }
}
