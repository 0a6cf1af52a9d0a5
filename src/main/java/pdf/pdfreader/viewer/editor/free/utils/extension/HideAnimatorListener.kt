/*
 * Resets a view's vertical offset to zero when an animation ends, and also sets the view GONE when
 * built with hideOnEnd, so hidden views rest un-offset.
 */
package pdf.pdfreader.viewer.editor.free.utils.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideAnimatorListener(
    @JvmField val target: View,
    @JvmField val hideOnEnd: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (hideOnEnd) {
            target.translationY = 0f
            target.visibility = View.GONE
        } else {
            target.translationY = 0f
        }
    }
}
