/*
 * Runs a full-screen picker where the user browses folders and chooses where the files passed in
 * the intent are moved. A hosted FolderNewFragment and FolderNewViewModel drive navigation, and
 * each change of currentPath is fed into FolderMoveViewModel together with the selected file list.
 * The resulting move state sets the label and enabled state of the move button, while breadcrumbs
 * scroll to the deepest level. A collector on storage delete events closes the screen when the
 * backup folder, or a path isChildPath matches against it, goes away. Folder creation goes through
 * CreateFolderDialog and CreateFolderCallback, which inserts the new folder and logs usage.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import analytics.EventFrequencyTracker
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.banner.BannerAdHost
import app.ads.banner.BannerAdPresenter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import config.EventSourceStore
import app.ads2.AdConfigPrefs
import app.binding.MoveDestinationSelectBinding
import app.analytics.ProFeatureLogger
import app.analytics.EventLogger
import app.analytics.FunctionType
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderMoveViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderSelectViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.createFolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isChildPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.normalizePath
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.filemodule.getBackupFilePath
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.observer.collectWithSubscriptionTime
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import analytics.EventTracker
import app.ads2.ToastHelper

/**
 * Activity for selecting the destination folder of a move.
 *
 * Provides folder browsing with breadcrumbs, folder creation, and a
 * "Move here" button whose state follows the computed move state.
 */
class MoveDestinationSelectActivity : BasePdfActivity() {

    /**
     * Set in onBindViews before the delete-event collector starts, so that collector is handed the
     * bind time rather than 0.
     */
    var startTimeMillis = 0L
    /**
     * Read from EXTRA_FLAG in onInitState and used in finish() to choose how the banner presenter
     * is told about the exit.
     */
    var isPickerMode = false
    /**
     * Kept so CreateFolderCallback can dismiss the dialog after a successful create; it is
     * replaced each time the create button is tapped.
     */
    var createFolderDialog: CreateFolderDialog? = null

    /**
     * Each intent extra is read lazily once; a missing extra becomes "" or an empty list rather
     * than null.
     */
    val initialPath: String by lazy { intent?.getStringExtra(EXTRA_CURRENT_PATH) ?: "" }
    val source: String by lazy { intent?.getStringExtra(EXTRA_SOURCE) ?: "" }
    val selectedItems: List<String> by lazy {
        intent?.getStringArrayListExtra(EXTRA_SELECTED_FILES) ?: emptyList()
    }
    /**
     * First touched by createContentView, which is where the layout is inflated.
     */
    val binding: MoveDestinationSelectBinding by lazy {
        MoveDestinationBindingInflater(this)()
    }

    val folderNewViewModel: FolderNewViewModel by viewModels()
    val selectModeViewModel: FolderSelectViewModel by viewModels()
    val moveViewModel: FolderMoveViewModel by viewModels()
    val crumbsAdapter: FolderHeaderDelegate by lazy { FolderHeaderDelegate() }

    /**
     * The host hands the presenter the divider and container views from binding, so binding must
     * be inflatable before any banner call.
     */
    val bottomBarHelper = BannerAdPresenter(this, object : BannerAdHost {
        // Ads are treated as disabled whenever AdConfigPrefs reports them off for this context.
        override fun isAdDisabled(): Boolean = !AdConfigPrefs.isAdEnabled(this@MoveDestinationSelectActivity)

        override fun getBannerView(): View = binding.adDivider

        override fun getBannerContainer(): LinearLayout = binding.adContainer as LinearLayout

        // The presenter stops loading when this is true: the screen is finishing or gone.
        override fun canShowAd(): Boolean =
            this@MoveDestinationSelectActivity.isFinishingOrDestroyed()
    })

    override fun getLayoutResId(): Int = 0

    override fun onInitState(bundle: Bundle?) {
        isPickerMode = intent?.getBooleanExtra(EXTRA_FLAG, false) ?: false
    }

    /**
     * Wires click handlers, breadcrumbs, the hosted fragment and bottom insets; selection mode is
     * forced off here before any folder content is bound.
     */
    override fun initViews() {
        EventTracker.logEvent(i_2.k("", ""), source)

        // Only on API 35 and up, bottomLayout is padded by the navigation bar height so its
        // buttons sit above the bar; with a 48 px inset the bottom padding becomes 48 while left,
        // top and right keep their values.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.bottomLayout,
                object :
                    OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(
                        view: View,
                        insets: WindowInsetsCompat
                    ): WindowInsetsCompat {
                        val bottomInset =
                            insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                                .bottom
                        binding.bottomLayout.setPadding(
                            binding.bottomLayout.paddingLeft, binding.bottomLayout.paddingTop,
                            binding.bottomLayout.paddingRight, bottomInset
                        )
                        // The insets are returned unconsumed, so other views still receive them.
                        return insets
                    }
                })
        }

        binding.closeButton.setOnClickListener { finish() }
        // The parent path is captured from currentPath when the button is tapped, so the new
        // folder goes into the folder shown at that moment.
        binding.createFolderButton.setOnClickListener {
            val dialog = CreateFolderDialog(
                this,
                CreateFolderCallback(this, folderNewViewModel.currentPath.value)
            )
            createFolderDialog = dialog
            dialog.show()
        }

        // ── Clean state: selection mode is off on entry ──
        selectModeViewModel.setMode(FolderSelectMode.DisEnabled)

        binding.crumbsRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.crumbsRecyclerView.adapter = crumbsAdapter
        // A tap on crumb n asks the view model to jump back to that level; the breadcrumbs flow
        // then refreshes the list.
        crumbsAdapter.onItemClick = { _, position ->
            folderNewViewModel.navigateToCrumb(position)
        }

        // The id is checked before adding, so a fragment already restored by the fragment manager
        // is not added a second time.
        if (supportFragmentManager.findFragmentById(2131363012) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    2131363012,
                    FolderNewFragment.newInstance(FolderFragmentDataSource.MIXED_FOLDER_FILE_MOVE),
                    null
                )
                .commit()
        }

        // Routes the toolbar back button through onBackPressed, so it follows the same mode, then
        // folder, then exit order.
        binding.backButton.setOnViewClick {
            onBackPressed()
        }

        // Moves into whatever folder is current at tap time; whether the button is enabled is
        // governed by the move-state collector below.
        binding.moveHereButton.setOnViewClick {
            moveViewModel.moveTo(this, folderNewViewModel.currentPath.value)
        }
    }

    override fun onBindViews() {
        startTimeMillis = System.currentTimeMillis()
        // Starts loading the initial folder; an empty initialPath is passed on as it stands.
        folderNewViewModel.loadFolder(initialPath, false, false)
        moveViewModel.moveEnabled.value = true

        // Initialize the move state with the current folder
        val selId = folderNewViewModel.currentPath.value
        // Seeds the move state at once so the button is correct before the STARTED collectors
        // below run.
        moveViewModel.updateSelection(selId, selectedItems)

        // Update the move state when the selected folder changes
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the screen stops and restarts it on
            // start, so updates only arrive while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                folderNewViewModel.currentPath.collect { folderId ->
                    moveViewModel.updateSelection(folderId, selectedItems)
                }
            }
        }

        // React to the computed move state → update Move Here button UI
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                moveViewModel.moveStateFlow.collect { state ->
                    val count = state.selectedEntities.size
                    // A disabled state shows the plain label at half opacity, while an enabled
                    // state shows the count; three selected entities give the move_here_num text
                    // filled with "3".
                    if (state.isMoveDisabled) {
                        binding.moveHereButton.setText(getString(R.string.move_here))
                        binding.moveHereButton.setEnabled(false)
                        binding.moveHereButton.alpha = 0.5f
                    } else {
                        binding.moveHereButton.text = getString(R.string.move_here_num, count.toString())
                        binding.moveHereButton.setEnabled(true)
                        binding.moveHereButton.alpha = 1.0f
                    }
                }
            }
        }

        // Skip the first emission; react only to later premium changes
        BillingConfigImpl.premiumLiveData().observe(this, object : Observer<Boolean> {
            // lastValue is null only until the first callback, so the initial premium value is
            // recorded without touching the banner.
            var lastValue: Boolean? = null

            override fun onChanged(value: Boolean) {
                if (lastValue != null) {
                    // Becoming premium tells the presenter the subscription is active, and losing
                    // it reloads the banner.
                    if (value) {
                        bottomBarHelper.onSubscriptionChanged(true, false)
                    } else {
                        bottomBarHelper.loadBanner()
                    }
                }
                lastValue = value
            }
        })

        // Observe breadcrumb updates from ViewModel
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                folderNewViewModel.breadcrumbs.collect { breadcrumbs ->
                    crumbsAdapter.submitList(breadcrumbs)
                    // Scrolling is posted so it runs after submitList has been laid out; with four
                    // crumbs the list scrolls to index 3, and an empty list skips scrolling.
                    if (breadcrumbs.isNotEmpty()) {
                        val lastIndex = breadcrumbs.size - 1
                        binding.crumbsRecyclerView.post {
                            binding.crumbsRecyclerView.smoothScrollToPosition(lastIndex)
                        }
                    }
                }
            }
        }

        // Close the selector when the backup folder is deleted
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                StorageFileObserver.deleteEvents.collectWithSubscriptionTime(startTimeMillis) { event ->
                    if (this@MoveDestinationSelectActivity.isFinishingOrDestroyed()) return@collectWithSubscriptionTime
                    // Both sides are normalized before comparing, and the equality check ignores
                    // case.
                    val backupPath = normalizePath(MediaFileManager.getInstance().getBackupFilePath())
                    val deletedPath = normalizePath(event.path)
                    val renamedOldPath = event.oldPath?.let { normalizePath(it) }
                    when (event.type) {
                        StorageFileObserver.DeleteEventType.FOLDER_DELETED -> {
                            val matches = deletedPath.equals(backupPath, ignoreCase = true) || isChildPath(deletedPath, backupPath)
                            if (matches) {
                                ToastHelper.showToastAtOffset(this@MoveDestinationSelectActivity, getString(R.string.folder_is_deleted), true, null, -1)
                                finish()
                            }
                        }
                        StorageFileObserver.DeleteEventType.FILE_DELETED -> {
                            // This case looks only at oldPath; an event with no oldPath never
                            // matches, whatever its path is.
                            val matches = renamedOldPath != null && (renamedOldPath.equals(backupPath, ignoreCase = true) || isChildPath(renamedOldPath, backupPath))
                            if (matches) {
                                ToastHelper.showToastAtOffset(this@MoveDestinationSelectActivity, getString(R.string.folder_is_deleted), true, null, -1)
                                finish()
                            }
                        }
                        // A file event of the storage observer carries no type.
                        null -> {}
                    }
                }
            }
        }
    }

    // ── Back handling ─────────────────────────────────────────────────────────

    fun shouldEnableBack(): Boolean = true

    /**
     * The presenter is told (true, false) on a normal exit and (false, true) in picker mode,
     * before the activity actually finishes.
     */
    override fun finish() {
        val draw = !isPickerMode
        this.bottomBarHelper.onSubscriptionChanged(draw, isPickerMode)
        super.finish()
    }

    /**
     * A false result from ensureNormalMode means the press was used up leaving a selection mode.
     * At the top level the default back runs; inside a folder it goes up one level, and default
     * back runs only if navigateUp reports it could not.
     */
    override fun onBackPressed() {
        if (!selectModeViewModel.ensureNormalMode()) {
            return
        }
        if (!folderNewViewModel.isInFolder()) {
            super.onBackPressed()
        } else if (!folderNewViewModel.navigateUp()) {
            super.onBackPressed()
        }
    }

    /**
     * Portrait is locked on every API level except O, and the lock is set before super.onCreate.
     */
    override fun onCreate(bundle: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(bundle)
        // A recreated instance finishes right away, so the picker is never rebuilt from saved
        // state.
        if (isRecreated) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The move view model is released after the base teardown on every destroy, including
        // configuration changes.
        moveViewModel.release()
    }

    /**
     * Sets up the system bars full screen with a transparent status bar; the navigation bar is
     * hidden only in night mode on devices that have one, and icon and font darkness follows the
     * dark-mode check.
     */
    override fun initData() {
        val immersionBar = ImmersionBar.with(this)
        if (this.isNightMode && ImmersionBar.hasNavigationBar(this)) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar.fullScreen(true)
        immersionBar.statusBarDarkFont(!ContextExtensions.isInDarkMode(this))
        immersionBar.navigationBarDarkIcon(!ContextExtensions.isInDarkMode(this))
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }

    override fun createContentView(): View = binding.root


    /**
     * Receives the dialog result and turns a valid name into a stored folder under parentPath.
     */
    class CreateFolderCallback(
        private val activity: MoveDestinationSelectActivity,
        private val parentPath: String
    ) : CreateFolderDialog.Callback {
        override fun complete(
            folderName: String,
            createSuccess: Boolean,
            onResult: (Boolean) -> Unit
        ) {
            // A failed create returns without calling onResult or dismissing, so the dialog stays
            // up.
            if (!createSuccess) return

            // Dismiss the dialog from here
            activity.createFolderDialog?.dismiss()

            // A null result from createFolderEntity reports false to the dialog and nothing is
            // stored.
            val folderPath = createFolderEntity(parentPath, folderName)
            if (folderPath != null) {
                // Success is reported before the database insert runs, so onResult(true) does not
                // depend on the insert outcome.
                onResult(true)
                folderPath.highlightOnce = true
                activity.lifecycleScope.launch {
                    val newFolderEntityId = FolderRepository.insertFolder(folderPath)
                    // A negative id is treated as a failed insert, and the rest of the work is
                    // skipped.
                    if (newFolderEntityId >= 0) {
                        folderPath.id = newFolderEntityId
                        // The folder is added to FileRepository on its IO executor, off the
                        // coroutine, only after it has its database id.
                        FileRepository.ioExecutor.execute { FileRepository.addFolderIfAbsent(folderPath, null) }
                        val eventSource = EventSourceStore.get(i_2.k("", ""))
                        if (eventSource != null) {
                            EventLogger.log(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                eventSource,
                                false
                            )
                        }
                        val featureType = FunctionType.FunctionTypeEight
                        // The feature is logged only the first time its value enters the
                        // activity's path list, so repeat creations do not log it again.
                        if (!activity.isPathInList(featureType.value)) {
                            activity.addSelectedPath(featureType.value)
                            ProFeatureLogger.logFeatureUsed(activity, featureType)
                        }
                        EventFrequencyTracker.trackPeriodic()
                    }
                }
            } else {
                onResult(false)
            }
        }
    }

    /**
     * Intent extra keys read by the lazy fields and onInitState; callers must use these same
     * constants when starting the activity.
     */
    companion object {
        @JvmField
        val EXTRA_CURRENT_PATH: String = i_2.k("", "")

        @JvmField
        val EXTRA_SOURCE: String = i_2.k("", "")

        @JvmField
        val EXTRA_SELECTED_FILES: String = i_2.k("", "")

        @JvmField
        val EXTRA_FLAG: String = i_2.k("", "")
    }
}
