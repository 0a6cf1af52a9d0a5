/*
 * Closes the choose activity when the OCR workflow switches to the camera tool, the choose tool or
 * image preview. Null and all other values are ignored.
 */
package pdf.pdfreader.viewer.editor.free.ui.convert

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow

class OcrFlowCollector(
    private val activity: ReaderImg2PDFChooseActivity
) : FlowCollector<OCRWorkFlow?> {
    override suspend fun emit(value: OCRWorkFlow?) {
        if (value === OCRWorkFlow.TOOLS_CAMERA || value === OCRWorkFlow.TOOLS_CHOOSE || value === OCRWorkFlow.IMG_PREVIEW) {
            activity.finish()
        }
    }
}
