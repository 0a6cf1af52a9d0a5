/*
 * While the fragment is at least STARTED, feeds searchViewModel.emptyUpdates to an
 * EmptyStateCollector, suspending until the lifecycle is destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FolderNewFragment.observeFolders4() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        searchViewModel.emptyUpdates.collect(
            EmptyStateCollector(this@observeFolders4)
        )
    }
}
