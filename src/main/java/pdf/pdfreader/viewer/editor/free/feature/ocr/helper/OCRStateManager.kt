package pdf.pdfreader.viewer.editor.free.feature.ocr.helper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult

/**
 * The state of the running OCR, shared by the screens that show it: the preview's buttons and the
 * adjust screen's scan line follow [state]. A run reports its upload results through [update].
 */
object OCRStateManager {

    /** Idle, recognising, or stopped by an error. */
    enum class OCRState { IDLE, RUNNING, FAILED }

    private val mutableState = MutableStateFlow(OCRState.IDLE)
    val state: StateFlow<OCRState> get() = mutableState

    /** Maps an upload result of a run onto the shared state. */
    fun update(result: OcrUploadResult?) {
        mutableState.value = when (result) {
            OcrUploadResult.SHOW_LOADING -> OCRState.RUNNING
            OcrUploadResult.HIDE_LOADING, null -> OCRState.IDLE
            else -> OCRState.FAILED
        }
    }

    /** A free OCR use was spent on a run that recognised its page: [action] follows it. */
    fun onFreeUseConsumed(action: () -> Any?) {
        action()
    }
}
