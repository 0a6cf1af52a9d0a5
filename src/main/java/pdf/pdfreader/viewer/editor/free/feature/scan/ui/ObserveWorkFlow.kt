package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * Collects the application's OCR workflow with [WorkFlowCollector].
 */
internal suspend fun ImageAdjustActivity.observeWorkFlow() {
    ReaderPdfApplication.getInstance().workFlow.collect(WorkFlowCollector)
}
