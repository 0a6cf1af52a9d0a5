package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

suspend fun LocalFilePickerActivity.observeFileCount() {
repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel().folderState
        .map { state -> state.items.count { it is PdfPreviewEntity } }
        .collect { count ->
            binding().confirmButton.isEnabled = count > 0
            binding().selectButton.isEnabled = count > 0
            binding().selectAllButton.isEnabled = count > 0
        }
}
}
