/*
 * Fetches the billing status, then switches to the main dispatcher so that finishRequestJob can
 * update the views and dialogs with the result.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.tts.TTSProductConfirmRequester

internal suspend fun runRequestJob(
    view: TTSRulerDetailBottomSheetView,
    isRequestCompleted: Ref.BooleanRef,
    showUI: Boolean,
    isDialogShown: Ref.BooleanRef,
    dialogShowTime: Ref.LongRef
) {
    // Runs in the caller's context; a null result takes the error path in finishRequestJob.
    val billingStatus = TTSProductConfirmRequester.requestBillingStatus(view.context)

    // Request completed, handle the result
    withContext(Dispatchers.Main) {
        finishRequestJob(isRequestCompleted, showUI, isDialogShown, dialogShowTime, billingStatus, view)
    }
}
