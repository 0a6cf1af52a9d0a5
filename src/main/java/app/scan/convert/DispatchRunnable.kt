/*
 * Wraps several deferred UI actions in one Runnable so callers can post a single object to a
 * handler or executor. The kind field picks the branch in run, and target, arg and extra carry
 * that branch's receiver and inputs, cast to the types the branch expects. Kind 0 finishes a
 * conversion's progress and schedules a follow-up TaskRunnable, and kind 1 reports an IntentSender
 * failure to an ActivityResultRegistry. The remaining kinds update views or build and show a
 * tooltip popup whose window, listener and anchor are kept in TooltipPopup's shared fields. A
 * target or extra of the wrong type for the chosen kind fails with a ClassCastException only when
 * run executes.
 */
package app.scan.convert

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.ActivityResultRegistry
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import java.lang.ref.WeakReference

import kotlin.collections.i_2

import app.presentation.TaskRunnable
import app.tools.ChatFragment
import app.ui.ProviderFactory
import app.ads2.ToastHelper

import lib.zj.office.system.OfficeController


import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.BaseUserGuideTestFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.EditFeatureFlags
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors

import tooltip.TooltipDismissListener
import tooltip.TooltipLayoutListener
import tooltip.TooltipPopup

import views.ViewLookup

class DispatchRunnable(
    val target: Any,
    val arg: Int,
    val extra: Any,
    val kind: Int
) : Runnable {

    /**
     * Takes extra before arg and only reorders them into the primary constructor, so both argument
     * orders build the same object.
     */
    constructor(target: Any, extra: Any, arg: Int, kind: Int) : this(target, arg, extra, kind)

    // Each kind selects one deferred UI action on the captured target and extra.
    override fun run() {
        // Assigned only in kind 5: it holds the frame's params when they support margins, and null
        // otherwise.
        val marginLayoutParams: ViewGroup.MarginLayoutParams?
        when (this.kind) {
            0 -> {
                val host = target as ConvertHost
                val convertActivity = host.convertActivity
                // A null activity skips the progress update, but the follow-up task is still
                // posted.
                if (convertActivity != null) {
                    convertActivity.updateProgress(100, 100)
                }

                val executor = AppExecutors.getInstance().uiExecutor
                // The follow-up runs 200 ms later on the UI executor's handler, with extra cast to
                // String; a non-String extra throws here, before anything is posted.
                executor.handler.postDelayed(TaskRunnable(host, extra as String, arg, 2), 200L)
            }
            1 -> {
                val registry = target as ActivityResultRegistry
                val exception = extra as IntentSender.SendIntentException
                // Delivers result code 0 under request code arg, with the exception attached under
                // the androidx IntentSender request action and extra key, so the launcher's
                // contract receives the send failure.
                registry.dispatchResult(
                    arg, 0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }
            2 -> {
                val controller = target as OfficeController
                // Forwards arg and the uncast extra; how they are read is left to the controller.
                controller.handleAction(arg, extra)
            }
            3 -> {
                val fragment = target as BaseUserGuideTestFragment
                fragment.showPage(arg, extra as ViewPager2, true)
            }
            4 -> {
                val activity = target as ReaderMergeChooserActivity
                // Failure path: the loading dialog closes, a toast is shown and the exception
                // passed in extra is printed.
                activity.dismissLoadingDialog()
                ToastHelper.showToastAtOffset(
                    activity,
                    activity.getString(2131953301),
                    true,
                    null,
                    -1
                )
                (extra as Exception).printStackTrace()
                // Refreshes the count from the adapter's current item list, then notifies position
                // arg with a non-empty payload list, so the adapter can do a partial bind instead
                // of a full rebind.
                activity.onItemCountChanged(activity.getAdapter().items.size)
                activity.getAdapter().notifyItemChanged(arg, listOf(""))
            }
            5 -> {
                val frameLayout = target as FrameLayout
                val layoutParams = frameLayout.layoutParams
                // Only margin-capable params can take a start margin; with other params the margin
                // step is skipped, but the params are still reapplied and the group is still
                // shown.
                if (layoutParams !is ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = null
                } else {
                    marginLayoutParams = layoutParams
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.marginStart = arg
                }
                // Reassigning the same params object makes the frame request a new layout, so the
                // changed margin takes effect.
                frameLayout.setLayoutParams(layoutParams)
                (extra as Group).setVisibility(0)
            }
            6 -> {
                // The scroll by arg runs only while the fragment reports its view as active, so a
                // post that arrives after the view is gone does nothing.
                if ((target as ChatFragment).isViewActive()) {
                    (extra as AIChatRecyclerView).smoothScrollDelayed(arg)
                }
            }
            else -> {
                // Any kind other than 0 to 6 builds a tooltip above the view in extra; a tooltip
                // already tracked by TooltipPopup is dismissed first.
                TooltipPopup.dismiss()
                val activity = target as Activity
                val inflated = LayoutInflater.from(activity).inflate(
                    2131558829,
                    null,
                    false
                )
                val popupContainer = inflated as ConstraintLayout
                // Both child views are required: if either is missing, a NullPointerException is
                // thrown whose message ends with that view's resource name.
                val iconView = ViewLookup.findChild(2131362079, inflated) as ImageView?
                    ?: throw NullPointerException(
                        i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpO2hDSSo6IA==", "D4koOcnC") + inflated.getResources().getResourceName(2131362079)
                    )
                val tooltipText = ViewLookup.findChild(2131365443, inflated) as TextView?
                    ?: throw NullPointerException(
                        i_2.k("GWlDczxuCyATZRR1OXIQZHR2XGUVIBBpO2hDSSo6IA==", "D4koOcnC") + inflated.getResources().getResourceName(2131365443)
                    )

                val tooltip = ProviderFactory(4, popupContainer, iconView)

                i_2.k("MW4LbDl0PShaLn0p", "yRCDw5Cx")
                // arg is a dimension resource id, not a pixel count; its pixel size becomes the
                // left and right padding, while top and bottom keep their inflated values.
                val horizontalPadding = activity.getResources().getDimensionPixelSize(arg)
                popupContainer.setPadding(
                    horizontalPadding,
                    popupContainer.getPaddingTop(),
                    horizontalPadding,
                    popupContainer.getPaddingBottom()
                )
                val measureSpecWidth = activity.getResources().getDisplayMetrics().widthPixels
                // Width is limited to at most the screen width and height is unspecified, so the
                // content has a measured size before positionArrow is called.
                popupContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        measureSpecWidth,
                        Integer.MIN_VALUE
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                val locationOnScreen = IntArray(2)
                val anchor = extra as View
                // Window coordinates of the anchor: x feeds the arrow placement and y the popup's
                // vertical position.
                anchor.getLocationInWindow(locationOnScreen)
                TooltipPopup.positionArrow(anchor, tooltip, activity, locationOnScreen[0])
                // Measured again with the same specs after positionArrow, and the height read next
                // sets the vertical offset.
                popupContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(measureSpecWidth, Integer.MIN_VALUE),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                val popupHeight = popupContainer.getMeasuredHeight()
                val anchorHeight = activity.getResources().getDimensionPixelSize(2131165920)

                i_2.k("M2VEUjpvGChPLksp", "ClXsjsiz")
                // -2 for both sizes is WRAP_CONTENT and false leaves the popup unfocusable;
                // outside touches are enabled and a background is set before showing.
                val popupWindow = PopupWindow(popupContainer, -2, -2, false)
                popupWindow.setOutsideTouchable(true)
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, 2131101228))
                popupWindow.setOnDismissListener(TooltipDismissListener())
                // Gravity 8388659 is top|start, so y counts from the window top. The anchor's top
                // minus the popup height minus anchorHeight places the popup above the anchor: for
                // example, anchor y 900, popup 120 and anchorHeight 24 give y 756.
                popupWindow.showAtLocation(anchor, 8388659, 0, locationOnScreen[1] - popupHeight - anchorHeight)
                EditFeatureFlags.shouldShowTooltip = false
                TooltipPopup.popupWindow = popupWindow
                val anchorRef = WeakReference(anchor)

                val listener = TooltipLayoutListener(anchorRef, popupContainer, anchorHeight, anchor, tooltip, activity)
                TooltipPopup.layoutListener = listener
                TooltipPopup.anchorRef = WeakReference(anchor)
                // Registered after the popup is shown; TooltipPopup keeps this same listener
                // object, so it can be found and removed from the tree observer later.
                anchor.getViewTreeObserver().addOnGlobalLayoutListener(listener)
            }
        }
    }
}
