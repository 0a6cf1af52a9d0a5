/*
 * While the fragment is at least STARTED, feeds folderViewModel.folderUpdates to a
 * FolderListCollector, suspending until the lifecycle is destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FolderNewFragment.observeFolders2() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        folderViewModel.folderUpdates.collect(
            FolderListCollector(this@observeFolders2)
        )
    }
}
