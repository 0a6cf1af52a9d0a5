package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Shows the confirming dialog only if the request is still pending after one second, so fast
 * requests skip it.
 */
internal suspend fun requestProductConfirmAfterDelay(
    isRequestCompleted: Ref.BooleanRef,
    isDialogShown: Ref.BooleanRef,
    dialogShowTime: Ref.LongRef,
    view: TTSRulerDetailBottomSheetView
) {
    // Wait 1000ms before showing the dialog
    delay(1000)

    // Check if request is already completed
    withContext(Dispatchers.Main) {
        // Runs on Main, like finishRequestJob, so the completion check cannot interleave with the
        // completion update.
        showConfirmingDialogIfPending(isRequestCompleted, isDialogShown, dialogShowTime, view)
    }
}
