package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Each call below suspends while its collection runs, so each runs in its own coroutine.
 */
internal suspend fun FolderNewFragment.observeFolders12() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Folder list updates
        launch { observeFolders2() }
        // Search result updates
        launch { observeFolders3() }
        // Empty state updates
        launch { observeFolders4() }
    }
}
