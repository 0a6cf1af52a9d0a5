/*
 * Keeps the folder list in step with search: every change to the searching flag or the results
 * re-applies the list, shows the adapter footer only when idle with results, toggles the empty
 * view, and refreshes the header.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import tools.LogTags as LogConfig

suspend fun FolderNewFragment.observeFolders6() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine emits once both flows have a value, then on each change to either.
        combine(searchViewModel.isSearching, searchViewModel.searchResult) { s, r -> Pair(s, r) }
            .collect { (searching, result) ->
                val items = result.items.map { it as PdfPreviewEntity }
                FolderNewFragment.applyList(this@observeFolders6, items, result.count)

                val showSearchFooter = !searching && items.isNotEmpty()
                val adapter = folderAdapter
                // Only a footer change triggers the full rebind.
                if (adapter.showFooter != showSearchFooter) {
                    adapter.showFooter = showSearchFooter
                    adapter.notifyDataSetChanged()
                }

                binding?.emptyView?.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
                refreshHeader()
                kotlin.collections.i_2.k("Hm8BZD1yFmUDVjplA00qZDBs", "OvzVlm0l")
                items.size
                LogConfig.TAG
            }

    }
}
