/*
 * Loads a folder listing on the IO dispatcher, then picks a navigation direction by comparing the
 * new path with the model's shownPath, stores the new path there and emits one FolderListState.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import model.FolderListState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.feature.folder.data.NavigationDirection
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isAncestorDir
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizeDir

internal suspend fun FlowCollector<FolderListState>.emitFoldersFor(
    path: String,
    sort: FolderNewViewModel.FolderState,
    refreshTick: Int,
    model: FolderNewViewModel
) {
    val result = withContext(Dispatchers.IO) { loadFolderResult(path, sort, model) }
    val oldPath = model.shownPath
    // The first load, while shownPath is still null, and a reload of the same path both report
    // NONE.
    val navigationDirection = if (oldPath != null && oldPath != path) {
        val oldNorm = normalizeDir(oldPath)
        val newNorm = normalizeDir(path)
        // The ancestor check is tried in both orders before falling back to comparing depths.
        val direction = if (newNorm.isAncestorDir(oldNorm)) {
            NavigationDirection.FORWARD
        } else if (oldNorm.isAncestorDir(newNorm)) {
            NavigationDirection.BACKWARD
        } else {
            // Unrelated paths: compare their depths
            val oldDepth = oldNorm.split(File.separatorChar).filter { it.isNotBlank() }.size
            val newDepth = newNorm.split(File.separatorChar).filter { it.isNotBlank() }.size
            when {
                newDepth > oldDepth -> NavigationDirection.FORWARD
                newDepth < oldDepth -> NavigationDirection.BACKWARD
                else -> NavigationDirection.NONE
            }
        }
        model.shownPath = path
        direction
    } else {
        model.shownPath = path
        NavigationDirection.NONE
    }
    emit(FolderListState(result, refreshTick, navigationDirection))
}
