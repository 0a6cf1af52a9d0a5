/*
 * Shows a source PDF and its translation as two readers in a two-page pager, and drives the
 * translation's download, save and result card from a shared load-state flow. initData starts two
 * collectors in the lifecycle scope: one clears the repository's last state to Idle and then turns
 * each LoadState into progress, error dialogs or a save of the merged file, and the other retries
 * an errored visible page of the translation reader when the network comes back. On Completed the
 * merged file is written either to MediaStore or to the route's directory. FileSaveCallback then
 * adds it to the file list and calls showResult, which inflates the result card once. Switching
 * pages copies one reader's position to the other, and tapping the card opens the saved file and
 * finishes the translate screens under it.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import app.ui.ActionDialog
import app.ui.InfoDialog2
import app.ui.ShareInfoDialog
import app.pdfreader.bridge.ReaderCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import pdf.pdfreader.viewer.editor.free.ads.s.network.NetworkType
import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.LoadState
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateDownloadErrorCode
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.TranslateTaskEvent
import pdf.pdfreader.viewer.editor.free.feature.translate.repo.TranslateTasksRepository
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import taskdata.TaskQueryRunnable
import app.data.TranslateDbHolder
import app.view.ViewUtils
import java.io.File
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import layouts.TranslateResultBinding
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ads2.FileOpenLauncher
import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import com.airbnb.lottie.LottieAnimationView
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.SweepTextView
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnThrottledClick
import viewext.ViewStyles
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.ProgressDialog2
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm

/**
 * Every input arrives as an intent extra written by start() and read lazily on first use, so the
 * extras must be set before the screen launches.
 */
class TranslatePDFResultActivity : BaseActivity2<ActivityTranslatePdfResultBinding>() {

    /** The merge and download progress of the translated pages. */
    var translateProgressDialog: ProgressDialog2? = null
    /**
     * Built on the first RequestError and kept, so later request errors show this same dialog
     * again instead of a new one.
     */
    var requestErrorDialog: ActionDialog? = null
    /**
     * Built on the first NetworkError and kept; its confirm button finishes this screen.
     */
    var networkErrorDialog: InfoDialog2? = null

    /** The saved translation, once it is in the file list. */
    var previewEntity: PdfPreviewEntity? = null
    /**
     * Set by FileSaveCallback once the saved file has been inserted, right after showResult has
     * set previewEntity to the same entity.
     */
    var resultEntity: PdfPreviewEntity? = null
    /**
     * Stays null until the result stub is inflated; showResult checks it because a ViewStub can be
     * inflated only once.
     */
    var resultBinding: TranslateResultBinding? = null
    /**
     * Cleared while one reader is moved to the other's state, so that move can't start a sync in
     * the other direction; restored 300 ms later.
     */
    var syncScrollEnabled = true
    /**
     * Set to true, together with syncScrollEnabled, by the delayed step of the first sync that
     * finds a reader state.
     */
    var loadFinished = false
    /**
     * The uploaded file's name without its extension, later used as the saved file's name; when it
     * is null the save falls back to the current time in milliseconds.
     */
    var saveName: String? = null

    /** Only task events stamped at or after this screen opened belong to it. */
    val startTime = System.currentTimeMillis()

    /**
     * Null when the extra is missing; the readers are then created with a null path.
     */
    val uploadInfo by lazy { intent.getSerializableExtra(KEY_INFO) as S3FileUploadInfo? }
    /** The task's id in the translate database (RemoteInfo.id). */
    val translateTaskId by lazy { intent.getLongExtra(KEY_ID, 0L) }
    /**
     * Defaults to 1; a value of 2 doubles the page count passed on as the save's width.
     */
    val displayMode by lazy { intent.getIntExtra(EXTRA_TYPE, 1) } // copied from app.ui.LazyInitializer kind 21, which stays out of the build
    /**
     * Page count, 0 when absent; kept as a Lazy, so it is read through value.
     */
    val sizeLazy = lazy { intent.getIntExtra(KEY_PAGE_COUNT, 0) }
    /**
     * A Lazy read through value; its target save directory decides where the merged file is
     * written.
     */
    val routeParm = lazy { intent.getSerializableExtra(KEY_ROUTE) as ToolsRouteParm? }
    // The text extra (app.ui.ViewFactory kind 20, copied; that file stays out of the build).
    val languageState by lazy { MutableStateFlow(getIntent().getStringExtra(KEY_TEXT)) }

    /**
     * The inflated binding is cast to the screen's binding type.
     */
    override fun createBinding(): ActivityTranslatePdfResultBinding =
        TranslateResultBindingInflater.inflate(this) as ActivityTranslatePdfResultBinding

    /**
     * saveName is set before the collectors start, so a Completed state always finds it ready;
     * both coroutines are cancelled with the lifecycle scope.
     */
    override fun initData() {
        saveName = uploadInfo?.path?.let { File(it).nameWithoutExtension }
        // The download's states and the network reach the screen until it is destroyed; an earlier screen's last state is cleared first.
        lifecycleScope.launch { emitIdleState(); TranslateTasksRepository.loadStateFlow.collect(TranslateStateCollector(this@TranslatePDFResultActivity, this)) }
        // Network states that are NETWORK_NULL are ignored by the collector; any other state
        // triggers a retry of an errored page.
        lifecycleScope.launch { ReaderPdfApplication.instance().networkState.collect(NetWorkStateCollector(this@TranslatePDFResultActivity)) }
    }

    /**
     * Wires the back button, the two-page pager and the button group that switches between its
     * pages.
     */
    override fun initViews() {
        binding.backButton.setOnClickListener { finish() }
        // The pager holds the two readers: the source (0) and the translation (1).
        binding.readerContainer.adapter = ReaderPagerAdapter(this)
        // Only the secondaryAction id selects the translation (page 1); any other checked id,
        // primary or extra, selects the source (page 0).
        binding.actionGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.readerContainer.currentItem = if (checkedId == binding.secondaryAction.id) 1 else 0
        }
        // Registered after the adapter is set, so it also hears the pager's first selection of
        // page 0.
        binding.readerContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The side that comes into view opens where the other side was.
                if (syncScrollEnabled) syncReaderState(1 - position, position)
            }
        })
    }

    /**
     * Takes the reader at [offset] to where the reader at [position] is. Copied from
     * feature.ai.ui.activity.PopupRunnable kind 1, and the posted step from
     * camera.camera.ActionRunnable kind 9 (PostedAction), the steps this screen starts.
     */
    fun syncReaderState(position: Int, offset: Int) {
        val activity = this
        // Returns at once on a finishing or destroyed screen, before any fragment is looked up.
        if (ContextExtensions.isFinishingOrDestroyed(activity)) return

        // The pager creates its fragments lazily, so the source side may not exist yet; a null
        // fragment or state ends the sync and leaves syncScrollEnabled unchanged.
        val fragment = activity.getReaderFragment(position)
        val state = fragment?.getReaderState()
        state?.let { s ->
            activity.syncScrollEnabled = false
            activity.getReaderFragment(offset)?.applyReaderState(s)
            // The flags come back only after 300 ms, giving the page change caused by
            // applyReaderState time to pass; if the screen is finishing by then, both flags stay
            // false.
            activity.requireBinding().readerContainer.postDelayed({
                if (!activity.isRtm()) {
                    activity.loadFinished = true
                    activity.syncScrollEnabled = true
                }
            }, 300L)
        }
    }

    /** The two sides; the pager tags them "f0" and "f1" (getReaderFragment). */
    private class ReaderPagerAdapter(private val activity: TranslatePDFResultActivity) : FragmentStateAdapter(activity) {
        /**
         * The count is fixed at two, so tags "f0" and "f1" are the only ones getReaderFragment can
         * find.
         */
        override fun getItemCount(): Int = 2

        /**
         * Both sides get the same path and upload info; only position 1 is created with the
         * translation flag set.
         */
        override fun createFragment(position: Int): Fragment =
            MultiReaderFragment.newInstance(activity.uploadInfo?.path, position == 1, activity.uploadInfo)
    }

    /** The reader of page [index] of the pager (0: source, 1: translation), once it is created. */
    fun getReaderFragment(index: Int): MultiReaderFragment? =
        supportFragmentManager.findFragmentByTag("f$index") as MultiReaderFragment?

    fun resetProgress() {
        // Sets the dialog back to 0 of 100 before each Merging or Requesting state applies its own
        // progress.
        translateProgressDialog?.setProgress(0, 100)
    }

    /**
     * Goes through showResult, which replaces previewEntity and inflates the card only if it has
     * not been inflated yet.
     */
    fun openPreviewEntity(entity: PdfPreviewEntity) {
        showResult(this, entity)
    }

    /**
     * True once the screen is finishing or destroyed; the delayed sync step checks it before
     * restoring the flags.
     */
    fun isRtm(): Boolean = isFinishing || isDestroyed

    /**
     * Extra keys shared between start() and the lazy reads above.
     */
    companion object {
        const val KEY_TEXT = "key_text"
        const val EXTRA_TYPE = "extra_type"
        const val KEY_INFO = "key_info"
        const val KEY_PAGE_COUNT = "key_page_count"
        const val KEY_ID = "key_id"
        const val KEY_ROUTE = "key_route"

        /**
         * Builds the intent carrying every extra the lazy fields read; language may be null and is
         * stored as is.
         */
        fun start(
            context: Context,
            info: S3FileUploadInfo,
            pageCount: Int,
            language: String?,
            id: Long,
            type: Int,
            routeParm: ToolsRouteParm
        ) {
            val intent = Intent(context, TranslatePDFResultActivity::class.java)
            intent.putExtra(KEY_INFO, info)
            intent.putExtra(KEY_PAGE_COUNT, pageCount)
            intent.putExtra(KEY_TEXT, language)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(KEY_ROUTE, routeParm)
            context.startActivity(intent)
        }

        /** Shows the result card for the saved translation; the card is inflated once. */
        fun showResult(activity: TranslatePDFResultActivity, entity: PdfPreviewEntity?) {
            // previewEntity is set even when the card already exists, so a later tap opens the
            // newest entity.
            activity.previewEntity = entity
            if (activity.resultBinding == null) {
                val stub = activity.binding.resultStub
                // The listener is set before inflate() because it runs during inflation and is
                // what fills resultBinding.
                stub.setOnInflateListener(ResultStubInflateListener(activity))
                stub.inflate()
            }
        }
    }

    /**
     * Suspends until the repository's flow accepts the Idle state.
     */
    private suspend fun emitIdleState() {
        TranslateTasksRepository.loadStateFlow.emit(LoadState.Idle)
    }

    // Inner classes
    private class TranslateStateCollector<T>(
        private val activity: TranslatePDFResultActivity,
        private val scope: CoroutineScope
    ) : FlowCollector<T> {
        /**
         * Casts each value to LoadState; Idle changes nothing on screen.
         */
        override suspend fun emit(value: T) {
            val state = value as LoadState
            when (state) {
                is LoadState.Idle -> {

                }
                is LoadState.Merging -> {
                    // Hiển thị progress dialog khi đang merge
                    activity.resetProgress()
                    // Merging shows the dialog only if one exists and is hidden, then switches it
                    // to indeterminate.
                    if (activity.translateProgressDialog != null && !activity.translateProgressDialog!!.isShowing) {
                        activity.translateProgressDialog?.show()
                    }
                    activity.translateProgressDialog?.setIndeterminate(true)
                }
                is LoadState.Requesting -> {
                    // Hiển thị progress khi đang tải
                    activity.resetProgress()
                    // The first Requesting state that finds the dialog hidden also puts both
                    // readers into their loading state and makes the dialog determinate; later
                    // ones only move the bar.
                    if (activity.translateProgressDialog != null && !activity.translateProgressDialog!!.isShowing) {
                        activity.getReaderFragment(0)?.setLoadingState(true)
                        activity.getReaderFragment(1)?.setLoadingState(true)
                        activity.translateProgressDialog?.show()
                        activity.translateProgressDialog?.setIndeterminate(false)
                        activity.translateProgressDialog?.setProgress(0, 100)
                    }
                    // For example, 3 of 10 files loaded shows as setProgress(3, 10).
                    activity.translateProgressDialog?.setProgress(state.currentFileCount, state.totalFileCount)

                }
                is LoadState.Completed -> {
                    // A non-null previewEntity means the file was already saved and shown, so the
                    // card is shown again instead of saving a second copy.
                    activity.previewEntity?.let {
                        activity.openPreviewEntity(it)
                    }  ?: run {
                        activity.apply {
                            // Example: mode 2 with 5 pages gives a width of 10; any other mode
                            // gives 5.
                            val saveWidth = if (displayMode == 2) {
                                sizeLazy.value * 2
                            } else {
                                sizeLazy.value
                            }
                            val saveNameValue = saveName ?: System.currentTimeMillis().toString()
                            val file = File(state.totalFilePath)

                            MediaFileManager.getInstance().also {
                                // A null route or a null directory both count as empty in the
                                // check below.
                                val rPath = routeParm.value?.checkGetFileTargetSaveDir()
                                val fileName = file.name
                                val fileComplete = fileName.contains(
                                    ReaderCallbacks.checkAndConcat("", "", fileName
                            , "", "")
                                )
                                // The same callback serves both save paths, so both paths end in
                                // the same way.
                                val callback = FileSaveCallback(this)

                                // TextUtils.isEmpty is true for null and for "", so the else
                                // branch runs only with a non-null, non-empty rPath.
                                if (TextUtils.isEmpty(rPath)) {
                                    // MediaStore relative path: primaryDirName, a separator, then
                                    // subFolderName.
                                    val savePath =
                                        MediaFileManager.primaryDirName + File.separator + MediaFileManager.subFolderName
                                    MediaFileManager.writeFileToMediaStore(
                                        applicationContext,
                                        file,
                                        MediaFileManager.defaultMimeType,
                                        MediaFileManager.documentsDirType,
                                        savePath,
                                        saveNameValue,
                                        fileComplete,
                                        saveWidth,
                                        callback
                                    )
                                } else {

                                    MediaFileManager.saveFromPublicDir(
                                        applicationContext,
                                        file,
                                        rPath!!,
                                        saveNameValue,
                                        saveWidth,
                                        MediaFileManager.defaultMimeType,
                                        callback
                                    )
                                }
                            }
                        }
                    }
                }
                is LoadState.Err -> {

                    // The progress dialog is dismissed first for every error code, even ones with
                    // no dialog of their own.
                    activity.translateProgressDialog?.dismiss()

                    when (state.errCode) {
                        TranslateDownloadErrorCode.MemoryError -> {
                            // A new dialog is built for each memory error, with no stored
                            // reference.
                            ShareInfoDialog(
                                activity,
                                activity.getString(2131952821),
                                activity.getString(2131953692),
                                activity.getString(2131953345),
                                false
                            ).show()
                        }
                        TranslateDownloadErrorCode.RequestError -> {
                            // Built once, it can't be cancelled by a touch outside, by back or by
                            // its close control; its confirm action does nothing further.
                            if (activity.requestErrorDialog == null) {
                                val dialog = ActionDialog(
                                    activity,
                                    activity.getString(2131952193),
                                    activity.getString(2131953711)
                                )
                                dialog.onConfirm = { }
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialog.setClosable(false)
                                activity.requestErrorDialog = dialog
                            }
                            activity.requestErrorDialog?.show()
                        }
                        TranslateDownloadErrorCode.NetworkError -> {
                            // Built once with the same restrictions as the request dialog, but
                            // confirming finishes this screen.
                            if (activity.networkErrorDialog == null) {
                                val dialog = InfoDialog2(
                                    activity,
                                    activity.getString(2131952193),
                                    activity.getString(2131952825),
                                    activity.getString(2131953374)
                                )
                                dialog.onConfirm = { activity.finish() }
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.setCancelable(false)
                                dialog.setClosable(false)
                                activity.networkErrorDialog = dialog
                            }
                            activity.networkErrorDialog?.show()
                        }
                        else -> {
                            // Other error types
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes on an event only when its timestamp is at or after startTime and its taskKey equals
     * startTime as text. For example, with startTime 1000, an event keyed "1000" stamped at 1200
     * passes, and one stamped at 900 does not.
     */
    private class CurrentTaskFilterCollector<T>(
        private val downstream: FlowCollector<T>,
        private val activity: TranslatePDFResultActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val event = value as TranslateTaskEvent
            val startTime = activity.startTime
            // Only events of the task started by this screen are passed on
            if (event.timestamp >= startTime && event.taskKey == startTime.toString()) {
                downstream.emit(value)
            }
        }
    }

    /**
     * For each emitted network state other than NETWORK_NULL, looks for errored pages inside the
     * translation reader's visible range and reloads the first one it finds.
     */
    private class NetWorkStateCollector<T>(
        private val activity: TranslatePDFResultActivity
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value as NetworkType == NetworkType.NETWORK_NULL) {
                return
            }

            // The lambda's activity parameter here is the translation fragment, not the screen; a
            // missing fragment or coordinator ends the scan.
            activity.getReaderFragment(1)?.let { activity ->
                val multiReaderCoordinator = activity.coordinator
                multiReaderCoordinator?.let { coordinator ->
                    val (startPage, pageCount) = coordinator.visibleRange()

                    val start = startPage
                    // Example: start 4 with 3 visible pages gives pages 4 to 6; with a count of 0,
                    // end would be 3, so it is clamped to 4 and page 4 is still checked.
                    var end = start + pageCount - 1
                    if (end < start) end = start

                    var i = start
                    val lastPage = end
                    // After the clamp this check always passes, so at least one page is always
                    // examined.
                    if (lastPage >= i) {
                        while (true) {
                            // The error mark is removed, then the adapter redraws the page and the
                            // loader requests only that page.
                            if (coordinator.errorPages().getErrPage(i) != null) {
                                // Xóa trạng thái lỗi và tải lại trang
                                coordinator.errorPages().removeErrPage(i)
                                coordinator.pageAdapter.refreshRange(i, i)
                                coordinator.loader?.strategyState?.value?.loadRange(i, i)
                                // Only one page is reloaded for each network state; other errored
                                // pages wait for the next emission.
                                break
                            }

                            if (i == lastPage) break
                            i++
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the result card once the result stub is inflated. Copied from
     * feature.billing.ui.TranslateResultStubInflater kind 1, the only kind started for this screen
     * (that file stays out of the build); the names point at the tree's classes that do each job.
     */
    private class ResultStubInflateListener(val owner: TranslatePDFResultActivity) : ViewStub.OnInflateListener {
        /**
         * Binds the inflated card and styles its mask for the current theme. It stores the binding
         * in resultBinding, places the card below its slot, and starts the loop between the title
         * sweep and the success animation.
         */
        override fun onInflate(stub: ViewStub, inflated: View) {
                val item: TranslateResultBinding = TranslateResultBinding.bind(inflated)
                val activity = owner
                val isDarkMode: Boolean = ContextExtensions.isDarkMode(activity)
                val maskView: View = item.maskView as View
                if (isDarkMode) {
                    ViewStyles.applyDark(maskView)
                } else {
                    ViewStyles.applyLight(maskView)
                }
                val container: View = item.container as FrameLayout
                // The card takes its own taps, so they don't reach the readers under the mask.
                container.setOnClickListener { }
                activity.resultBinding = item
                ViewUtils.prepareForSlide(container)
                // Before its first layout the card's height is unknown, so the offset waits for
                // TranslationLayoutListener; otherwise it is applied at once.
                if (!container.isLaidOut || container.isLayoutRequested) {
                    container.addOnLayoutChangeListener(TranslationLayoutListener())
                } else {
                    // Shifting the card down by its own measured height hides it below its slot
                    // until it slides up to 0.
                    container.translationY = container.measuredHeight.toFloat()
                }
                (item.contentLayout as ConstraintLayout).setOnThrottledClick(ResultClickAction(activity))
                val isDarkMode2: Boolean = ContextExtensions.isDarkMode(activity)
                val animationView: LottieAnimationView = item.animationView as LottieAnimationView
                if (isDarkMode2) {
                    animationView.setAnimation(R.raw.ic_translate_success_dark)
                } else {
                    animationView.setAnimation(R.raw.ic_translate_success)
                }
                val titleView: SweepTextView = item.titleView as SweepTextView
                // Each pass of the title's sweep plays the success animation again, unless it is playing.
                titleView.setOnTitleAnimEnd {
                    if (!item.animationView.isAnimating) item.animationView.playAnimation()
                }
                // Together with the title callback above, the sweep and the animation restart each
                // other until onDestroy stops both.
                animationView.addAnimatorListener(ResultAnimatorListener(item))
                titleView.startSweep()
                val lifecycle: Lifecycle = activity.lifecycle
                val observer = ResultLifecycleObserver(item, activity)
                // The observer is also kept in the container's tag.
                container.tag = observer
                // An observer added to a lifecycle that is already resumed receives the catch-up
                // events at once, including onResume, so the slide-up starts right away.
                lifecycle.addObserver(observer)
        }
    }

    /** Puts the card below its place once it is laid out; [ResultLifecycleObserver] slides it up. */
    private class TranslationLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Removing itself first means the offset is applied on the first layout only.
            v.removeOnLayoutChangeListener(this)
            v.translationY = v.measuredHeight.toFloat()
        }
    }

    /** The success animation's end starts the title's sweep. */
    private class ResultAnimatorListener(private val item: TranslateResultBinding) : AnimatorListenerAdapter() {
        /**
         * Restarts the title sweep each time the success animation ends.
         */
        override fun onAnimationEnd(animation: Animator) {
            item.titleView.startSweep()
        }
    }

    /**
     * Slides the card up while the screen is resumed (the card is shown once, then stays), and
     * stops its animations when the screen is destroyed.
     */
    private class ResultLifecycleObserver(
        private val item: TranslateResultBinding,
        private val activity: TranslatePDFResultActivity
    ) : DefaultLifecycleObserver {
        /**
         * The translationY check means a card already at 0 is not animated again on later resumes.
         */
        override fun onResume(owner: LifecycleOwner) {
            // A card not laid out yet is placed below first (TranslationLayoutListener), then slides up.
            item.container.doOnLayout { container ->
                if (container.translationY > 0f) {
                    container.animate().translationY(0f).setDuration(200).start()
                }
            }
        }

        /**
         * Stops both looping animations and detaches itself, so the card is never driven after the
         * screen is gone.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            item.titleView.stopSweep()
            item.animationView.cancelAnimation()
            activity.lifecycle.removeObserver(this)
        }
    }

    /**
     * A tap on the result card opens the saved translation in the reader and closes the translate
     * screens under it. Copied from language.TaskLambda kind 8 (no caller in the tree starts it).
     */
    private class ResultClickAction(private val activity: TranslatePDFResultActivity) : (View) -> Unit {
        /**
         * Logs the tap, then, only when previewEntity is set, marks the entity recent with the
         * current time, stores and caches it, finishes the translate screens, opens the file and
         * finishes this screen. With no entity the tap is only logged.
         */
        override fun invoke(inGraphicsLayer: View) {
                val view = inGraphicsLayer as View
                val eventKey = ReaderCallbacks.checkAndConcat("", "", view, "", "")
                val eventValue = i_2.k("", "")
                val activity = this.activity
                EventLogger.logAction(
                    activity,
                    eventKey,
                    eventValue
                )
                val entity = activity.previewEntity
                if (entity != null) {
                    entity.setRecent(1)
                    entity.setRecentDate(System.currentTimeMillis())
                    // A null callback is passed, so nothing waits on the stored update.
                    FileRepository.updatePreviewWithCallback(
                        entity,
                        null
                    )
                    PdfPreviewCache.getInstance(activity).syncPreviewState(entity)
                    val previewList = ReaderPdfApplication.activityStack

                    // Only these four screen types are finished in this loop; this screen is not
                    // one of them and is finished after the preview opens.
                    for (it in previewList) {
                        if (it is PDFChooseActivity || it is TranslatePDFFileActivity || it is TranslateHistoryActivity || it is ReaderPreviewActivity) {
                            it.finish()
                        }
                    }
                    FileOpenLauncher.openPreview(
                        activity,
                        entity.getPath(),
                        entity,
                        "",
                        i_2.k("", ""),
                        activity.routeParm.value as ToolsRouteParm
                    )
                    activity.finish()
                }
        }
    }

    /**
     * Takes the saved translation into the file list, then (on the main thread) closes the
     * progress and shows the result card; the step after the save is app.callback.TaskRunnable
     * kind 23, copied (that file stays out of the build).
     */
    private class FileSaveCallback(private val activity: TranslatePDFResultActivity) : FileModuleCallback {
        /**
         * Creating the path needs no action on this screen.
         */
        override fun onPathCreated(path: String?) {
        }

        /**
         * Turns the saved path into a preview entity. If there is no path or no entity, only the
         * progress is closed and no card appears.
         */
        override fun onSaved(type: Int, path: String?) {
            val entity = path?.let { FileRepository.buildPdfPreviews(arrayListOf(it)).firstOrNull() }
            if (entity == null) {
                activity.runOnUiThread { activity.translateProgressDialog?.dismiss() }
                return
            }
            // The card appears only after the insert's runnable runs, then on the main thread, and
            // not on a finishing or destroyed screen.
            FileRepository.insertPdfPreview(entity, Runnable {
                activity.runOnUiThread {
                    if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                    activity.translateProgressDialog?.dismiss()
                    // showResult sets previewEntity, so a later Completed reopens the card instead
                    // of saving again.
                    TranslatePDFResultActivity.showResult(activity, entity)
                    activity.resultEntity = entity
                }
            })
        }

        /**
         * A save error only closes the progress; no message is shown.
         */
        override fun onError(code: Int, e: Exception?) {
            activity.runOnUiThread { activity.translateProgressDialog?.dismiss() }
        }
    }

    /**
     * Hides the layout once its slide-out animation ends.
     */
    private class SlideOutEndListener(private val layout: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            super.onAnimationEnd(animator)
            ViewUtils.hide(layout)
        }
    }

    /**
     * Runs once: on the first layout it resets the view to 0 and slides it down by its height over
     * 200 ms, then SlideOutEndListener hides it.
     */
    private class SlideOutLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            ViewUtils.prepareForSlide(v)
            v.translationY = 0f
            v.animate()
                .translationY(v.measuredHeight.toFloat())
                .setDuration(200)
                .setListener(SlideOutEndListener(v))
                .start()
        }
    }

    /**
     * Re-enables the three action buttons and hides the merging overlay and tip. It then looks up
     * the task by translateTaskId on the disk IO executor, reporting to TaskResultCallback.
     */
    private class ReloadTranslationRunnable(private val activity: TranslatePDFResultActivity) :
        Runnable {
        override fun run() {

            activity.binding.primaryAction.setEnabled(true)
            activity.binding.secondaryAction.setEnabled(true)
            activity.binding.extraAction.setEnabled(true)
            activity.binding.mergingOverlay.setVisibility(View.GONE)
            activity.binding.mergingTip.setVisibility(View.GONE)
            val dataBase: TranslateDataBase = TranslateDbHolder.translateDb
            val taskId = activity.translateTaskId
            val callback = TaskResultCallback(0, activity, false)
            AppExecutors.getInstance().diskIO.execute(TaskQueryRunnable(taskId, callback))
        }
    }

    /**
     * Makes the merging overlay visible and fully opaque again.
     */
    private class ResetViewRunnable(private val activity: TranslatePDFResultActivity) : Runnable {
        override fun run() {
            activity.binding.mergingOverlay.setAlpha(1.0f)
            activity.binding.mergingOverlay.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The overlay fades out as the animation runs; at a fraction of 0.25 its alpha is 0.75, and at
     * the end it is 0.
     */
    private class ResultAlphaUpdateListener(private val activity: TranslatePDFResultActivity) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            activity.binding.mergingOverlay.setAlpha(1.0f - animator.animatedFraction)
        }
    }

}
