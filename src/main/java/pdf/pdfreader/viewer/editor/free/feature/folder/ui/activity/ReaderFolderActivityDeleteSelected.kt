package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderSelectViewModel
import pdf.pdfreader.viewer.editor.free.feature.recycle.helper.DeleteFileHelper

/**
 * The select bar's delete on the folder screen: the step, run with the screen, that moves the
 * selected files ([FolderSelectViewModel.items]) into the recycle bin. Once the batch has ended
 * (done or cancelled), the selection is emptied, select mode ends and the folder is read again.
 * With nothing selected, nothing happens.
 */
internal fun FolderSelectViewModel.deleteSelected(): (ReaderFolderActivity) -> Unit = { activity ->
    val selected = items.value.orEmpty()
    if (selected.isNotEmpty()) {
        DeleteFileHelper.deleteFiles(activity, selected) { _, state ->
            if (state.completed || state.aborted) {
                items.value = emptyList()
                setCount(0)
                ensureNormalMode()
                activity.newViewModel.refresh()
            }
            Unit
        }
    }
}
