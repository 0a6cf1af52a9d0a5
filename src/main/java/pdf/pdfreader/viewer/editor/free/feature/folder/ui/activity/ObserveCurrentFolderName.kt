/*
 * Copies each non-empty folder name from the view model into the activity's currentFolderName
 * while started, skipping updates once the activity is finishing or destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

suspend fun LocalFilePickerActivity.observeCurrentFolderName() {
repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.currentFolderName.collect { folderName ->
        if (!isFinishingOrDestroyed()) {
            // Null or empty names are ignored, so the previous name is kept.
            if (!TextUtils.isEmpty(folderName)) {
                currentFolderName = folderName
            }
        }
    }
}
}
