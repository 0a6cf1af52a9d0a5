package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult

internal class OcrLoadingCollector(private val activity: ImageAdjustActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val isLoading: OcrUploadResult = value as OcrUploadResult
        if (isLoading == OcrUploadResult.SHOW_LOADING) {
            if (activity.ocrDialog?.isShowing == false) {
                activity.ocrDialog?.show()
            }
        } else {
            activity.ocrDialog?.dismiss()
        }
    }
}
