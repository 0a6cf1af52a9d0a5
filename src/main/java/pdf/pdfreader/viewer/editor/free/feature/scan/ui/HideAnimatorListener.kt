/*
 * Makes the given view INVISIBLE once an animation ends; hideOverlay attaches it to the hide
 * animator for rotatableView.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.animation.Animator
import android.view.View

class HideAnimatorListener(val view: View) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
