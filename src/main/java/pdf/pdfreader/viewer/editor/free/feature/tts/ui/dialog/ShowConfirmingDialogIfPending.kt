/*
 * Shows the loading dialog only while the request is still pending, and records when it appeared
 * so that it can be held for at least one second.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import kotlin.jvm.internal.Ref

internal fun showConfirmingDialogIfPending(
    isRequestCompleted: Ref.BooleanRef,
    isDialogShown: Ref.BooleanRef,
    dialogShowTime: Ref.LongRef,
    view: TTSRulerDetailBottomSheetView
) {
    if (!isRequestCompleted.element) {
        isDialogShown.element = true
        dialogShowTime.element = System.currentTimeMillis()
        // Without an activity, the flag and time are still set, but no dialog appears.
        view.activity?.let { act ->
            val dialog = view.ttsConfirmingDialog ?: LoadingDialog(act)
            dialog.show()
            view.ttsConfirmingDialog = dialog
        }
    }
}
