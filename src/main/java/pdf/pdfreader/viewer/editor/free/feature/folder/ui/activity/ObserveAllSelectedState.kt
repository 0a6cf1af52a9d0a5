/*
 * Keeps the select-all button's selected state in step with the view model's all-selected flag
 * while the activity is at least started.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun LocalFilePickerActivity.observeAllSelectedState() {
repeatOnLifecycle(Lifecycle.State.STARTED) {
    selectViewModel.isToggledFlow.collectLatest { allSelected ->
        binding.selectAllButton.isSelected = allSelected
    }
}
}
