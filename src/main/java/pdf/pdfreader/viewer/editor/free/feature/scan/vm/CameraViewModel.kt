package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The camera screen's switches: its settings panel and the grid, shutter sound and spirit level in it. */
class CameraViewModel : ViewModel() {
    data class UiState(
        val isSettingsOpen: Boolean = false,
        val isGridOn: Boolean = false,
        val isSoundOn: Boolean = true,
        val isAutoCropOn: Boolean = true,
        val isLevelOn: Boolean = false,
    )

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> get() = state

    fun openSettings() {
        state.value = state.value.copy(isSettingsOpen = true)
    }

    fun closeSettings() {
        state.value = state.value.copy(isSettingsOpen = false)
    }

    fun toggleGrid() {
        state.value = state.value.copy(isGridOn = !state.value.isGridOn)
    }

    fun toggleSound() {
        state.value = state.value.copy(isSoundOn = !state.value.isSoundOn)
    }

    fun toggleLevel() {
        state.value = state.value.copy(isLevelOn = !state.value.isLevelOn)
    }
}
