package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlinx.coroutines.flow.FlowCollector
import model.FolderListState

/**
 * Named collector for the folder list state; the list actions are enabled only
 * while the list has items.
 */
internal class ObserveDataCollector(private val activity: ReaderFolderActivity) :
    FlowCollector<FolderListState> {
    override suspend fun emit(value: FolderListState) {
        val hasListItems = value.folders.isNotEmpty()
        activity.binding.selectButton.isEnabled = hasListItems
        activity.binding.sortButton.isEnabled = hasListItems
        activity.binding.searchButton.isEnabled = hasListItems
    }
}
