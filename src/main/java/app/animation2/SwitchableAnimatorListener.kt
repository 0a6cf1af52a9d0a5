/*
 * Routes Animator callbacks by the integer mode, casting the untyped target to whatever type that
 * mode expects, so a target that does not match its mode throws ClassCastException when the
 * callback fires. Mode 0 steps a frame counter on each repeat. Mode 1 clears a zoom flag at the
 * end and skips the adapter's start and cancel handling. Mode 2 runs a callback at the end, and
 * mode 3 resyncs an activity's views at the end. Any other mode only calls the adapter.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.adapter.vh.AnimationEndCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.ZoomFrameLayout
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isLandscape

class SwitchableAnimatorListener(val target: Any, val mode: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationRepeat(animation)
                val state = target as PlaybackState
                // Wraps the index to the frame count: with 4 frames, index 3 goes back to 0. A
                // source with no frames makes the modulo throw.
                state.frameIndex = (state.frameIndex + 1) % state.source.frames.size
                // Marks the state as changed after each advance.
                state.dirty = true
            }

            else -> super.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> {}
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when(mode) {
            1 -> (target as ZoomFrameLayout).zooming = false
            2 -> (target as AnimationEndCallback).invoke()
            3 -> {
                super.onAnimationEnd(animation)
                val activity = target as OfficeReaderActivity
                // The bookmark view takes the close guide's horizontal offset only when
                // closeGuideIcon is non-null.
                activity.closeGuideIcon?.let { closeGuide ->
                    activity.bookmarkView?.translationX = closeGuide.translationX
                }
                // The mask is always hidden in landscape; otherwise it copies pageRecycler's
                // visibility.
                activity.listMask.visibility = if (activity.isLandscape()) View.GONE else activity.pageRecycler.visibility
                activity.updateViewState()
                // A zero duration becomes 300 after the first end, so later animations use 300.
                if (activity.animDuration == 0) {
                    activity.animDuration = 300
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            1 -> {}
            else -> super.onAnimationCancel(animation)
        }
    }
}
