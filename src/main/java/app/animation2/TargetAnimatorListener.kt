/*
 * Works like SwitchableAnimatorListener: an integer mode picks the behaviour and sets the type the
 * untyped target is cast to. Mode 0 advances a wrapping frame index on repeat. Modes 1, 2 and 4
 * act at the end: they clear a behavior's animator reference, hide a panel, or hide a layout. Mode
 * 3 runs a callback at start. Any other mode only calls the adapter.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.AnimationStartCallback
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.behavior.HideBottomViewOnScrollBehavior

class TargetAnimatorListener(val target: Any, val mode: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationRepeat(animation)
                val state = target as FrameState
                // Same wrap as the other listener: with 5 frames, index 4 becomes 0.
                state.frameIndex = (state.frameIndex + 1) % state.source.frames.size
                state.dirty = true
            }

            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            // Drops the finished animator so the behavior no longer holds it.
            1 -> (target as HideBottomViewOnScrollBehavior).currentAnimator = null
            2 -> {
                val activity = target as ReaderPreviewActivity
                activity.bottomPanel.visibility = View.INVISIBLE
                // The button is made clickable only when the panel is available; otherwise its
                // clickability is left unchanged.
                if (activity.isPanelAvailable()) {
                    activity.actionButton.isClickable = true
                }
            }
            4 -> (target as ConstraintLayout).visibility = View.GONE
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            // Mode 3 is the only mode here that acts at start.
            3 -> (target as AnimationStartCallback).invoke()
            else -> super.onAnimationStart(animation)
        }
    }
}
