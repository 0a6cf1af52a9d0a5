package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.activityViewModels
import app.ads2.FileOpenLauncher
import app.analytics.EventLogger
import app.binding.LoadingListBinding
import pdf.pdfreader.viewer.editor.free.base.BaseFragment
import java.io.File
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import pdf.pdfreader.viewer.editor.free.feature.folder.data.Breadcrumb
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.CommonSearchViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderSelectViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderMoveViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.OperationLoadingViewModel
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionHelper
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.data.ScanTask
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.PinShortcutResultHelper
// The move screen's busy state (ObserveSelectAll.kt), named apart from this page's own select-all collector.
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.observeSelectAll as observeMoveBusy

class FolderNewFragment : Fragment() {

    companion object {
        /** The argument that holds the page's FolderFragmentDataSource. */
        const val KEY_DATA_SOURCE = "folder_data_source"

        fun newInstance(source: FolderFragmentDataSource): FolderNewFragment {
            val fragment = FolderNewFragment()
            fragment.arguments = Bundle().apply { putSerializable(KEY_DATA_SOURCE, source) }
            return fragment
        }

        /** Logs a tap on a row of the page ([clickType] names it). */
        fun trackItemClick(fragment: FolderNewFragment, clickType: String) {
            EventLogger.logEvent(fragment.context, clickType)
        }

        /** Shows [items], the search's [count] results, in [fragment]'s list (observeFolders6). */
        fun applyList(fragment: FolderNewFragment, items: List<FolderItem>, count: Int) {
            fragment.folderAdapter.items.clear()
            fragment.folderAdapter.items.addAll(items)
            fragment.folderAdapter.notifyDataSetChanged()
        }
    }

    // The folder browser's state, its selection and the search query are the host activity's,
    // shared with the screen's other parts.
    internal val viewModel: FolderNewViewModel by activityViewModels()
    @get:JvmName("folderSelectViewModel")
    private val selectViewModel: FolderSelectViewModel by activityViewModels()
    private val searchModel: CommonSearchViewModel by activityViewModels()

    /** The move screen's state (the folders being moved, a move running), made on first use. */
    val moveViewModelFlow: Lazy<FolderMoveViewModel> = activityViewModels()

    /** The screen's loading cover for a long operation (a move, a rename). */
    private val loadingViewModel: OperationLoadingViewModel by activityViewModels()

    /** The page's views; null while it has none. */
    var binding: LoadingListBinding? = null
    val secondaryBinding: LoadingListBinding? get() = binding

    val folderAdapter = FolderFileAdapter().also { it.listener = FolderFragmentActions(this) }
    val adapter: FolderFileAdapter get() = folderAdapter
    private val pathAdapter = FolderHeaderDelegate()

    /** At the root the header shows the root alone; below it, the steps down to the folder. */
    val rootPathItems: StateFlow<List<Breadcrumb>> by lazy {
        MutableStateFlow(listOf(Breadcrumb(viewModel.rootName, viewModel.rootPath)))
    }
    val subPathItems: StateFlow<List<Breadcrumb>> get() = viewModel.breadcrumbs

    /** The id of the row whose highlight has not ended yet (-1: none); ReaderTask 9 resets it. */
    var pendingHighlightId = -1L

    /** A long press starts a drag that selects (or, from a selected item, deselects) a range. */
    var isSelectingRange = true
    val dragHelper: Lazy<DragSelectionHelper> = lazy {
        DragSelectionHelper().also { it.selectionProcessor = DragSelectionProcessor(DragSelectionListener(this)) }
    }

    fun folderViewModel(): FolderNewViewModel = viewModel
    val folderViewModel: FolderNewViewModel get() = viewModel

    /** What the page lists, from its arguments (ViewActionLambda kind 18, copied). */
    val dataSource: FolderFragmentDataSource by lazy {
        // ViewActionLambda kind 18, copied; that dispatcher stays out of the build.
        // Falls back to MIXED_FOLDER_FILE in three cases: there are no arguments, the key is
        // absent, or the stored value is some other Serializable type.
        val arguments = getArguments()
        var serializable: java.io.Serializable? = null
        if (arguments != null) {
            serializable = arguments.getSerializable(KEY_DATA_SOURCE)
        }
        var ret: FolderFragmentDataSource? = null
        if (serializable is FolderFragmentDataSource) {
            ret = serializable
        }
        ret ?: FolderFragmentDataSource.MIXED_FOLDER_FILE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = LoadingListBinding.inflate(inflater, container)
        views.secondaryList.layoutManager = LinearLayoutManager(views.secondaryList.context)
        views.secondaryList.adapter = folderAdapter
        binding = views
        return views.rootView
    }

    /** The page's collectors run while its view lives. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the search screen the page lists the search's results, elsewhere the folder's content.
        if (activity is ReaderSearchActivity) {
            viewLifecycleOwner.lifecycleScope.launch { observeFolders6() }
        } else {
            viewLifecycleOwner.lifecycleScope.launch { observeFolderState() }
        }
        viewLifecycleOwner.lifecycleScope.launch { observeSelectAll() }
        viewLifecycleOwner.lifecycleScope.launch { observeSearchQuery() }
        viewLifecycleOwner.lifecycleScope.launch { observePath() }
        viewLifecycleOwner.lifecycleScope.launch { observeFolderModes() }
        subscriptionTimeMs = System.currentTimeMillis()
        viewLifecycleOwner.lifecycleScope.launch { ObserveDeleteEventCoroutine(this@FolderNewFragment)() }
        if (dataSource == FolderFragmentDataSource.MIXED_FOLDER_FILE_MOVE) {
            // The folders being moved, and a move that runs, show on the rows.
            viewLifecycleOwner.lifecycleScope.launch { observeAdapterState() }
            viewLifecycleOwner.lifecycleScope.launch { observeMoveBusy() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.secondaryList?.adapter = null
        binding = null
    }

    /** When the page began to watch the storage: events stamped earlier are not its own. */
    var subscriptionTimeMs = 0L

    /** Reads the shown folder again (a file in it was deleted). */
    fun refreshFolders() = viewModel.refresh()

    /** Ends the screen's loading cover once an operation is done. */
    fun hideLoading() = loadingViewModel.cancelOperation()

    /** The page's name as the source of what it opens. */
    fun currentSource(): String = dataSource.name

    /** The home screen's folder tab opens a folder in its own screen; a picker or a move walks into it. */
    fun opensInNewPage(): Boolean = activity is ReaderHomeActivity

    /** Whether the row's file or folder is still on the storage; a gone one is read again out of the list. */
    fun checkFileAvailable(path: String?, item: FolderItem): Boolean {
        if (path != null && File(path).exists()) return true
        viewModel.refresh()
        return false
    }

    /** The shortcut flow's system screens (a file row's "add to home screen"), registered as the page is made. */
    val pinResults = PinShortcutResultHelper(this)

    /** A folder row's menu, made on its first use; dropped once the menu handed on a selection. */
    var folderMoreDialog: FolderActionDialog? = null
    val folderActionDialog: FolderActionDialog?
        get() {
            if (folderMoreDialog == null) {
                val context = context ?: return null
                folderMoreDialog = FolderActionDialog(context, currentSource())
            }
            return folderMoreDialog
        }

    fun openFile(item: PdfPreviewEntity) {
        FileOpenLauncher.openFile(context, item.path, item, currentSource(), null)
    }
    fun getSelectViewModel(): FolderSelectViewModel = selectViewModel
    fun selectionViewModel(): FolderSelectViewModel = selectViewModel
    fun searchViewModel(): CommonSearchViewModel = searchModel
    val searchViewModel: CommonSearchViewModel get() = searchModel
    fun fileAdapter(): FolderFileAdapter = folderAdapter
    fun folderPathAdapter(): FolderHeaderDelegate = pathAdapter

    /** Shows the folders and files of the folder that the browser is in. */
    private suspend fun observeFolders() {
        viewModel.folderListState.filterNotNull().collect { state ->
            folderAdapter.items.clear()
            folderAdapter.items.addAll(state.folders)
            // A renamed folder's row is marked once; its highlight ends as the row's delayed task runs.
            viewModel.folderIdFlow.value?.let { id ->
                state.folders.filter { it.getEntityId() == id }.forEach { item ->
                    item.setReaderHighlightOnce(true)
                    pendingHighlightId = id
                    viewModel.folderIdFlow.value = null
                }
            }
            folderAdapter.notifyDataSetChanged()
        }
    }

    /** A move to another folder drops the shown list until the new folder's list comes. */
    fun onFolderPathChanged() {
        folderAdapter.items.clear()
        folderAdapter.notifyDataSetChanged()
    }

    /** The page's name as the page that a tool is started from. */
    fun getFromPage(): String = currentSource()

    /** A request to the screen that holds the page, as BaseFragment sends it. */
    fun sendInteraction(what: Int, obj: Any?) {
        val listener = activity as? BaseFragment.InteractionListener ?: return
        listener.onInteraction(BaseFragment.Interaction().also { it.what = what; it.obj = obj })
    }

    /** Enters the select mode with [items] selected (a row's "select" action). */
    fun handleSelectedItems(items: List<FolderItem>) {
        items.forEach { item ->
            if (folderAdapter.selectedItems.none { FolderFileAdapter.isSameItem(it, item) }) {
                folderAdapter.selectedItems.add(item)
            }
        }
        selectViewModel.setMode(FolderSelectMode.AllSelect)
        folderAdapter.notifyDataSetChanged()
        updateSelectionUi()
    }

    /** The select mode began: the screen's title shows the selection. */
    fun enterSelectMode() = updateSelectionUi()

    /** The select mode ended: nothing stays selected. */
    fun exitSelectMode() {
        folderAdapter.selectedItems.clear()
        folderAdapter.notifyDataSetChanged()
        selectViewModel.isToggled.value = false
        updateSelectionUi()
    }

    /** Brings the list back to its first row ([total] and [selected] at 0: the select mode was left). */
    fun scrollTo(total: Int, selected: Int) {
        if (total == 0 && selected == 0) binding?.secondaryList?.scrollToPosition(0)
    }

    /** After a change of the selection: the screen's title follows it. */
    fun refreshList() = updateSelectionUi()

    /** After a new list: the screen's title follows the selection. */
    fun refreshHeader() = updateSelectionUi()

    /** Hands the number of selected items to the screen's title, and the selected files to its delete and pick. */
    fun updateSelectionUi() {
        selectViewModel.setCount(folderAdapter.selectedItems.size)
        selectViewModel.items.value = folderAdapter.selectedItems.filterIsInstance<PdfPreviewEntity>()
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
