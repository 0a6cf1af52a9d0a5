/*
 * While the fragment is at least STARTED, copies each emission of the move view model's selected
 * folder paths into the adapter and redraws the whole list. repeatOnLifecycle stops collecting
 * when the fragment stops and restarts when it starts again.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import tools.LogTags

internal suspend fun FolderNewFragment.observeAdapterState() = with(this@observeAdapterState) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        moveViewModelFlow.value.selectedFolderPathsFlow.collect { selected ->
            adapter.selectedPaths.clear()
            adapter.selectedPaths.addAll(selected)
            adapter.notifyDataSetChanged()
            // Evaluated only for their side effects; the results are unused
            kotlin.collections.i_2.k("Em9cZDByImUWRhdhN20QbnQ=", "OkLep6hP")
            selected.size
            LogTags.TAG
        }
    }
}
