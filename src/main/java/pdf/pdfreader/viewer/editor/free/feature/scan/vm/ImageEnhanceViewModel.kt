package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.AppSettings
import uistate.CaptureState

class ImageEnhanceViewModel : ViewModel() {
    private val state =
        MutableStateFlow(
            CaptureState(
                sharpen = AppSettings.sizeLimit,
                contrast = AppSettings.threshold,
            ),
        )
    val enhanceState = state

    fun toggleEnabled() {
        state.value = state.value.copy(enabled = !state.value.enabled)
    }

    fun toggleDenoise() {
        val s = state.value
        state.value = s.copy(denoise = !s.denoise)
    }

    fun toggleInvert() {
        val s = state.value
        state.value = s.copy(invert = !s.invert)
    }

    fun toggleSharpen() {
        val s = state.value
        val v = !s.sharpen
        state.value = s.copy(sharpen = v)
        AppSettings.sizeLimit = v
    }

    fun toggleContrast() {
        val s = state.value
        val v = !s.contrast
        state.value = s.copy(contrast = v)
        AppSettings.threshold = v
    }
}
