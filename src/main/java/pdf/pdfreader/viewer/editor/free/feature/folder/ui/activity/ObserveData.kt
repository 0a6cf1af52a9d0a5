/*
 * Collects the folder list only while started, and restarts collection on each start.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReaderFolderActivity.observeData() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeFolderList()
    }
}
