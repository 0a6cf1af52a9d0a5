/*
 * Two collectors on FolderNewFragment react to selection state from selectionViewModel(). One
 * pushes the select mode into folderAdapter and updates the selection UI. The other pairs the page
 * count with the selected count and passes both to scrollTo. Each runs only while the fragment is
 * at least STARTED.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.collections.i_2
import kotlinx.coroutines.flow.combine
import logging.logVerbose
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode

// Keeps the adapter and the selection bars in step with the view model's select mode.
internal suspend fun FolderNewFragment.observeFolderModes() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@observeFolderModes.selectionViewModel().selectMode.collect { mode ->
            this@observeFolderModes.folderAdapter.also {
                // The mode is set before the full rebind so every row redraws under the new mode.
                it.selectMode = mode
            }.notifyDataSetChanged()
            // Header container and overlay show only for the mixed folder-and-file source in
            // AllSelect; any other mode hides them.
            if (dataSource == FolderFragmentDataSource.MIXED_FOLDER_FILE) {
                val isAllSelect = mode == FolderSelectMode.AllSelect
                binding?.let { (it.headerView.container as LinearLayout).isVisible = isAllSelect }
                binding?.overlayView?.isVisible = isAllSelect
                if (isAllSelect) {
                    logVerbose(i_2.k("N2hfbyZlM3MJb3c=", "3AOICFGP"), "")
                }
            }
            if (mode != FolderSelectMode.NORMAL) {
                enterSelectMode()
            } else {
                exitSelectMode()
                scrollTo(0, 0)
            }
        }
    }
}

private suspend fun FolderNewFragment.observeFolderPairs() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine waits for both flows, then emits the latest pair on any change, e.g. 10 pages
        // and 3 selected give (10, 3).
        combine(
            this@observeFolderPairs.selectionViewModel().pageCountFlow,
            this@observeFolderPairs.selectionViewModel().countFlow,
        ) { total, selected ->
            total to selected
        }.collect {
            scrollTo(total = it.first, selected = it.second)
        }
    }
}
