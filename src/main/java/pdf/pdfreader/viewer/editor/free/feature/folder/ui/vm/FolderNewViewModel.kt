package pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.FolderListState
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.data.Breadcrumb
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isAncestorDir
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizeDir
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import settings.ReaderSettings
import settings.TextSize
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import sort.SortEntity

/**
 * The folder browser's state: the folder it shows, from the storage root down, with its
 * breadcrumbs and name; the sort of its folders and files; and the list that these give, read
 * again whenever the folders or files of the storage change.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FolderNewViewModel : ViewModel() {

    companion object {
        /** The refresh count that a new browser starts from. */
        const val DEFAULT_VALUE = 0
    }

    /** How the folders ([primary]) and the files ([secondary]) of a folder are sorted. */
    data class FolderState(val primary: SortEntity, val secondary: TextSize?)

    val rootPath: String = MediaFileManager.getBackupFilePath()
    val rootName: String = File(rootPath).name

    internal val pathState = MutableStateFlow(rootPath)

    /** The folder that the list shows. */
    val currentPath: StateFlow<String> = pathState.asStateFlow()

    /** The folder page's name for [currentPath]. */
    val pathFlow: StateFlow<String> get() = currentPath

    /** The folder that the list showed last, which gives the direction of the next move. */
    var shownPath: String? = null

    var searchMode = false
    var searchQuery = ""

    /** The folder or file row that the list marks once when it next shows it (a renamed folder); null: none. */
    val folderIdFlow = MutableStateFlow<Long?>(null)

    /** The reader settings' sort code orders both, as the home folder strip is ordered (RefreshHomeListTask). */
    val sortFlow = ReaderSettings.getInstance(ReaderPdfApplication.getAppContext()).fontSize
        .let { MutableStateFlow(FolderState(SortEntity(it.getSize()), it)) }
    private val refreshTick = MutableStateFlow(DEFAULT_VALUE)
    private var refreshPending = false

    val breadcrumbs: StateFlow<List<Breadcrumb>> =
        pathState.map { crumbsOf(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, crumbsOf(rootPath))

    val currentFolderName: StateFlow<String> =
        pathState.map { File(it).name }.stateIn(viewModelScope, SharingStarted.Eagerly, rootName)

    val folderListState: StateFlow<FolderListState?> =
        combine(pathState, sortFlow, refreshTick, FileRepository.folderListFlow, FileRepository.allFilesFlow) { path, sort, tick, folders, previews ->
            foldersFlowTransform(path, sort, tick, folders, previews)
        }.flatMapLatest { triple ->
            flow { collectFoldersFor(triple, this@FolderNewViewModel) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The steps from the root down to [path]; a path outside the root is the root alone. */
    private fun crumbsOf(path: String): List<Breadcrumb> {
        val root = normalizeDir(rootPath)
        val crumbs = arrayListOf(Breadcrumb(rootName, rootPath))
        val target = normalizeDir(path)
        if (target == root || !root.isAncestorDir(target)) return crumbs
        val steps = ArrayList<File>()
        var file: File? = File(target)
        while (file != null && normalizeDir(file.path) != root) {
            steps.add(0, file)
            file = file.parentFile
        }
        steps.mapTo(crumbs) { Breadcrumb(it.name, it.path) }
        return crumbs
    }

    fun isRoot(): Boolean = normalizeDir(pathState.value) == normalizeDir(rootPath)

    fun isInFolder(): Boolean = !isRoot()

    /** Shows [path]; [search] says that a search opened it, [refresh] reads it again even if it is shown. */
    fun loadFolder(path: String, search: Boolean, refresh: Boolean) {
        searchMode = search
        pathState.value = path
        if (refresh) refresh()
    }

    /** A folder opened in its own screen: this list shows it again when that screen closes. */
    fun onFolderOpened(folder: FolderEntity) {
        bindRefresh()
    }

    /** Walks into [folder] in place. */
    fun enterFolder(folder: FolderEntity) {
        loadFolder(folder.folderPath, searchMode, false)
    }

    /** Goes one folder up; false at the root. */
    fun navigateUp(): Boolean {
        if (isRoot()) return false
        pathState.value = File(pathState.value).parent ?: rootPath
        return true
    }

    fun browseBreadcrumb(crumb: Breadcrumb) {
        pathState.value = crumb.path
    }

    fun navigateToCrumb(position: Int) {
        breadcrumbs.value.getOrNull(position)?.let { browseBreadcrumb(it) }
    }

    fun refresh() {
        refreshTick.value = refreshTick.value + 1
    }

    /** The screen left: what changes meanwhile is read when it comes back. */
    fun bindRefresh() {
        refreshPending = true
    }

    /** The screen is back: the list is read again once, if it was away. */
    fun cancelRefresh() {
        if (refreshPending) {
            refreshPending = false
            refresh()
        }
    }

    /** A folder was deleted: a browser inside it goes up to the nearest folder that is left. */
    fun onFolderDeleted(event: StorageFileObserver.FileEvent) {
        val deleted = event.path ?: return
        val current = normalizeDir(pathState.value)
        if (current == normalizeDir(deleted) || normalizeDir(deleted).isAncestorDir(current)) {
            var file: File? = File(deleted).parentFile
            while (file != null && !file.exists()) file = file.parentFile
            pathState.value = file?.path ?: rootPath
        }
        refresh()
    }
}
