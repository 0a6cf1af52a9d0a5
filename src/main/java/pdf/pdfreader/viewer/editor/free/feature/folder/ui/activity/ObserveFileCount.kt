/*
 * Enables the confirm, select and select-all buttons only while fileCount reports at least one
 * file, collecting while the activity is started.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun LocalFilePickerActivity.observeFileCount() {
repeatOnLifecycle(Lifecycle.State.STARTED) {
    fileCount
        .collect { count ->
            binding.confirmButton.isEnabled = count > 0
            binding.selectButton.isEnabled = count > 0
            binding.selectAllButton.isEnabled = count > 0
        }
}
}
