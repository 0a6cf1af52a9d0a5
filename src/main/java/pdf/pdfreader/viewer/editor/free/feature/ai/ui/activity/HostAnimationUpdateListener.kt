/*
 * Serves as one animator update listener for two hosts, chosen by type. Type 0 treats the host as
 * AIExperienceActivity: on the first frame above 0 it shows guideLayout and sets contentLayout's
 * scaling pivot. Any other type treats the host as OfficeReaderActivity: every frame it scales the
 * bottom container's margin and the bottom bar's padding by the fraction. It repositions the
 * loading animation after a flip between landscape sides and keeps a visible dialog anchored. Both
 * branches assume animatedValue is a Float.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver

class HostAnimationUpdateListener(
    val host: BasePdfActivity,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * type and host must agree: 0 needs an AIExperienceActivity and anything else an
     * OfficeReaderActivity, or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val activity = host as AIExperienceActivity
                if (!activity.isFinishingOrDestroyed()) {
                    val value = animation.animatedValue as Float
                    // The visibility check means guideLayout is shown and the pivot task
                    // posted only on the first frame above 0, not every frame.
                    if (value > 0f && activity.requireBinding().guideLayout.visibility != View.VISIBLE) {
                        activity.requireBinding().guideLayout.visibility = View.VISIBLE
                        // The pivot is set in a posted task, so it runs after this update callback
                        // returns.
                        activity.requireBinding().guideLayout.post {
                            val aIExperienceActivity: AIExperienceActivity = activity
                            // RTL pivots at the top-left corner. Otherwise the pivot is the
                            // top-right corner, at (measured width, 0); a width of 300 gives (300,
                            // 0).
                            if (ContextExtensions.isRtl(aIExperienceActivity)) {
                                aIExperienceActivity.binding.contentLayout.setPivotX(0.0f)
                                aIExperienceActivity.binding.contentLayout.setPivotY(0.0f)
                            } else {
                                aIExperienceActivity.binding.contentLayout.setPivotX(
                                    aIExperienceActivity.binding.contentLayout.getMeasuredWidth().toFloat()
                                )
                                aIExperienceActivity.binding.contentLayout.setPivotY(0.0f)
                            }
                        }
                    }
                }
            }

            else -> {
                val fraction = animation.animatedValue as Float
                val activity = host as OfficeReaderActivity

                // The top margin goes from 0 to -dialogStyle as the fraction goes from 0 to 1. For
                // example, dialogStyle 120 at fraction 0.5 gives -60, pulling the container up.
                val bottomLayoutParams =
                    activity.bottomContainer?.layoutParams as? ViewGroup.MarginLayoutParams
                bottomLayoutParams?.topMargin =
                    -(activity.dialogStyle * fraction).toInt()

                activity.bottomContainer?.layoutParams = bottomLayoutParams

                if (activity.loadingAnimation != null) {
                    if (activity.loadingAnimation!!.visibility == View.VISIBLE) {
                        // Only a direct switch between LANDSCAPE_LEFT and LANDSCAPE_RIGHT,
                        // relative to lastOrientation2, moves the visible loading animation.
                        if ((activity.getRotationObserver().currentOrientation == RotationObserver.Orientation.LANDSCAPE_LEFT
                                    && activity.lastOrientation2 == RotationObserver.Orientation.LANDSCAPE_RIGHT) ||
                            (activity.getRotationObserver().currentOrientation == RotationObserver.Orientation.LANDSCAPE_RIGHT
                                    && activity.lastOrientation2 == RotationObserver.Orientation.LANDSCAPE_LEFT)
                        ) {

                            val rotatedAnimationLayoutParams =
                                activity.loadingAnimation?.layoutParams as? ViewGroup.MarginLayoutParams
                            // The margin is the toolbar height plus the container height (0 if
                            // null) plus the margin just set. For example, 56 + 100 + (-60) = 96.
                            rotatedAnimationLayoutParams?.topMargin =
                                (activity.toolbarHeight + (activity.bottomContainer?.height
                                    ?: 0) + (bottomLayoutParams?.topMargin ?: 0))

                            activity.loadingAnimation?.layoutParams = rotatedAnimationLayoutParams
                        }
                    }
                }

                val center = activity.screenCenter
                if (center != null) {
                    val bottomBar = activity.bottomBar
                    // Left and top padding scale from 0 to screenCenter's x and y, while right and
                    // bottom padding are reset to 0. Nothing changes while screenCenter is null.
                    bottomBar.setPadding(
                        (center.x * fraction).toInt(),
                        (center.y * fraction).toInt(), 0, 0
                    )
                }

                // The dialog is re-anchored on every frame while it is visible, so it follows
                // favoriteButton as the layout animates.
                val dialog = activity.dialogHolder
                if (dialog != null && dialog.isVisible()) {
                    val anchor = activity.favoriteButton
                    dialog.anchorTo(anchor)
                }
            }
        }
    }
}
