package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow

/**
 * Clears the application's OCR workflow whenever a non-null one is emitted.
 */
internal object WorkFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val check: OCRWorkFlow? = value as OCRWorkFlow?
        if (check != null) {
            ReaderPdfApplication.getInstance().updateWorkFlow(null)
        }
    }
}
