/*
 * Collects the application's OCR workflow flow and hands each value to an OcrFlowCollector bound
 * to this activity.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

internal suspend fun ReaderImg2PDFChooseActivity.collectOcrFlow() {
    ReaderPdfApplication.instance().ocrFlow.collect(OcrFlowCollector(this))
}
