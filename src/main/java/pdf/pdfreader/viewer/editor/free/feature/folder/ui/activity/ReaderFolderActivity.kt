/*
 * Hosts the folder browsing screen: a breadcrumb strip in the activity's own RecyclerView, plus a
 * FolderNewFragment page in the content frame, both driven by FolderNewViewModel, while
 * FolderSelectViewModel switches the top bar into a multi-select mode. Small job and collector
 * classes each collect one view-model flow and write into the binding, some only while STARTED and
 * others only while RESUMED. The companion's launchers pass the starting place as intent extras,
 * and openStartFolder reads them once, on first creation. System back leaves select mode first;
 * after that, both it and the back button climb one folder, and only at the root do they run the
 * exit chain in commonBack.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.io.File
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.folder.data.Breadcrumb
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderDiffCallback
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderHeaderDelegate
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderNewViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.FolderSelectViewModel
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.FadeItemAnimator
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ReaderFolderActivity : BaseViewBindingActivity<ActivityFolderNewBinding>() {

    val newViewModel: FolderNewViewModel by viewModels()
    val selectViewModel: FolderSelectViewModel by viewModels()

    /** When the screen began to watch the storage: delete events stamped earlier are not its own. */
    var subscriptionTime = 0L

    companion object {
        const val EXTRA_FILE_ID = "folder_file_id"
        const val EXTRA_FOLDER_PATH = "folder_path"
        const val EXTRA_IS_ROOT = "folder_is_root"
        const val EXTRA_FROM = "folder_from"

        /** Opens the folder screen at the file with this id (the merged file, a scan), or as it is with null. */
        fun start(context: Context, fileId: Long?) {
            val intent = Intent(context, ReaderFolderActivity::class.java)
            if (fileId != null) intent.putExtra(EXTRA_FILE_ID, fileId)
            context.startActivity(intent)
        }

        /** Opens the folder screen at a folder (null: the root), told whether it is the root. */
        fun start(context: Context, folderPath: String?, isRoot: Boolean, from: String?) {
            val intent = Intent(context, ReaderFolderActivity::class.java)
            intent.putExtra(EXTRA_FOLDER_PATH, folderPath)
            intent.putExtra(EXTRA_IS_ROOT, isRoot)
            intent.putExtra(EXTRA_FROM, from)
            context.startActivity(intent)
        }

        /**
         * Plain launch with no extras, so the screen opens as it is. The slide-in animation is
         * applied only when the caller is an Activity that is not finishing or destroyed.
         */
        fun open(context: Context) {
            val intent = Intent(context, ReaderFolderActivity::class.java)
            context.startActivity(intent)

            (context as? Activity)?.let {
                if (!it.isFinishingOrDestroyed()) {
                    it.overridePendingTransition(R.anim.main_slide_in_right, 0)
                }
            }
        }
    }

    /**
     * Lazy, so the header adapter is first built when initData attaches it or when a crumbs
     * collector reaches it. A click on a crumb jumps the view model straight to that crumb's
     * folder.
     */
    private val headerDelegate by lazy {
        FolderHeaderDelegate().apply {
            onItemClick = { crumb, _ -> newViewModel.browseBreadcrumb(crumb) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the close or back icon from isRoot on every start; FolderNameCollector later sets
        // it again from the folder name.
        if (newViewModel.isRoot()) {
            binding.backButton.setImageResource(R.drawable.vt_ic_close)
        } else {
            binding.backButton.setImageResource(R.drawable.vt_ic_back)
        }
    }

    override fun onResume() {
        super.onResume()
        AppLink.onActivityStartLink(this)
        // Paired with onStop: the refresh binding is cancelled while the screen is in front and
        // bound again once it is stopped.
        newViewModel.cancelRefresh()
    }

    override fun onStop() {
        super.onStop()
        newViewModel.bindRefresh()
    }

    override fun setViewBinding(): ActivityFolderNewBinding =
        ActivityFolderNewBinding.inflate(layoutInflater)

    override fun FragmentActivity.initView() {
        checkStatusBarColor(R.color.colorBackground)

        observeCrumbs()
        observeCurrentFolderName()
        initViewModel()
        // Stamped just before the delete-event watcher is launched, so the time already exists
        // when the first event arrives.
        subscriptionTime = System.currentTimeMillis()
        lifecycleScope.launch { observeFolderDeleteEvent() }
        lifecycleScope.launch { observeSelectedCount() }
        // The folder's list is the page in the content frame, as the picker and move screens hold it.
        if (supportFragmentManager.findFragmentById(R.id.folderNewContent) == null) {
            openStartFolder()
            supportFragmentManager.beginTransaction()
                .add(R.id.folderNewContent, FolderNewFragment.newInstance(FolderFragmentDataSource.MIXED_FOLDER_FILE), null)
                .commit()
        }
    }

    /** Where start() opened the screen: a file's folder, its row marked once, or a folder; else the root. */
    private fun openStartFolder() {
        // -1 means no id was passed; any negative id is treated as absent.
        val fileId = intent.getLongExtra(EXTRA_FILE_ID, -1L)
        // Looks the id up in the current snapshot of allFilesFlow; if the file is not there yet,
        // the lookup gives null and the folder path extra is used instead.
        val file = if (fileId >= 0) FileRepository.allFilesFlow.value.firstOrNull { it.getEntityId() == fileId } else null
        // The file's parent folder wins over the path extra, for example a file at /a/b/x.pdf
        // opens /a/b. With neither, nothing is loaded and the view model keeps its own folder.
        val folder = file?.path?.let { File(it).parent } ?: intent.getStringExtra(EXTRA_FOLDER_PATH)
        if (folder != null) newViewModel.loadFolder(folder, false, false)
        if (file != null) newViewModel.folderIdFlow.value = fileId
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            val job1 = SelectModeJob(this@ReaderFolderActivity)
            // Each coroutine's collect runs only while RESUMED; it is cancelled on pause and
            // started fresh on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                job1.invoke()
            }
        }
        lifecycleScope.launch {
            val job2 = ToggledJob(this@ReaderFolderActivity)
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                job2.invoke()
            }
        }
    }

    private fun observeCrumbs() {
        lifecycleScope.launch {
            // Crumbs are watched while STARTED, so the strip keeps updating while the screen is
            // visible but paused.
            val crumbsWatcher = CrumbsWatcher(this@ReaderFolderActivity)
            crumbsWatcher.invoke()
        }
    }

    private fun observeCurrentFolderName() {
        lifecycleScope.launch {
            val job = FolderNameJob(this@ReaderFolderActivity)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                job.invoke()
            }
        }
    }

    override fun initListener() {
        // Only asks the view model to toggle; the checkbox's checked state is then written back
        // from isToggledFlow by ToggledJob.
        binding.selectAllCheckBox.setOnClickListener {
            selectViewModel.toggle()
        }

        binding.delCheckBox.setOnClickListener {
            lifecycleScope.launch {
                // deleteSelected() returns something that is invoked with this activity inside the
                // coroutine, so the deletion work runs in lifecycleScope and stops if the activity
                // is destroyed.
                selectViewModel.deleteSelected().invoke(this@ReaderFolderActivity)
            }
        }

        binding.cancelButton.setOnClickListener {
            selectViewModel.ensureNormalMode()
        }

        // No select-mode check is needed here, because SelectModeJob hides this button whenever
        // the select bar is shown.
        binding.backButton.setOnClickListener {
            if (newViewModel.isRoot()) {
                commonBack()
            } else {
                newViewModel.navigateUp()
            }
        }
    }

    override fun handleBackPress() {
        // Select mode is left first, so back never climbs folders while items are selected.
        if (binding.selectBar.isVisible) {
            selectViewModel.ensureNormalMode()
        } else if (newViewModel.isRoot()) {
            commonBack()
        } else {
            newViewModel.navigateUp()
        }
    }

    override fun FragmentActivity.initData() {
        // The base screen does nothing here.

        editStatusBarAlpha(0.7f)
        binding.recyclerView.apply {
            layoutManager = FolderLinearLayoutManager.createLayoutManager(
                this@ReaderFolderActivity
            )
            itemAnimator = FadeItemAnimator()
        }


        // Uses the shared FolderRecyclerHelper.pool, so view holders may be reused across lists
        // that share that pool.
        binding.recyclerView.setRecycledViewPool(FolderRecyclerHelper.pool)

        binding.recyclerView.adapter = headerDelegate

    }


    private fun commonBack() {
        // The chain below runs only when handlerBackAction returns false. Its steps are tried in
        // order, and the first one that applies ends with finish() in its own callback: the
        // InterFolderHelper step, then the PlayReviewManager step, then the one-time system review
        // dialog, then the native exit dialog, and finally a plain finish.
        if (!CommonBackHelper.handlerBackAction(
                this,
                binding.homeAdLayout,
                onBack = {
                    finish()
                })
        ) {
            // Loading and preloading are started whether or not a later step uses them.
            if (!InterFolderHelper.isInterAvailable()) {
                InterFolderHelper.loadFolder(this)
            }
            if (!NativeExitUtils.loadFolderNativeDeferred) {
                NativeExitUtils.preloadFolderExitFRecN(this, binding.homeAdLayout)
            }

            if (SessionFlag.canFolderShowInter && InterFolderHelper.isInterAvailable()) {
                InterFolderHelper.showInterAdIfAvailable(this, onDone = {
                    lifecycleScope.launchCatching {
                        finish()
                    }
                })
                return
            }

            if (!SessionFlag.isGoogleReview) {
                PlayReviewManager.open(this@ReaderFolderActivity,
                    NeedPlayReviewOpts(from = "folder"),
                    { result ->
                        finish()
                    })
                return
            }
            if (!SessionFlag.isSystemReview && ReviewManagerUtils.checkShowReview()) {
                ReviewManagerUtils.showReviewSystemDialog(this, null, {
                    finish()
                })
                // Marked right after the dialog is shown, so the system review is offered at most
                // once while this flag stays true.
                SessionFlag.isSystemReview = true
                return
            }

            if (binding.homeAdLayout.flags.isNativeExitAdEnabled) {
                showNativeFRecNExitDialog()
            } else {
                finish()
            }
        }
    }

    private fun showNativeFRecNExitDialog() {
        // Set before the dialog opens; onCloseNo reads it again and preloads with
        // preloadFolderExitFRecN while it is still true, or with preloadFolderD otherwise.
        SessionFlag.isNativeFolderExitShow = true
        NativeExitUtils.showNativeFolderExitDialog(this,
            R.layout.shape_dialog_exit_bg,
            binding.exitDialog,
            binding.homeAdLayout,
            onCloseYes = { finish() },
            onCloseNo = {
                if (SessionFlag.isNativeFolderExitShow)
                    NativeExitUtils.preloadFolderExitFRecN(this, binding.homeAdLayout)
                else
                    NativeExitUtils.preloadFolderD(this, binding.homeAdLayout)
            })
    }

    class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel: at 480 dpi this is 150/480 = 0.3125 ms, so scrolling 1000 px
            // takes about 312 ms. It is slower on denser screens, where the same distance covers
            // more pixels.
            return 150f / displayMetrics.densityDpi
        }

        override fun getHorizontalSnapPreference(): Int {
            // With horizontal scrolling, the target crumb ends flush with the list's end edge, so
            // the newest crumb sits at the right in a left-to-right layout.
            return SNAP_TO_END
        }
    }

    private class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        // Equal to any other function-adapting observer that wraps the same function.
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    private class SelectModeJob(private val activity: ReaderFolderActivity) {
        suspend operator fun invoke() {
            val collector = FlowCollector<FolderSelectMode> { selectMode ->
                if (selectMode == FolderSelectMode.NORMAL) {
                    activity.binding.group.visibility = View.VISIBLE
                    activity.binding.selectBar.visibility = View.GONE
                    activity.binding.backButton.visibility = View.VISIBLE
                } else {
                    activity.binding.group.visibility = View.GONE
                    activity.binding.selectBar.visibility = View.VISIBLE
                    activity.binding.backButton.visibility = View.GONE
                }
                activity.binding.recyclerView.isVisible = selectMode == FolderSelectMode.NORMAL
            }
            activity.selectViewModel.selectMode.collect(collector)
        }
    }

    private class ToggledJob(private val activity: ReaderFolderActivity) {
        suspend operator fun invoke() {
            val collector = FlowCollector<Boolean> { isToggled ->
                activity.binding.selectAllCheckBox.isChecked = isToggled
            }
            activity.selectViewModel.isToggledFlow.collect(collector)
        }
    }

    private class CrumbsWatcher(private val activity: ReaderFolderActivity) {
        suspend operator fun invoke() {
            val function = CrumbsJob(activity)
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) { function.invoke() }
        }
    }

    private class CrumbsJob(private val activity: ReaderFolderActivity) {
        suspend operator fun invoke() {
            // -1 marks that nothing has been shown yet. A new IntRef is made on every return to
            // STARTED, so the first list after each restart goes through submitList rather than a
            // diff.
            val previousSize = Ref.IntRef().apply { element = -1 }
            activity.newViewModel.breadcrumbs.collect(
                CrumbsCollector(
                    activity,
                    previousSize
                )
            )
        }
    }

    private class CrumbsCollector(
        private val activity: ReaderFolderActivity,
        private val previousSize: Ref.IntRef
    ) : FlowCollector<List<Breadcrumb>> {
        override suspend fun emit(breadcrumbs: List<Breadcrumb>) {
            val recyclerView = activity.binding.recyclerView
            val isFadeAnim = recyclerView.itemAnimator is FadeItemAnimator
            if (previousSize.element >= 0) {
                // Already populated once: apply the new list as a diff
                val adapter = activity.headerDelegate
                // Calculated before adapter.items is replaced, while the adapter still holds the
                // previous crumbs.
                val diffResult = DiffUtil.calculateDiff(FolderDiffCallback(adapter, breadcrumbs))
                adapter.items.clear()
                adapter.items.addAll(breadcrumbs)
                // Moves, inserts and removals are sent as granular notifications, so
                // FadeItemAnimator animates only the crumbs that changed.
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            } else {
                activity.headerDelegate.submitList(breadcrumbs)
            }
            // Recorded for every list, including an empty one, so from then on every emission
            // takes the diff path.
            previousSize.element = breadcrumbs.size
            if (breadcrumbs.isNotEmpty()) {
                val lastIndex = breadcrumbs.lastIndex
                // Posted so that the scroll starts after the new items have been laid out. For
                // example, with 3 crumbs the target is index 2, the deepest folder.
                recyclerView.post {
                    val scroller = SmoothScroller(activity)
                    scroller.targetPosition = lastIndex
                    recyclerView.layoutManager?.startSmoothScroll(scroller)
                }
            }
        }
    }

    private class FolderNameJob(private val activity: ReaderFolderActivity) {
        suspend operator fun invoke() {
            activity.newViewModel.currentFolderName.collect(FolderNameCollector(activity))
        }
    }

    private class FolderNameCollector(private val activity: ReaderFolderActivity) :
        FlowCollector<String> {
        override suspend fun emit(folderName: String) {
            // Emissions that arrive while the activity is finishing or destroyed are ignored, so
            // the binding is not touched.
            if (activity.isFinishingOrDestroyed()) {
                return
            }
            // A blank name, or the view model's rootName, shows the close icon; any other name
            // shows back. For example, "" gives close.
            if (folderName.isNotBlank() && folderName != activity.newViewModel.rootName) {
                activity.binding.backButton.setImageResource(R.drawable.vt_ic_back)
            } else {
                activity.binding.backButton.setImageResource(R.drawable.vt_ic_close)
            }
        }
    }
}
