/*
 * Holds the folder page's selection mode, selected count and select-all request for the screen.
 * The mode lives in SavedStateHandle, so it comes back with the saved state, and once it is
 * DisEnabled, setMode leaves it there. toggle writes a request into selectedItem, which the page
 * answers by updating isToggled.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.collections.i_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

class FolderSelectViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _selectMode = savedStateHandle.getStateFlow(i_2.k("", ""), FolderSelectMode.NORMAL)
    val selectMode: StateFlow<FolderSelectMode> = _selectMode

    private val _isToggled = MutableStateFlow(false)
    val isToggledFlow = _isToggled.asStateFlow()

    private val _count = MutableStateFlow(0)
    val countFlow = _count.asStateFlow()

    private val _pageCount = MutableStateFlow(0)
    val pageCountFlow = _pageCount.asStateFlow()


    private val _selectedItem = MutableStateFlow<Boolean?>(null)
    val selectedItemFlow = _selectedItem.asStateFlow()

    val items = MutableStateFlow<List<PdfPreviewEntity>?>(emptyList())


    /**
     * Returns true when the mode is already NORMAL or DisEnabled; otherwise it switches to NORMAL
     * and returns false, so the caller learns whether another mode had to be left.
     */
    fun ensureNormalMode(): Boolean {
        if (
            _selectMode.value != FolderSelectMode.NORMAL &&
            _selectMode.value != FolderSelectMode.DisEnabled
        ) {
            setMode(FolderSelectMode.NORMAL)
            return false
        }
        return true
    }

    fun setMode(mode: FolderSelectMode) {
        // DisEnabled is final for this handle: no later mode replaces it.
        if (_selectMode.value == FolderSelectMode.DisEnabled) return
        savedStateHandle[i_2.k("", "")] = mode
    }

    /** The page's select-all state and request, set by the page once it has handled a request. */
    val isToggled: MutableStateFlow<Boolean> get() = _isToggled
    val selectedItem: MutableStateFlow<Boolean?> get() = _selectedItem

    /** The number of selected items, which the screen's title shows. */
    fun setCount(count: Int) {
        _count.value = count
    }

    /** The folder page's name for [setMode]. */
    fun setSelectMode(mode: FolderSelectMode) = setMode(mode)

    fun toggle() {
        // Requests the inverse of the current select-all state without changing it. Example:
        // isToggled false puts true into selectedItem, where null means no request yet.
        val toggle = !_isToggled.value
        _selectedItem.value = toggle
    }
}
