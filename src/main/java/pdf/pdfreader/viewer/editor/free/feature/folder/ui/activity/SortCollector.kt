/*
 * Flow collector that takes the sort from each emitted FolderNewViewModel state and submits it to
 * the activity's folderViewModelFactory with a first argument of 0. It ignores emissions once the
 * activity is finishing or destroyed.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import kotlinx.coroutines.flow.FlowCollector

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class SortCollector(
    private val activity: ReaderFolderActivity,
) : FlowCollector<FolderNewViewModel.State> {
    override suspend fun emit(value: FolderNewViewModel.State) {
        if (activity.isFinishingOrDestroyed()) return

        val sort = value.sort
        activity.folderViewModelFactory.submitSort(0, sort)
    }
}
