package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Each call below suspends while its collection runs, so the order matters.
 */
internal suspend fun FolderNewFragment.observeFolders12() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Folder list updates
        observeFolders2()
        // Search result updates
        observeFolders3()
        // Empty state updates
        observeFolders4()
    }
}
