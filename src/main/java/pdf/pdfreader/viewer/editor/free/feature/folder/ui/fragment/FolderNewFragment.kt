package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.data.ScanTask
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter

class FolderNewFragment : Fragment() {

    companion object {
        /** The argument that holds the page's FolderFragmentDataSource. */
        const val KEY_DATA_SOURCE = "folder_data_source"

        fun newInstance(source: FolderFragmentDataSource): FolderNewFragment {
            val fragment = FolderNewFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_DATA_SOURCE, source) }
            return fragment
        }
    }

    private suspend fun observeFolderState() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeFolders()
        }
    }

    private suspend fun observeSelectAll() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            selectionViewModel().selectedItemFlow.collect(SelectAllCollector(this@FolderNewFragment))
        }
    }


    class SelectAllCollector(
        private val fragment: FolderNewFragment
    ) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            // Null carries no select-all request.
            if (value == null) return
            val adapter = fragment.fileAdapter()
            val selected = adapter.selectedItems
            if (value){
                // In OnlyFileSelect mode only PdfPreviewEntity rows are selected, so folders stay
                // unselected.
                val items = if (adapter.selectMode == FolderSelectMode.OnlyFileSelect){
                    adapter.items.filterIsInstance<PdfPreviewEntity>()
                }else{
                    adapter.items
                }
                // Add every item that is not already selected
                items.forEach { item ->
                    if (selected.none { FolderFileAdapter.isSameItem(it, item) }){
                        selected.add(item)
                    }
                }
            }else{
                selected.clear()
            }

            adapter.notifyDataSetChanged()
            adapter.listener?.refresh()

            // Update toggle state
            fragment.selectionViewModel().isToggled.value = value
            fragment.updateSelectionUi()
            // Resets the request to null once it has been handled.
            fragment.selectionViewModel().selectedItem.value = null
        }
    }

    private suspend fun observeSearchQuery() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            searchViewModel().searchQuery.collect(SearchQueryCollector(this@FolderNewFragment))
        }
    }

    class SearchQueryCollector(
        private val fragment: FolderNewFragment
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val adapter = fragment.fileAdapter()

            // A whitespace-only query becomes null, which clears the filter.
            val query = value.takeIf { it.isNotBlank() }?.let { value }
            // Update adapter query and refresh
            adapter.currentPath = query
            adapter.notifyDataSetChanged()
        }
    }

    private suspend fun observePath() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart after the fragment drops below STARTED builds a new PathCollector, so
            // previousPath is null again and the first path after returning never resets the list.
            folderViewModel().pathFlow.collect(PathCollector(this@FolderNewFragment))
        }
    }

    class PathCollector(
        private val fragment: FolderNewFragment
    ) : FlowCollector<String> {

        private var previousPath: String? =null

        override suspend fun emit(value: String) {
            val path = value
            // Only a real change between two emissions resets the list and scrolls to the top; the
            // first emission and a repeated path do not.
            previousPath?.let { prevPath ->
                if (prevPath != path) {
                    fragment.onFolderPathChanged()
                    fragment.secondaryBinding?.secondaryList?.scrollToPosition(0)
                }
            }

            // Case-insensitive prefix test: with root "/storage/emulated/0", path "/storage" also
            // gets the root items.
            if (fragment.folderViewModel().rootPath.startsWith(path, true)){
                fragment.folderPathAdapter().submitItems(fragment.rootPathItems.value)
            }else{
                fragment.folderPathAdapter().submitItems(fragment.subPathItems.value)
            }

            // A blank path starts no scan; any other path queues a scan on every emission, even
            // when it is unchanged.
            if (path.isNotBlank()) {
                if (path.isNotBlank()) {
                    FileRepository.getThreadPool().execute(
                        ScanTask(
                            path,
                            0
                        )
                    )
                }
            }

            previousPath = path
        }
    }
}
