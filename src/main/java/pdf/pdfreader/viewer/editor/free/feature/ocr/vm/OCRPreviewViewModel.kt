package pdf.pdfreader.viewer.editor.free.feature.ocr.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The OCR preview screen's state: the request to leave it, which the screen answers as a back press,
 * and the confirmation of the previewed pages, which the preview answers by opening their OCR result.
 */
class OCRPreviewViewModel : ViewModel() {
    private val exit = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exitEvent: SharedFlow<Unit> get() = exit
    private val confirmed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val confirmEvent: SharedFlow<Unit> get() = confirmed

    fun confirm() {
        confirmed.tryEmit(Unit)
    }
}
