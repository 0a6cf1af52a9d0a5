/*
 * Routes every click to one of nineteen behaviours chosen by the fixed action code, after casting
 * the stored target to the type that code expects. Actions 0–18 each name one target type; every
 * other code falls to the final branch, which treats the target as the home fragment. Most
 * branches either close a dialog, update its fields, toggle a selection or crop flag on an
 * activity and then ask it to redraw, or pick a subscription plan. The only state is the immutable
 * target and action pair, so one instance serves one button for its whole life.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.EventLogger as EventReporter
import app.binding.ItemViewHolder
import app.dialog.BaseDialog
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem

import spans.SpanHelper
import strings.StringHelper
import app.textfield.PasswordFieldHolder
import app.ui.dialog.SortOptionHolder
import app.ui.sheet.SheetFragment
import analytics.AiFilterEvents
import analytics.EventLogger
import analytics.EventParams
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.office.DialogActionHandler
import pdf.pdfreader.viewer.editor.free.ui.act.AiReadAloudTermsActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugSettingsFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.ReaderHomeConstants

// Shared click handler; action selects which kind of object target is and what to do with it.
class ClickDispatcher2(val target: Any, val action: Int): View.OnClickListener {
    /**
     * A target whose type does not match the action throws ClassCastException at the cast, before
     * any work in that branch.
     */
    override fun onClick(v: View) {
        when(action) {
            // Clears the input and hides the clicked view; INVISIBLE keeps the view's layout
            // space, unlike GONE.
            0 -> {
                val dialog = target as InputDialog

                if (dialog.editText != null) {
                    dialog.editText!!.setText("")
                }

                v.visibility = View.INVISIBLE
            }
            // A URL that is empty or only whitespace leaves safeUrl null, so the confirm callback
            // runs instead of opening a link.
            1 -> {
                val dialog = target as LinkTextDialog

                val url = dialog.url
                var safeUrl: String? = null
                if (url.isNotEmpty() && !url.isBlank()) {
                    safeUrl = url
                }

                val confirm: () -> Unit = dialog.onConfirm
                if (safeUrl != null) {
                    // If starting the view intent fails, for example because no app can handle the
                    // URI, the confirm callback runs as the fallback.
                    try {
                        val intent = Intent(kotlin.collections.i_2.k("", ""), Uri.parse(safeUrl))
                        v.context.startActivity(intent)
                    } catch (_: Exception) {
                        confirm.invoke()
                    }
                } else {
                    confirm.invoke()
                }

                // The dialog closes on every path, whether the link opened or confirm ran.
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as FaqContactDialog
                dialog.cancel()
            }
            // The listener hears the cancel before the dialog closes; a null listener just skips
            // that step.
            3 -> {
                val dialog = target as ConfirmDialog2
                dialog.listener?.cancel()

                dialog.dismiss()
            }
            // A non-null dismissOverride decides alone; for example, false keeps the dialog open
            // even when canDismissOnOutsideTouch would return true.
            4 -> {
                val dialog = target as BaseDialog
                val dismissOverride = dialog.dismissOverride
                val allow = if (dismissOverride != null) {
                    dismissOverride
                } else {
                    dialog.canDismissOnOutsideTouch()
                }

                if (allow) {
                    dialog.dismiss()
                }
            }
            // Writes sort mode 0 and selects the ascending button while clearing the descending
            // one; a null binding changes only the option.
            5 -> {
                val holder = target as SortOptionHolder
                holder.option.sortMode = 0
                (holder.binding as ItemViewHolder?)?.ascendingButton?.isSelected = true
                (holder.binding as ItemViewHolder?)?.descendingButton?.isSelected = false
            }
            // Switches between masked and plain text by swapping the transformation method.
            6 -> {
                val holder = target as PasswordFieldHolder
                if (holder.passwordField != null) {
                    // The caret position is saved before the swap so it can be put back
                    // afterwards; a value of -1 means there is no selection, so nothing is
                    // restored.
                    val currentCursor = holder.passwordField!!.selectionEnd

                    if (holder.passwordField != null && holder.passwordField!!.transformationMethod is PasswordTransformationMethod) {
                        holder.passwordField!!.transformationMethod = null
                    } else {
                        holder.passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (currentCursor >= 0) {
                        holder.passwordField!!.setSelection(currentCursor)
                    }

                    holder.refreshState()
                }
            }
            // Allowing state loss lets the sheet close even after the host saved its state; any
            // other exception is printed and the click is otherwise ignored.
            7 -> {
                val fragment: androidx.fragment.app.DialogFragment = target as SheetFragment
                try {
                    fragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Only acts while no document is being created.
            8 -> {
                val activity = target as PDFCreatorActivity
                if (!activity.isCreating()) {
                    val pageNumber: Int
                    try {
                        // Text that is not an integer ends the click with nothing changed; for
                        // example, "3" becomes "4", and then the buttons are refreshed.
                        pageNumber = activity.binding.pageCountText.getText().toString().toInt()
                    } catch (e: Exception) {
                        return
                    }
                    activity.binding.pageCountText.setText((pageNumber + 1).toString())
                    activity.updateButtons()
                }
            }
            9 -> {
                val activity = target as BaseAISubscriptionActivity
                // The !! throws if the view model has not been set yet; actions 9 and 10 differ
                // only in choosing MONTH or YEAR.
                activity.viewModel!!.selectSubscription(SubscriptionType.MONTH)
            }
            10 -> {
                val activity = target as SubscriptionDarkSplashW2Activity
                activity.viewModel!!.selectSubscription(SubscriptionType.YEAR)
            }
            // The event is logged before the target is cast, so it is recorded even when the
            // select state is then toggled.
            11 -> {
                val context = ReaderPdfApplication.getAppContext()
                EventLogger.logEvent(context, StringHelper.join("", "", context, "", ""), kotlin.collections.i_2.k("", ""))
                val activity = target as OCRSelectPDFPageActivity
                // Acts as a toggle: when every page is selected, the checkbox is cleared and all
                // pages are deselected; otherwise, the checkbox is set and allPages becomes the
                // selection.
                if (activity.isAllSelected()) {
                    activity.getBinding().selectAllCheckBox.setChecked(false)
                    activity.getViewModel().deselectAll()
                } else {
                    activity.getBinding().selectAllCheckBox.setChecked(true)
                    activity.getViewModel().selectAll(activity.allPages)
                }
            }
            12 -> {
                val activity = target as Pdf2ImageLongPicPreviewActivity
                activity.setLoadState(false)
            }
            // Same toggle as action 11, but here selectAll receives selectedPages.
            13 -> {
                val activity = target as Pdf2ImagePicPreviewActivity
                if (activity.checkAllSelectedAndReport()) {
                    activity.binding.selectAllView.isChecked = false
                    activity.viewModel.deselectAll()
                } else {
                    activity.binding.selectAllView.isChecked = true
                    activity.viewModel.selectAll(activity.selectedPages)
                }
            }
            14 -> {
                val activity = target as ExtractSignCameraActivity
                // The animation flag is set before capture starts.
                activity.isFirstAnimationRunning = true
                activity.viewModel.startCapture()
            }
            // Flips auto-crop on the current image and clears the manual-crop and cached
            // auto-crop-area flags, so the next draw recomputes the crop.
            15 -> {
                val activity = target as ImageCropActivity
                val viewModel = activity.cropViewModel
                var pageIndex = -1
                // getOrNull keeps an out-of-range index from throwing; for example, currentIndex 2
                // with two images gives null, pageIndex stays -1 and nothing is redrawn.
                val item = viewModel.images.getOrNull(viewModel.currentIndex) as ImageItem?
                val config = if (item != null) item.config else null
                if (config != null) {
                    config.isApplyAutoCrop = !config.isApplyAutoCrop
                    config.isUserManualCrop = false
                    config.isGetAutoCropArea = false
                    pageIndex = viewModel.currentIndex
                }

                // Any pending crop is dropped before the page is redrawn with only the crop-state
                // payload.
                if (pageIndex >= 0) {
                    activity.clearCropPending()
                    activity.refreshPage(pageIndex, ImageAdjustPayload.CROP_STATE)
                }
            }
            // Same flip as action 15, but the page index comes from turnMode.
            16 -> {
                val activity = target as ImageCropByAdjustActivity
                val viewModel = activity.viewModel
                var pageIndex = -1
                val item = viewModel.pages.getOrNull(viewModel.turnMode) as ImageItem?
                val config = if (item != null) item.config else null
                if (config != null) {
                    config.isApplyAutoCrop = !config.isApplyAutoCrop
                    config.isUserManualCrop = false
                    config.isGetAutoCropArea = false
                    pageIndex = viewModel.turnMode
                }

                if (pageIndex >= 0) {
                    val viewModel2 = activity.viewModel
                    // The config is read again after the flip, so the log records the new state;
                    // for example, auto-crop that was off before the click is logged as true.
                    val item2 = viewModel2.pages.getOrNull(viewModel2.turnMode) as ImageItem?
                    var config2: ImageConfig? = null
                    if (item2 != null) {
                        config2 = item2.config
                    }

                    val isOn = config2 != null && config2.isApplyAutoCrop
                    AiFilterEvents.logFunction(isOn, activity.getFileSuffix(), null, null)
                    activity.clearCropPending()
                    activity.refreshPage(pageIndex, ImageAdjustPayload.CROP_STATE)
                }
            }
            17 -> {
                val activity = target as AiReadAloudTermsActivity
                activity.finish()
            }
            // Does nothing when the fragment has no host context.
            18 -> {
                val fragment = target as DebugSettingsFragment
                val hostContext = fragment.hostContext
                if (hostContext != null) {
                    val free = hostContext.getString(R.string.app_name_free)
                    val reader = hostContext.getString(R.string.file_reader)
                    val fullFeature = hostContext.getString(R.string.full_feature, hostContext.getString(R.string.reading),
                        hostContext.getString(R.string.convert_image))
                    // The format arguments are passed in the order app name, reader name,
                    // full-feature text.
                    val formatted = String.format(StringHelper.concatWithCheck("", "", fullFeature, "", ""), *arrayOf<Any?>(free, reader, fullFeature))
                    kotlin.collections.i_2.k("", "")
                    // The whole formatted text is colored with the color_FFB921 resource before it
                    // becomes the dialog content, with the rate string as the button label.
                    val span = SpanHelper.applySpan(formatted, ForegroundColorSpan(ContextCompat.getColor(hostContext, R.color.color_FFB921)))
                    val dialog = MessageDialog2(hostContext, DialogActionHandler(5))
                    val rate = hostContext.getString(R.string.rate)
                    dialog.setContent(span, rate)
                    dialog.show()
                    EventReporter.logEvent(hostContext, kotlin.collections.i_2.k("", ""),
                        kotlin.collections.i_2.k("", ""), EventParams.DEFAULT, false)
                }
            }
            else -> {
                // Any action outside 0–18 lands here; the selection is updated with 1 and the
                // adapter's flags only when both the adapter and its flag list are non-null.
                val fragment = target as ReaderHomeConstants
                val coverAdapter = fragment.coverAdapter
                if (coverAdapter != null) {
                    val selectedFlags: ArrayList<*>? = coverAdapter.selectedFlags
                    if (selectedFlags != null){
                        fragment.updateSelection(1, selectedFlags)
                    }
                }
            }
        }
    }
}
