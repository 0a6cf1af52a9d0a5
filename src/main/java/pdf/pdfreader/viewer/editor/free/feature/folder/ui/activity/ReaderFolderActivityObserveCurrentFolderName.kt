/*
 * Passes each current folder name to updateFolderName while started; collectLatest cancels an
 * unfinished call when a newer name arrives.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ReaderFolderActivity.observeCurrentFolderName() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        newViewModel.currentFolderName.collectLatest { newName ->
            updateFolderName(newName)
        }
    }
}
