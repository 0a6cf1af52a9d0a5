package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * Ends the video card's shrink animation of AISelfInfoActivity: the animator is let go, and the
 * sub question types itself in; its end shows the first step (SelfInfoFirstTypingCallback kind 1),
 * in the order that SelfInfoLayoutListener shows all at once.
 */
class AnimatorCleanupListener(
    private val activity: AISelfInfoActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.expandAnimator = null
        if (!activity.isFinishingOrDestroyed()) {
            activity.binding.topLayout.visibility = View.VISIBLE
            activity.binding.subQuestionLayout.visibility = View.VISIBLE
            activity.binding.subQuestionText.startTyping(
                activity.getString(2131951799), 25L, SelfInfoFirstTypingCallback(activity, 1)
            )
        }
    }
}
