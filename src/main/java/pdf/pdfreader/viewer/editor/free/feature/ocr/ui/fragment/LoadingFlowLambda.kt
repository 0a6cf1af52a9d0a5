/*
 * Collects the view model's upload state and shows a loading dialog for SHOW_LOADING, dismissing
 * it for any other state. The dialog is created once and reused on later loads. Each show also
 * stores the current time in fragment.timestamp, which fillOcrText reads to log elapsed time.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.dialog.OCRLoadingDialog

internal suspend fun collectLoadingState(fragment: OCRResultFragment) {
    fragment.viewModel.state
        .collect { state ->
            if (state === OcrUploadResult.SHOW_LOADING) {
                EventLogger.logLoadingShown()
                // fillOcrText reads this and resets it to 0 once it logs the time until results
                // arrive.
                fragment.timestamp = System.currentTimeMillis()
                if (fragment.loadingDialog != null) {
                    fragment.loadingDialog!!.show()
                } else {
                    // Without a context, this emission is skipped and no dialog is created.
                    val ctx = fragment.context ?: return@collect
                    fragment.loadingDialog = OCRLoadingDialog(ctx)
                    fragment.loadingDialog!!.show()
                }
                // The cancel listener is created again on every loading state.
                fragment.loadingDialog?.setOnCancelListener(LoadingCancelListener(fragment))
            } else {
                fragment.loadingDialog?.dismiss()
            }
        }
}
