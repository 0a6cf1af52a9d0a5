package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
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
    private val rootPath: String = MediaFileManager.getBackupFilePath()

    private val _selectedFolderPaths = MutableStateFlow<Set<String>>(emptySet())
    val selectedFolderPathsFlow = _selectedFolderPaths.asStateFlow()

    private val _isBusy = MutableStateFlow(false)
    val isBusyFlow = _isBusy.asStateFlow()

    private val _moveState = MutableStateFlow(MoveOperationState())
    val moveStateFlow = _moveState.asStateFlow()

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

        val cantMove = selectedEntities.any { item ->
            when (item) {
                is FolderEntity -> {
                    val folderPathClean = item.folderPath.normalizePath()
                    folderPathClean.equals(cleanCurrentPath, true) ||
                            (item.parentPath.isBlank().not() && item.parentPath.normalizePath() == cleanCurrentPath) ||
                            cleanCurrentPath.isSubPath(item.folderPath)
                }

                is PdfPreviewEntity -> {
                    when {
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

    data class MoveOperationState(
        val selectedEntities: List<FolderItem> = emptyList(),
        val isMoveDisabled: Boolean = false
    )
}
