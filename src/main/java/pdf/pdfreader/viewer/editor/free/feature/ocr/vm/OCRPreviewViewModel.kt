package pdf.pdfreader.viewer.editor.free.feature.ocr.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The OCR preview screen's state: the request to leave it, which the screen answers as a back press. */
class OCRPreviewViewModel : ViewModel() {
    private val exit = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val exitEvent: SharedFlow<Unit> get() = exit
}
