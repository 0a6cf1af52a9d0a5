package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow

internal suspend fun observeOcrFlow(activity: CameraActivity) {
    val app = ReaderPdfApplication.getInstance()
    app.ocrWorkFlow.collect { state ->
        if (state == OCRWorkFlow.TOOLS_CAMERA
            || state == OCRWorkFlow.TOOLS_CHOOSE
            || state == OCRWorkFlow.IMG_PREVIEW
        ) {
            activity.finish()
        }
    }
}
