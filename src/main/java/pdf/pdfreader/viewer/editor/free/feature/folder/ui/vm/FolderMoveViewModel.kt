/*
 * Tracks which folders and files are picked for a move, decides whether the current folder may
 * receive them, and runs the move. updateSelection turns the picked items into a folder path set
 * and a MoveOperationState whose isMoveDisabled flag comes from the rules below. moveTo reads that
 * state, hands the items to MovePlanner on viewModelScope and closes the activity however the move
 * ends. isBusyFlow is true only while that coroutine runs.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.ToastHelper
import folder.FolderCache
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.planner.MovePlanner
import java.io.File
import kotlin.collections.i_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isSubPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizePath
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager

class FolderMoveViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once when the view model is built, and compared with the raw current path, ignoring
     * case, to tell whether files are being moved while at the root.
     */
    private val rootPath: String = MediaFileManager.getBackupFilePath()

    private val _selectedFolderPaths = MutableStateFlow<Set<String>>(emptySet())
    val selectedFolderPathsFlow = _selectedFolderPaths.asStateFlow()

    private val _isBusy = MutableStateFlow(false)
    val isBusyFlow = _isBusy.asStateFlow()

    private val _moveState = MutableStateFlow(MoveOperationState())
    val moveStateFlow = _moveState.asStateFlow()

    /**
     * Restores selection, busy flag and move state to their start values; moveEnabled keeps its
     * value.
     */
    fun clearSelection() {
        _selectedFolderPaths.value = emptySet()
        i_2.k("", "")
        _isBusy.value = false
        _moveState.value = MoveOperationState()
        i_2.k("", "")
        i_2.k("", "")
    }

    fun updateSelection(currentPath: String, selectedEntities: List<FolderItem>) {
        val cleanCurrentPath = currentPath.normalizePath()
        val selectedPaths =
            selectedEntities.filterIsInstance<FolderEntity>().map { it.folderPath.normalizePath() }
                .toSet()
        _selectedFolderPaths.value = selectedPaths

        // One blocking item disables the whole move. Example: at "/docs", a folder whose
        // parentPath is "/docs" blocks, because it is already there.
        val cantMove = selectedEntities.any { item ->
            when (item) {
                is FolderEntity -> {
                    val folderPathClean = item.folderPath.normalizePath()
                    // The folder's own path is compared ignoring case, its parent path exactly
                    // after normalizing, and a blank parentPath skips the parent test.
                    folderPathClean.equals(cleanCurrentPath, true) ||
                            (item.parentPath.isBlank().not() && item.parentPath.normalizePath() == cleanCurrentPath) ||
                            cleanCurrentPath.isSubPath(item.folderPath)
                }

                is PdfPreviewEntity -> {
                    when {
                        // Away from the root, a file blocks only when its parent directory is the
                        // current folder; at the root it blocks unless isContainFolder is true.
                        !currentPath.equals(rootPath, true) -> {
                            val parentFolder =
                                File(item.path).parent?.normalizePath().orEmpty()
                            parentFolder.equals(cleanCurrentPath, true)
                        }

                        !item.isContainFolder -> true
                        else -> false
                    }
                }

                else -> false
            }
        }

        _moveState.value = MoveOperationState(selectedEntities, cantMove)
    }

    /** Whether "move here" may start a move; it turns off while one runs. */
    val moveEnabled = MutableStateFlow(false)

    /** The same selection given by the paths the move screen was started with. */
    @JvmName("updateSelectionByPaths")
    fun updateSelection(currentPath: String?, selectedPaths: List<String>) {
        // A null path is treated as an empty one, and paths with no matching item are dropped.
        updateSelection(currentPath ?: "", selectedPaths.mapNotNull { findItem(it) })
    }

    // A folder by its row, a file by its preview, as the repository holds them.
    private fun findItem(path: String): FolderItem? {
        val key = path.normalizePath()
        // Folders are searched before files, each in a copy of the repository list; the first
        // case-insensitive match wins, and a file with a null path never matches.
        return FileRepository.folderList.toList().firstOrNull { it.folderPath.normalizePath().equals(key, true) }
            ?: FileRepository.allFileList.toList().firstOrNull { it.path?.normalizePath().equals(key, true) }
    }

    /**
     * Moves the selected items into [targetPath] (as the folder page's add-from-app does), shows
     * one toast for the outcome and closes the move screen. Nothing starts while the move is
     * disabled or another one runs.
     */
    fun moveTo(activity: Activity, targetPath: String?) {
        // The state is read once here, so a selection changed while the move runs does not alter
        // what is moved.
        val state = _moveState.value
        if (targetPath == null || !moveEnabled.value || state.isMoveDisabled || state.selectedEntities.isEmpty()) return
        // Turned off before launching, so a second call during the move returns at the check
        // above; nothing here turns it back on.
        moveEnabled.value = false
        _isBusy.value = true
        viewModelScope.launch {
            try {
                val result = MovePlanner.move(state.selectedEntities, targetPath, activity) { null }
                // A cancelled move shows no toast, and neither does one with no successes and no
                // failures. Example: 3 moved and 1 failed shows the partial text.
                if (!result.isCancel) {
                    when {
                        result.successCount > 0 -> ToastHelper.showToastAtOffset(
                            activity,
                            activity.getString(if (result.failCount == 0) R.string.txt_moved else R.string.txt_moved_partial),
                            true, null, -1
                        )
                        result.failCount > 0 ->
                            ToastHelper.showToastAtOffset(activity, activity.getString(R.string.txt_no_files_moved), true, null, -1)
                    }
                }
            } finally {
                // Runs even if the move throws, so the cache is dropped, the busy flag clears and
                // the screen closes in every case.
                FolderCache.clearCache()
                _isBusy.value = false
                activity.finish()
            }
        }
    }

    /** The move screen is gone: its selection and state are dropped. */
    fun release() = clearSelection()

    data class MoveOperationState(
        val selectedEntities: List<FolderItem> = emptyList(),
        val isMoveDisabled: Boolean = false
    )
}
