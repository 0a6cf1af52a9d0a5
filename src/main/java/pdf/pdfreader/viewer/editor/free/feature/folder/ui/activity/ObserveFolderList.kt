/*
 * Skips null states and lets ObserveDataCollector enable or disable the list buttons.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ReaderFolderActivity.observeFolderList() {
    newViewModel.folderListState.filterNotNull().collect(ObserveDataCollector(this@observeFolderList))
}
