/*
 * Finishes the inflation of two kinds of ViewStub, selected by kind, and wires the inflated views
 * into the owning activity. Kind 0 binds a subscription overlay in
 * SubscriptionBlackFridayActivity, fills its message with highlighted text, starts its animation
 * and stores the binding. Any other kind binds the crop panel of ImageAdjustActivity and attaches
 * a click listener to each control. It then switches every page in the view model to crop mode and
 * hands the updated page list and UI state to the view model. The crop branch needs every child
 * view; if one is missing it throws before any listener is attached.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import actions.ActivityClickAction
import android.content.Context
import android.text.TextPaint
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CropPanelBinding
import callbacks.PairClickListener
import clicks.KindClickListener
import com.airbnb.lottie.LottieAnimationView
import handlers.ActivityClickHandler
import java.util.ArrayList
import models.AdjustImageItem
import databinding.OverlayBinding
import app.pdfreader.bridge.helpers.AttributionCallback
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.AdjustActionListener
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.AdjustClickListener
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ImageAdjustViewModel
import uistate.AdjustUiState
import views.ViewLookup

class BillingStubInflater(val owner: BasePdfActivity, val kind: Int) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        when (kind) {
            0 -> {
                val activity: SubscriptionBlackFridayActivity = owner as SubscriptionBlackFridayActivity
                // The activity is marked as having inflated its stub before any of the binding
                // steps below run.
                activity.stubInflated = true
                // The root then gets BillingClickListener kind 0, which does nothing; setting any
                // click listener makes the root clickable, so taps on the overlay stop there.
                val item: OverlayBinding = OverlayBinding.bind(inflated)
                (item.root as ConstraintLayout).setOnClickListener(BillingClickListener(0))
                val tvContent: TextView = item.messageView as TextView
                val context: Context = tvContent.context
                // The message resource takes one argument, the value from
                // AttributionCallback.checkAndDecode, and the result goes to gradientHighlight
                // together with the TextView's own paint.
                val contentText: String = activity.getString(
                    R.string.subs_message, AttributionCallback.checkAndDecode("", "", context, "", "")
                )
                val textPaint: TextPaint = tvContent.paint
                tvContent.text = SubscriptionDarkTestActivity.gradientHighlight(context, contentText, textPaint)
                item.animationView.playAnimation()
                activity.overlayBinding = item
            }
            else -> {
                // 逐个绑定裁剪面板的子视图，缺失时报告对应的 id
                var missingId = 2131362649
                val lineView: View? = ViewLookup.findChildById(2131362649, inflated)
                if (lineView != null) {
                    missingId = 2131362650
                    val arrowView = ViewLookup.findChildById(2131362650, inflated) as AppCompatImageView?
                    if (arrowView != null) {
                        missingId = 2131362651
                        val ratioLayout = ViewLookup.findChildById(2131362651, inflated) as LinearLayout?
                        if (ratioLayout != null) {
                            missingId = 2131362652
                            val ratioText = ViewLookup.findChildById(2131362652, inflated) as TextView?
                            if (ratioText != null) {
                                missingId = 2131362653
                                val leftButton = ViewLookup.findChildById(2131362653, inflated) as AppCompatImageView?
                                if (leftButton != null) {
                                    missingId = 2131362654
                                    val rightButton = ViewLookup.findChildById(2131362654, inflated) as AppCompatImageView?
                                    if (rightButton != null) {
                                        // The root is the inflated view itself and needs no
                                        // lookup; it fills two slots of CropPanelBinding.
                                        val rootLayout = inflated as ConstraintLayout
                                        missingId = 2131362656
                                        val firstActionLayout = ViewLookup.findChildById(2131362656, inflated) as LinearLayout?
                                        if (firstActionLayout != null) {
                                            missingId = 2131362657
                                            val secondActionLayout = ViewLookup.findChildById(2131362657, inflated) as LinearLayout?
                                            if (secondActionLayout != null) {
                                                val item = CropPanelBinding(
                                                    rootLayout, lineView, arrowView, ratioLayout, ratioText,
                                                    leftButton, rightButton, rootLayout, firstActionLayout, secondActionLayout
                                                )
                                                // Listeners are attached only after every view was
                                                // found, so a failed bind never leaves a partly
                                                // wired panel.
                                                rootLayout.setOnClickListener(KindClickListener(1))
                                                val activity: ImageAdjustActivity = owner as ImageAdjustActivity
                                                leftButton.setOnClickListener(ActivityClickHandler(activity, 18))
                                                rightButton.setOnClickListener(AdjustClickListener(activity, 1))
                                                firstActionLayout.setOnClickListener(ActivityClickAction(activity, 16))
                                                secondActionLayout.setOnClickListener(AdjustActionListener(activity, 1))
                                                // Unlike the other controls, the ratio row's
                                                // listener receives the new binding as well as the
                                                // activity.
                                                ratioLayout.setOnClickListener(PairClickListener(2, activity, item))
                                                activity.cropBinding = item
                                                val viewModel: ImageAdjustViewModel = activity.viewModel()
                                                val imageProcessors: ArrayList<AdjustImageItem> = viewModel.pages
                                                // Each page is reset for cropping: adjustType
                                                // becomes CROP and any adjustResult is dropped,
                                                // while cropResult is cleared only when cropState is
                                                // still default, so a page with a non-default crop
                                                // keeps its result.
                                                imageProcessors.forEach { page ->
                                                    page.adjustType = ImageAdjustType.CROP
                                                    page.adjustResult = null
                                                    if (page.cropState.isDefault()) {
                                                        page.cropResult = null
                                                    }
                                                    page.notifyChanged()
                                                }
                                                // The mode switches to CROP only after all pages are
                                                // updated, and then the same list object is passed
                                                // to pagesData.j.
                                                viewModel.uiState.k(null, AdjustUiState.withMode(ImageAdjustPageMode.CROP))
                                                viewModel.pagesData.j(imageProcessors)
                                                // Success returns here, so the code below runs only
                                                // when a lookup failed.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the missing id into a readable resource name for the
                // exception message.
                val resourceName = inflated.resources.getResourceName(missingId)
                throw NullPointerException(kotlin.collections.i_2.k("", "") + resourceName)
            }
        }
    }
}
