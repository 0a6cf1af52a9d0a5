/*
 * While the fragment is at least STARTED, feeds searchViewModel.searchUpdates to a
 * SearchResultCollector, suspending until the lifecycle is destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FolderNewFragment.observeFolders3() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        searchViewModel.searchUpdates.collect(
            SearchResultCollector(this@observeFolders3)
        )
    }
}
