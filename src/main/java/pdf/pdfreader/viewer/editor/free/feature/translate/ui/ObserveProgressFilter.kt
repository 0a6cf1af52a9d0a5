/*
 * Forwards a TranslateUiState to the wrapped upstream collector only if it belongs to the
 * activity's current task. States from other tasks are dropped.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFTranslateViewModel

class ObserveProgressFilter(
    private val upstream: FlowCollector<PDFTranslateViewModel.TranslateUiState>,
    private val activity: TranslatePDFFileActivity
) : FlowCollector<PDFTranslateViewModel.TranslateUiState> {
    override suspend fun emit(value: PDFTranslateViewModel.TranslateUiState) {
        // taskId is used both as a lower bound on timestamp and, as a string, as the expected id.
        // A state from an older task fails either check.
        if (value.timestamp >= activity.taskId
            && value.id == activity.taskId.toString()
        ) {
            upstream.emit(value)
        }
    }
}
