/*
 * Handles the result of a billing-status request on the bottom sheet. It first flags the request
 * as complete, so a pending delayed call to showConfirmingDialogIfPending, which shares these Ref
 * values, will not show the loading dialog. If that dialog is already up, it stays visible for at
 * least one second. Then a non-null status is applied; a null one, with UI, either shows the error
 * dialog or retries. The loading dialog is dismissed last.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import app.ui.TtsErrorDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.BillingStatus
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.ui.dialog.TTSErrType
import app.ads2.ToastHelper

internal suspend fun finishRequestJob(
    isRequestCompleted: Ref.BooleanRef,
    showUI: Boolean,
    isDialogShown: Ref.BooleanRef,
    dialogShowTime: Ref.LongRef,
    billingStatus: BillingStatus?,
    view: TTSRulerDetailBottomSheetView
) {
    // Mark request as completed
    isRequestCompleted.element = true

    // Request completed, now hide the dialog if it was shown
    if (showUI && isDialogShown.element) {
        // If dialog was shown less than 1000ms ago, wait for the remaining time
        val timeSinceShown = System.currentTimeMillis() - dialogShowTime.element
        // Example: if the dialog was shown 300 ms ago, the code waits 700 ms more before changing
        // anything, so the loading dialog does not just flash.
        if (timeSinceShown < 1000) {
            delay(1000 - timeSinceShown)
        }
    }

    if (billingStatus != null) {
        view.apply {
            applyProductConfirm(billingStatus)
            if (showUI) {
                ToastHelper.showToastWithStatusIcon(
                    context,
                    true,
                    context.getString(R.string.allow_detect_success),
                    false,
                    R.drawable.ic_checkmark_toast
                )
            }
        }
    } else {
        if (showUI) {
            view.apply {
                // When the error dialog is enabled, the sheet is hidden and a single error dialog
                // is reused across failures; otherwise the confirm request is retried at once.
                if (BillingConfigImpl.instance.shouldShowTtsErrorDialog()) {
                    enableConfirmButton(this)
                    hide()
                    val dialog = errorDialog
                    if (dialog != null) {
                        dialog.show()
                    } else {
                        // The new dialog is stored in errorDialog, so later failures show the same
                        // instance.
                        errorDialog = TtsErrorDialog(
                            context, TTSErrType.VoiceErr,
                            context.resources.getString(R.string.alert_failed_to_play_premium),
                            context.resources.getString(R.string.alert_failed_to_play_please_try_again),
                            context.resources.getString(R.string.btn_retry),
                            context.resources.getString(R.string.btn_cancel)
                        ).also { dialog ->
                            dialog.listener = AdTask(this)
                            dialog.show()
                        }
                    }
                } else {
                    retryProductConfirm()
                }
            }
        }
    }

    // Dismiss the dialog if it was shown
    if (showUI && isDialogShown.element) {
        view.ttsConfirmingDialog?.dismiss()
    }
}
