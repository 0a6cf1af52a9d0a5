/*
 * Shows search results in the fragment's list. Each SearchResult's entities are cast to
 * FolderEntity and passed to the adapter with the result's direction, the list is refreshed, and
 * the empty view is shown only when there are no results.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.CommonSearchViewModel

class SearchResultCollector(private val fragment: FolderNewFragment) :
    FlowCollector<CommonSearchViewModel.SearchResult> {

    override suspend fun emit(value: CommonSearchViewModel.SearchResult) {
        with(fragment) {
            val entities = arrayListOf<FolderEntity>()
            for (item in value.entities) {
                // Any entity that is not a FolderEntity throws ClassCastException, so no part of
                // this emission reaches the adapter.
                entities.add(item as FolderEntity)
            }

            updateAdapter(entities, value.direction)
            refreshList()

            binding?.emptyView?.visibility = if (entities.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
