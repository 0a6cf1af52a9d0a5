package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.IntentUtils
import app.ads2.ManageStorageHelper
import app.ads2.PendingTask
import app.ads4.AppOpenAdManager
import app.binding.LocalFilePickerBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.base.ActivityLauncher
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderSelectViewModel

/**
 * Picks PDF files from the device's folders: breadcrumbs over a folder page, a select bar with
 * select-all, and a confirm button that returns the chosen files' paths.
 */
class LocalFilePickerActivity : BasePdfActivity() {

    companion object {
        /** The result: the chosen files' paths. */
        const val EXTRA_SELECTED_PATHS = "selected_paths"
    }

    val binding: LocalFilePickerBinding by lazy { LocalFilePickerBindingInflater.inflate(this) }

    val viewModel: FolderNewViewModel by viewModels()
    val selectViewModel: FolderSelectViewModel by viewModels()

    /** The breadcrumbs' adapter (made as app.ui.ProviderFactory2 kind 21 made it; copied). */
    @JvmField
    val adapterDelegate: Lazy<Any?> = lazy { FolderHeaderDelegate() }

    /** The PDF files that the shown folder holds. */
    val fileCount: Flow<Int>
        get() = viewModel.folderListState.map { state -> state?.folders?.count { it is PdfPreviewEntity } ?: 0 }

    /** Storage events older than the screen are not for it. */
    var subscriptionTime = 0L
    var currentFolderName = ""
    var storagePermissionTask: PendingTask? = null

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {}

    override fun initViews() {
        binding.crumbsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val crumbs = adapterDelegate.value as FolderHeaderDelegate
        crumbs.onItemClick = { _, position -> viewModel.navigateToCrumb(position) }
        binding.crumbsList.adapter = crumbs
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.fragmentContainer.id, FolderNewFragment.newInstance(FolderFragmentDataSource.MIXED_FOLDER_FILE), null)
                .commit()
        }
        selectViewModel.setMode(FolderSelectMode.OnlyFileSelect)
        binding.backButton.setOnClickListener { finish() } // (copied from app.ui.CallbackDispatcher3 kind 15, which stays out of the build)
        binding.permissionWarning.setOnClickListener { openStorageSettings() }
        binding.selectAllButton.setOnClickListener { selectViewModel.toggle() }
        binding.confirmButton.setOnClickListener { confirmSelection() }
    }

    override fun onBindViews() {
        subscriptionTime = System.currentTimeMillis()
        lifecycleScope.launch { observeCrumbs() }
        lifecycleScope.launch { observeCurrentFolderName() }
        lifecycleScope.launch { observeAllSelectedState() }
        lifecycleScope.launch { observeFileCount() }
        lifecycleScope.launch { observeEmptyState() }
        lifecycleScope.launch { observeSelectMode() }
        lifecycleScope.launch { observeSelectedCount() }
        lifecycleScope.launch { observeFolderDeleteEvent() }
    }

    override fun onBackPressed() {
        if (!selectViewModel.ensureNormalMode()) return
        if (!viewModel.isInFolder() || !viewModel.navigateUp()) {
            super.onBackPressed()
        }
    }

    /** Returns the chosen files' paths. */
    fun confirmSelection() {
        val paths = ArrayList(selectViewModel.items.value.orEmpty().mapNotNull { it.path })
        if (paths.isEmpty()) return
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED_PATHS, paths))
        finish()
    }

    /** The screen brought back after storage access keeps its own extras. */
    fun handlePickedIntent(intent: Intent) {
        getIntent()?.extras?.let { intent.putExtras(it) }
    }

    override fun onDestroy() {
        storagePermissionTask?.cancel()
        super.onDestroy()
    }

    /**
     * The storage warning's tap: on Android 11 and later it opens the all-files access settings
     * (no app-open ad on the way back) and starts the task that waits for the grant
     * (copied from app.ui.ActionHandler kind 15, which stays out of the build).
     */
    private fun openStorageSettings() {
        val activity = this
        AppOpenAdManager.getInstance().firstForeground = false
        if (IntentUtils.isAndroid11OrLater()) {
            ManageStorageHelper.openManageStorageSettings(activity)
            if (activity.storagePermissionTask == null) {
                activity.storagePermissionTask = PendingTask(
                    activity,
                    LocalFilePickerActivity::class.java,
                    null,
                    object : ActivityLauncher.IntentCallback {
                        override fun fillIntent(intent: Intent) {
                            activity.handlePickedIntent(intent)
                        }
                    },
                )
            }

            activity.storagePermissionTask?.start()
        }
    }
}
