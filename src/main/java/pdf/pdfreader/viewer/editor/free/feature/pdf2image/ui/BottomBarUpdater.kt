/*
 * Callback whose mode picks its job: mode 0 asks the preview activity to confirm exit, and any
 * other mode reacts to a new page-selection list by collapsing or expanding the bottom bar.
 * Collapse and expand each run as a 200 ms animator stored on the activity. The animator drives
 * the bar's height through PreviewHeightUpdater. The bar's full height is cached in pendingCount2
 * so it is still known after the bar has been animated down to 0.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.animation.ValueAnimator
import android.view.View
import java.util.ArrayList

internal class BottomBarUpdater(
    private val activity: Pdf2ImagePicPreviewActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val btn = p1 as View
                activity.showExitConfirm()
            }

            else -> {
                // A null or empty selection collapses the bar; a non-empty one re-shows it if it
                // is hidden or still collapsing.
                val list = p1 as ArrayList<*>?
                if (list.isNullOrEmpty()) {
                    if (activity.binding.bottomLayout.getVisibility() != View.GONE) {
                        // The height is cached only while nothing is cached, so the first measured
                        // full height is kept.
                        if (activity.pendingCount2 <= 0) {
                            activity.pendingCount2 = activity.binding.bottomLayout.getHeight()
                        }
                        // A height of zero means the bar is not laid out yet, so it is hidden
                        // without animating.
                        if (activity.pendingCount2 <= 0) {
                            activity.binding.bottomLayout.setVisibility(View.GONE)
                        } else {
                            ValueAnimator.ofFloat(1f, 0f).also {
                                activity.pulseAnimator = it
                            }?.setDuration(200)
                            val height = activity.binding.bottomLayout.getHeight().toFloat()
                            activity.pulseAnimator?.addUpdateListener(
                                PreviewHeightUpdater(
                                    activity,
                                    height.toInt(),
                                    1
                                )
                            )
                            activity.pulseAnimator?.addListener(BarHideListener(activity))
                            activity.pulseAnimator?.start()
                        }
                    }
                } else if (activity.binding.bottomLayout.getVisibility() != View.VISIBLE ||
                    activity.pulseAnimator?.isRunning == true
                ) {
                    // Cancelling an Animator also fires onAnimationEnd, so the listeners are
                    // stripped first to keep BarHideListener from hiding the bar that is being
                    // shown.
                    activity.pulseAnimator?.removeAllListeners()
                    activity.pulseAnimator?.cancel()
                    if (activity.pendingCount2 <= 0) {
                        activity.pendingCount2 = activity.binding.bottomLayout.getHeight()
                    }
                    if (activity.pendingCount2 > 0) {
                        activity.binding.bottomLayout.setVisibility(View.VISIBLE)
                        ValueAnimator.ofFloat(0f, 1f).also {
                            activity.progressAnimator = it
                        }?.setDuration(200)
                        // The cached height is used because a collapsed bar reports 0; e.g. a
                        // cached 160 grows the bar from 0 to 160 px.
                        val height = activity.pendingCount2.toFloat()
                        activity.progressAnimator?.addUpdateListener(
                            PreviewHeightUpdater(activity, height.toInt(), 2)
                        )
                        activity.progressAnimator?.start()
                    } else {
                        activity.binding.bottomLayout.setVisibility(View.VISIBLE)
                    }
                }
                // Runs on every selection change, shown or hidden, to keep the select-all box and
                // the selection state in step.
                val isFullySelected = activity.checkAllSelectedAndReport()
                if (activity.binding.selectAllView.getVisibility() == View.VISIBLE) {
                    activity.binding.selectAllView.setChecked(isFullySelected)
                }
                activity.refreshSelectionState()
            }
        }
    }
}
