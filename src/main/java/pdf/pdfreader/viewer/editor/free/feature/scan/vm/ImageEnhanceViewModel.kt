/*
 * Holds the camera screen's toggles as one state flow, and each toggle copies the state with one
 * flag flipped. Only grid and level are also written to AppSettings, through sizeLimit and
 * threshold, so they seed the next instance. Flash, front lens and overlay start from
 * CaptureState's own values each time.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.prefs.AppSettings
import uistate.CaptureState

class ImageEnhanceViewModel : ViewModel() {
    private val state =
        MutableStateFlow(
            CaptureState(
                gridOn = AppSettings.sizeLimit,
                levelOn = AppSettings.threshold,
            ),
        )
    val enhanceState = state

    fun toggleEnabled() {
        state.value = state.value.copy(flashOn = !state.value.flashOn)
    }

    fun toggleFrontLens() {
        val s = state.value
        state.value = s.copy(frontLens = !s.frontLens)
    }

    fun toggleOverlay() {
        val s = state.value
        state.value = s.copy(overlayShown = !s.overlayShown)
    }

    fun toggleGrid() {
        val s = state.value
        val v = !s.gridOn
        state.value = s.copy(gridOn = v)
        AppSettings.sizeLimit = v
    }

    fun toggleLevel() {
        val s = state.value
        val v = !s.levelOn
        state.value = s.copy(levelOn = v)
        AppSettings.threshold = v
    }
}
