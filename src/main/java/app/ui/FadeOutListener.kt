package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog

/**
 * Ends a dialog's fade-out: once the faded panel's animation is over, the dialog goes away if it is
 * still on screen.
 */
class FadeOutListener(@JvmField val dialog: Dialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
