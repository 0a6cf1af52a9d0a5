/*
 * Applies each FolderListState from the folder flow to the fragment. Unless shouldSkipUpdate
 * rejects the state, its folders and direction go to the adapter, showFolders runs, and then the
 * empty view and secondary list swap visibility.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import model.FolderListState

class FolderListCollector(private val fragment: FolderNewFragment) :
    FlowCollector<FolderListState> {

    override suspend fun emit(value: FolderListState) =
        with(fragment) {
            if (!shouldSkipUpdate(value)) {
                val direction = value.direction
                val folders = value.folders
                updateAdapter(folders, direction)
                showFolders(folders)
                // Exactly one of the two views ends up visible: an empty folder list shows
                // emptyView and hides secondaryList.
                if (folders.isEmpty()) {
                    binding?.emptyView?.visibility = View.VISIBLE
                    binding?.secondaryList?.visibility = View.GONE
                } else {
                    binding?.emptyView?.visibility = View.GONE
                    binding?.secondaryList?.visibility = View.VISIBLE
                }
            }
        }
}
