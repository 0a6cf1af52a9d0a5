/*
 * Runs one of 23 click handlers, chosen by the integer kind fixed at construction, and casts the
 * stored target to the dialog, activity, fragment or view that handler acts on. Most branches read
 * or flip state on the target, dismiss something or start a screen. The camera branch also reads
 * the shared captured-image list from AppStateHolder and builds a launch intent from the
 * activity's state. Any kind above 21 or below 0 reaches the signature-pad redo branch, and a kind
 * paired with the wrong target type fails at the cast.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ads2.PrefsHelper2
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.dialog.RenameDialog
import app.imageconfig.ImageItem
import app.ui.dialog.SortOptionHolder
import state.AppStateHolder
import app.pdfreader.bridge.ReaderCallbacks
import app.util.TextJoiner
import app.view.ViewUtils
import app.binding.ItemViewHolder
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.BillingPromoDialog
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.MoveDestinationSelectActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.CameraMode
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TTSRulerDetailBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugIAPConfigFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.DrawSignView
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignaturePad

/** Several click handlers sharing one class; [kind] selects which one runs. */
class ViewClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is used only by kinds 5 and 19.
     */
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> (this.target as LoadingDialog).dismiss()
            1 -> {
                val dialog = this.target as ThumbnailPreviewDialog
                // The action listener runs before cancel, so it runs while the dialog is still
                // open.
                dialog.actionListener?.invoke()
                dialog.cancel()
            }

            2 -> {
                val dialog = this.target as FadingPopup
                // While the dialog is throttled or verifying, clicks do nothing. When isDismissing
                // is set, the click acts as a retry: it clears the flag, shows loading and calls
                // onRetry.
                if (!dialog.isThrottled && !dialog.isVerifying) {
                    if (dialog.isDismissing) {
                        dialog.isDismissing = false
                        dialog.showLoading()
                        dialog.callback.onRetry()
                    } else {
                        // With no confirm listener or an empty password, the input is shaken
                        // instead of submitting. The animator is created on first need and then
                        // reused, and it stays null when there is no input view.
                        if (dialog.confirmListener == null || TextUtils.isEmpty(dialog.getPassword())) {
                            if (dialog.blinkAnimator == null) {
                                val input: EditText? = dialog.passwordInput
                                if (input != null) {
                                    dialog.blinkAnimator = ShakeAnimations.createShakeAnimator(input)
                                }
                            }
                            val animator: ObjectAnimator? = dialog.blinkAnimator
                            animator?.start()
                            return
                        }
                        dialog.confirmListener?.onSubmit()
                    }
                }
            }

            3 -> {
                val sortHolder = this.target as SortOptionHolder
                // Toggles the option, then copies the new value to the check view's selected state
                // when both a holder and a check view exist.
                sortHolder.option.checked = !sortHolder.option.checked
                val checked = sortHolder.option.checked
                val itemHolder = sortHolder.holder as ItemViewHolder?
                if (itemHolder != null) {
                    val checkView = itemHolder.checkView
                    if (checkView != null) {
                        checkView.isSelected = checked
                    }
                }
            }

            4 -> {
                val activity = this.target as SecurityResetPswActivity
                // The flag is flipped first and the branch tests the old value. An old value of
                // false shows the text in plain form, and true masks it again.
                val wasVisible = activity.isPasswordHidden
                activity.isPasswordHidden = !wasVisible
                if (!wasVisible) {
                    activity.binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                    activity.binding.visibilityButton.setImageResource(2131231815)
                } else {
                    activity.binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    activity.binding.visibilityButton.setImageResource(2131231816)
                }
                // After the switch, the cursor is placed after the last character of any non-empty
                // text.
                val text: Editable? = activity.binding.passwordEdit.getText()
                if (text != null && !TextUtils.isEmpty(text.toString())) {
                    val password = text.toString()
                    activity.binding.passwordEdit.setSelection(password.length)
                }
            }

            5 -> {
                val activity = this.target as PDFCreatorActivity
                // Clicks are ignored while creating. Otherwise the blank style is set before
                // selectPageStyle receives the clicked view.
                if (!activity.isCreating()) {
                    activity.pageStyle = PageStyle.Blank
                    activity.selectPageStyle(v)
                }
            }

            6 -> (this.target as PDFPageManagerActivity).onBackPressed()

            7 -> (this.target as RenameDialog).dismiss()
            8 -> (this.target as ReaderAIPreviewActivity).onBackClick()

            9 -> {
                val dialog = this.target as BillingPromoDialog
                // Cancels the dialog's timer, if one exists, before dismissing.
                val timer = dialog.timer
                timer?.cancel()
                dialog.dismiss()
            }

            10 -> {
                val activity = this.target as MoveDestinationSelectActivity
                // The screen finishes only when ensureNormalMode returns true, and it stays open
                // when it returns false.
                if (activity.selectModeViewModel.ensureNormalMode()) {
                    activity.finish()
                }
            }

            11 -> (this.target as Pdf2ImagePicPreviewActivity).postAdVisibility(false)
            12 -> {
                val activity = this.target as CameraActivity
                // While processing, a click first cancels an ongoing auto capture and returns. If
                // no auto capture is running, the overlay is hidden and the flow continues.
                if (activity.isProcessing) {
                    if (activity.getAutoCaptureHelper().isCapturing()) {
                        activity.getAutoCaptureHelper().cancelCapture()
                        return
                    }
                    val overlay: ConstraintLayout = activity.getBinding().overlayLayout
                    ViewUtils.hide(overlay)
                }
                // Nothing is logged or launched when the shared captured-image list is null or
                // empty.
                val images = AppStateHolder.capturedImages.value as ArrayList<*>?
                if (images != null && !images.isEmpty()) {
                    // Four analytics events are logged before launch, each labelled with
                    // activity.pages() joined to a fixed suffix.
                    EventLogger.logWithLabel(activity, kotlin.collections.i_2.k("J2NRbjZhbQ==", "JBrJc8L8"),
                        kotlin.collections.i_2.k("J2NRbjZhAV8RaAp0P18WbD1jaw==", "LvKZptno"),
                        TextJoiner.join(activity.pages(), "_total"), false)
                    EventLogger.logWithLabel(activity, kotlin.collections.i_2.k("J2NRbjZhbQ==", "3JOVNQvp"),
                        kotlin.collections.i_2.k("K2MMbjthNV8EaDx0G18mbDxjaw==", "eSKNlDj8"),
                        TextJoiner.join(activity.pages(), "_", activity.workflowTag()), false)
                    EventLogger.logWithLabel(activity, kotlin.collections.i_2.k("J2VcZTZ0M2kMYQJl", "2AfdLeXI"),
                        kotlin.collections.i_2.k("MW0Kcz1sPWMAXzBsHWNr", "CWAVme5c"),
                        TextJoiner.join(activity.pages(), "_camera"), false)
                    EventLogger.logWithLabel(activity, kotlin.collections.i_2.k("K2UBZTt0B2kZYTRl", "FDMC65bj"),
                        kotlin.collections.i_2.k("J2VcZTZ0GmkEdzpzOG93", "CzLh183j"),
                        TextJoiner.join(activity.pages(), "_camera"), false)
                    val intent = Intent(activity, ReaderSelectImagePreviewActivity::class.java)
                    // The preview opens on the most recently captured image, which is the last
                    // element of the list.
                    intent.putExtra(kotlin.collections.i_2.k("M2UUXzxpK3AYYSpfBHIgdjxlIV9bZA==", "8g6e0uzN"),
                        (images[images.lastIndex] as ImageItem).path)
                    intent.putExtra(kotlin.collections.i_2.k("K28Ycjtl", "QSvQIFHB"),
                        kotlin.collections.i_2.k("O2EAZSph", "agAgNuHF"))
                    intent.putExtra(kotlin.collections.i_2.k("MnJfbQp3A3IKZglvdw==", "mnX4R4Zs"), activity.toolType)
                    // The camera mode is passed as its ordinal, so the receiver must map it back
                    // using the same enum order.
                    intent.putExtra(kotlin.collections.i_2.k("JWUfXw9hHGVFYThtXWRl", "wrNflqCO"), activity.cameraMode.ordinal)
                    intent.putExtra(kotlin.collections.i_2.k("KnMSclhtEWhecmQ=", "xYCT7Eyr"), activity.isMultiPick)
                    intent.putExtra(kotlin.collections.i_2.k("IHVCbgF5HGU=", "gIZr1wek"), activity.turnPageModeIndex)
                    intent.putExtra(kotlin.collections.i_2.k("PXNvcjB0DWtl", "uGdLjZpG"), activity.sourceMode == 0)
                    kotlin.collections.i_2.putRouteParm(intent, activity.routeInfo())
                    // Optional extras follow: the from tag only when non-null, the page count only
                    // when positive, and the auto-capture pair only when processing in Scan mode.
                    val fromTag = activity.fromTag()
                    if (fromTag != null) {
                        intent.putExtra(kotlin.collections.i_2.k("MnJfbQ==", "KmnMDnAJ"), fromTag)
                    }
                    if (activity.scanPageCount > 0) {
                        intent.putExtra(kotlin.collections.i_2.k("OXUZbwdjN3UadA==", "ceMOaRmJ"), activity.scanPageCount)
                    }
                    if (activity.isProcessing && activity.cameraMode == CameraMode.Scan) {
                        intent.putExtra(kotlin.collections.i_2.k("IXNSXzt1AW9oaAJsQmVy", "KUT7ZueY"), true)
                        intent.putExtra(kotlin.collections.i_2.k("N2FAdCByCV8MbwFl", "fpdGp83z"),
                            activity.getAutoCaptureHelper().captureMode)
                    }
                    activity.pickImageLauncher.a(intent)
                }
            }

            13 -> {
                val activity = this.target as ExtractSignCameraActivity
                // The flag is set before the view model is asked to capture.
                activity.undoAnimation = true
                activity.getViewModel().capture()
            }

            14 -> {
                val activity = this.target as ImageCropActivity
                val currentItem = activity.binding.viewPager.currentItem
                // Advances only when a next page exists. With 3 images, current item 2 is the last
                // page and nothing happens. Any exception thrown by showPage is swallowed by
                // runCatching.
                if (currentItem < activity.cropAdapter.images.size - 1) {
                    val next = currentItem + 1
                    runCatching { activity.showPage(next) }
                }
            }

            15 -> {
                val bottomSheet = this.target as TTSRulerDetailBottomSheetView
                // Hides the sheet first, then notifies the close listener if one is set.
                bottomSheet.hide()
                val onClose = bottomSheet.onCloseListener
                if (onClose != null) {
                    onClose.invoke()
                }
            }

            16 -> (this.target as ReaderMergeChooserActivity).searchFocused = true
            17 -> (this.target as RecentAddedActivity).finishToHome()

            18 -> {
                // Writes false to a preference flag and shows a toast, then closes the debug
                // screen.
                PrefsHelper2.getInstance(ReaderPdfApplication.appContext())
                    .putBoolean(kotlin.collections.i_2.k("JmVRZDByM2QEYhBnD20aZGU=", "VXN3XM4I"), false)
                ReaderCallbacks.showToast(ReaderPdfApplication.appContext(), "PGUPdT_l77KRheDp460=", "daqp1oF1", 0)
                (this.target as ReaderDebugActivity).finish()
            }

            19 -> {
                // The intent's context comes from the clicked view, but the fragment starts the
                // activity.
                val intent = Intent(v.getContext(), SubscriptionBlackFridayActivity::class.java)
                (this.target as DebugIAPConfigFragment).startActivity(intent)
            }

            // Shows one of the fragment's string resources as a toast through ToastHelper.
            20 -> ToastHelper.showToastAtOffset(ReaderPdfApplication.appContext(), (this.target as DebugFragment).getString(2131952915), true, null, -1)
            21 -> {
                val fragment: Fragment = this.target as SettingFragment
                // A new chooser sheet is built on each click, and a ConversionCallback bound to
                // this fragment is attached before the sheet is shown.
                val sheet = AppChooserSheet(fragment.requireContext())
                sheet.callback = ConversionCallback(fragment, 25)
                sheet.show()
            }

            else -> {
                val signView = this.target as DrawSignView
                // The click is logged even when there is nothing to redo.
                EventLogger.log(signView.getContext(), kotlin.collections.i_2.k("P2kebBxzGWdu", "jHYrCps9"),
                    kotlin.collections.i_2.k("K2kKbgdkKmEDXyFlF28zZSdfNWxbY2s=", "0xtKVvEE"))
                val pad = signView.binding.signaturePad
                val redoActions = pad.redoActions
                // Redo: move the last undone action back onto the pad and redraw it.
                if (!redoActions.isEmpty()) {
                    // Only line and curve segments are redrawn through applySegment. Any other
                    // action type is still added to the pad's actions and removed from the redo
                    // list.
                    val action = redoActions[redoActions.size - 1] as SignaturePad.Action
                    pad.actions.add(action)
                    if (action is SignaturePad.LineSegment) {
                        val color = action.color
                        pad.applySegment(action.path, color)
                    } else if (action is SignaturePad.CurveSegment) {
                        pad.applySegment(action.path, action.color)
                    }
                    // The same element ends up moved from the redo list to the actions list, so
                    // the two stay in step.
                    redoActions.removeAt(redoActions.size - 1)
                    pad.invalidate()
                    val listener = pad.listener
                    // A non-null listener must be a DrawSignView, or the cast fails. refreshState
                    // runs after the pad has been invalidated.
                    if (listener != null) {
                        (listener as DrawSignView).refreshState()
                    }
                }
            }
        }
    }
}
