/*
 * Shows the pages of an open PDF as a scrolling thumbnail list and drives converting them to
 * images, then sharing or saving the results. Page items come from AiPicker and are drawn by
 * ThumbnailAdapter with readerCore. The result view's listener and the action buttons lead into
 * handleShareResult and handleSaveResult, which go through showRewardOrPreview in split mode.
 * rewardPending and resumeFromSubscription carry the share-or-save choice across a reward ad or a
 * trip to the subscription page. The checkbox state, list scroll position and subscription flag
 * survive recreation through onSaveInstanceState and onCreate.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import analytics.AppOpenTracker
import app.ads2.AnalyticsLogger
import app.ads4.FullAdHelper
import app.binding.LongPicPreviewBinding
import app.decoration.PreviewItemDecoration
import app.ui.DismissDispatcher
import app.font.keys.ToolEvent
import app.pdf.preview.ThumbnailAdapter
import selection.AiPicker
import app.thumbnail.ExecutorTask
import app.ui.ActionDispatcher
import app.ui.AnalyticsFactory
import app.ui.ArrowClickListener
import app.ui.ShotClickListener
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import remoteconfig.AdConfig
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import android.content.Context
import app.analytics.EventLogger
import app.pdfreader.bridge.ReaderCallbacks
import app.util.TextJoiner
import kotlin.collections.i_2
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

class Pdf2ImageLongPicPreviewActivity : Pdf2ImageBaseActivity() {

    private val bindingLazy = lazy { LongPicPreviewBinding.inflate(layoutInflater) }

    private val recyclerViewInitListener = lazy(AnalyticsFactory<Any?>(23))

    private val pdfPreviewAdapterLazy = lazy { ThumbnailAdapter() }

    /**
     * Checkbox state restored from a saved instance; null on a fresh start, and when set it
     * overrides the billing and ad config in updateBannerVisibility.
     */
    var restoredPaid: Boolean? = null

    /**
     * Last known subscription state, compared by the premium observer so the views are only
     * refreshed on a real change.
     */
    var isSubscribed = false
    /**
     * Scroll state of the preview list from a saved instance, applied in onFirstLoad once the
     * items are back.
     */
    var savedLayoutState: Parcelable? = null
    /**
     * Set when the subscription page opens, saved across recreation, and consumed once in
     * onResume.
     */
    var resumeFromSubscription = false
    /**
     * Holds the forShare choice while a reward ad or the subscription page is in progress;
     * onPageLimitReached and onResume read it back.
     */
    var rewardPending = false

    val binding: LongPicPreviewBinding
        get() = bindingLazy.value as LongPicPreviewBinding

    val pdfPreviewAdapter: ThumbnailAdapter
        get() = pdfPreviewAdapterLazy.value as ThumbnailAdapter

    override fun getLayoutResId(): Int = 0

    override fun getCompletedView(): Pdf2ImageConvertCompletedView = binding.completedView
    override fun getProgressBar(): ReaderRoundProgressBar =
        binding.loadingLayout.progressBar as ReaderRoundProgressBar
    override fun getBarView(): View = binding.barView

    override fun createContentView(): View = binding.contentRoot

    /**
     * Runs only when readerCore exists. The work is posted to guideViewStub and checks that the
     * activity is still alive, because the activity may be closing by the time the post runs.
     */
    override fun onFirstLoad() {
        readerCore?.let {
            guideViewStub.post {
                val activity = this

                if (activity.isActiveAndAlive()) {
                    // A null page list leaves the adapter untouched, so no core is assigned and no
                    // scroll state is restored.
                    val images = AiPicker.allPages.value as ArrayList<FileListItem>?
                    if (images != null) {
                        activity.pdfPreviewAdapter.pdfCore = it
                        val adapter = activity.pdfPreviewAdapter
                        val items = adapter.images
                        items.clear()
                        items.addAll(images)
                        adapter.notifyDataSetChanged()

                        // Restored after notifyDataSetChanged so the saved position refers to
                        // items the adapter already holds.
                        if (activity.savedLayoutState != null) {
                            val layoutManager = activity.binding.previewList.layoutManager
                            layoutManager?.onRestoreInstanceState(activity.savedLayoutState)
                        }
                    }
                }
            }
        }
    }

    override fun onReady() {
        onBackPressed()
    }

    /**
     * Logs a one-time open event after the dialog is shown, with the event key chosen by whether
     * the file came from outside the app.
     */
    override fun showPasswordDialog(isShare: Boolean) {
        super.showPasswordDialog(isShare)
        if (isFromExternal) {
            AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("KDIBbzZnB2MbbiVlBnQacz1vdw==", "5Sb7lNLO"))
        } else {
            AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("KDIEbT9fO28adjZyAF82aDp3", "NjNz80qs"))
        }
    }

    override fun initViews() {
        // Exactly one of the two mode layouts is visible at a time.
        if (isSplitMode()) {
            binding.normalModeLayout.visibility = View.GONE
            binding.splitModeLayout.visibility = View.VISIBLE
        } else {
            binding.normalModeLayout.visibility = View.VISIBLE
            binding.splitModeLayout.visibility = View.GONE
        }
        val encryptContainer: View = binding.loadingLayout.progressContent as LinearLayout
        val containerParams = encryptContainer.layoutParams as ConstraintLayout.LayoutParams
        // The progress content is kept as wide as the preview.
        containerParams.width = previewWidth
        encryptContainer.layoutParams = containerParams
        binding.completedView.childListener = object : Pdf2ImageConvertCompletedView.CompletedListener() {
            override fun close() {
                onBackPressed()
            }

            override fun onRetry() {
                AnalyticsLogger.logRetry(this@Pdf2ImageLongPicPreviewActivity, getEventName())
            }

            override fun onFilesReady(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logFilesReady(this@Pdf2ImageLongPicPreviewActivity, getEventName())
                // Result kind 1 goes to the share path; a null file list counts as zero files. A
                // false result stops here.
                if (!checkShareLimit(
                        1,
                        files,
                        files?.size ?: 0,
                        readerCore
                    )
                ) return
                handleShareResult(files)
            }

            override fun onFilesUpdated(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logFilesUpdated(this@Pdf2ImageLongPicPreviewActivity, getEventName())
                // Result kind 2 goes to the save path under the same limit check.
                if (!checkShareLimit(
                        2,
                        files,
                        files?.size ?: 0,
                        readerCore
                    )
                ) return
                handleSaveResult(files)
            }
        }
        binding.previewList.adapter = pdfPreviewAdapter
        // The target width is the full screen width in pixels; for example, 1080 px gives a height
        // of 1080 * 186 / 166 = 1210 after integer division.
        pdfPreviewAdapter.targetWidth = resources.displayMetrics.widthPixels
        // Thumbnails keep a 166:186 width to height ratio
        pdfPreviewAdapter.targetHeight = pdfPreviewAdapter.targetWidth * 186 / 166
        binding.previewList.layoutManager = LinearLayoutManager(this)

        val divider: DividerItemDecoration = PreviewItemDecoration(this)
        ContextCompat.getDrawable(this, R.drawable.lp)?.let { divider.setDrawable(it) }
        binding.previewList.addItemDecoration(divider)
        // The list is told its size does not depend on its content.
        binding.previewList.setHasFixedSize(true)

        // ClickDispatcher3's last kind, copied; that dispatcher stays out of the build.
        binding.optionLayout.setOnClickListener { onBackPressed() }
        binding.arrowButton.setOnClickListener(ArrowClickListener(this, 12))
        binding.optionButton.setOnClickListener {
            // ClickDispatcher2 kind 12, copied; that dispatcher stays out of the build.
            setLoadState(false)
        }

        // Cached before updateBannerVisibility so the premium observer has a baseline to compare
        // against.
        isSubscribed = BillingConfigImpl.isSubscribed()
        updateBannerVisibility()
        binding.normalModeLayout.setOnViewClick {
            // ViewActionHandler2 kind 20, copied; that dispatcher stays out of the build.
            this.let { act ->
                EventLogger.logEventDetail(
                    act,
                    ReaderCallbacks.checkAndConcat("", "", it, "", ""),
                    i_2.k("", ""),
                    TextJoiner.join(act.getFileType(), "_", act.getEventSource(), "_", act.getSourceTag()),
                    false
                )
                // Logged first, then the save choice (forShare false) goes through the reward or
                // dialog path.
                act.showRewardOrPreview(false)
            }
        }
        binding.primaryActionText.setOnViewClick { onPrimaryAction(it) }
        binding.secondaryActionText.setOnViewClick(ActionDispatcher(this, 27))
        (binding.loadingLayout.cancelIcon as AppCompatImageView).setOnViewClick(ShotClickListener(this, 22))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Calls to observeViewModel here rely on super.observeViewModel having run first.
        val premiumObserver = { isSubscribed: Boolean ->
            // ViewActionHandler kind 24, copied; that dispatcher stays out of the build.
            if (isSubscribed != this.isSubscribed) {
                this.isSubscribed = isSubscribed
                updateBannerVisibility()
            }
        }
        BillingConfigImpl.premiumLiveData()
            .observe(this) { premiumObserver(it) }
    }

    /**
     * The reward path is taken only when premiumOptionCheck is checked and a subscription is
     * required; in every other case the dialog opens straight away with forShare.
     */
    fun showRewardOrPreview(forShare: Boolean) {
        if (binding.premiumOptionCheck.isChecked) {
            if (isSubscriptionRequired()) {
                // Saved so onPageLimitReached or onResume can reopen the dialog with the same
                // choice later.
                rewardPending = forShare
                sourceMode = 2
                RewardAdRegistry.RewardAdUtils.checkEligibility { eligible ->
                    // A reward ad when one may be shown, else the page limit (copied from
                    // app.files.adapter.ClickDispatcher kind 5, which stays out of the build).
                    if (eligible) {
                        rewardDialog.setOnDismissListener(DismissDispatcher(this, 2))
                        rewardDialog.show()
                        isRewarded = true
                    } else {
                        onPageLimitReached()
                    }
                }
            } else {
                showPasswordDialog(forShare)
            }
        } else {
            showPasswordDialog(forShare)
        }
    }

    /**
     * Releases the full-screen ad and runs an IO task before finishing. It opens the home screen
     * with a flag only when no home activity exists. After finish, it posts a PDF2IMG ToolEvent if
     * there are completed results.
     */
    fun exitToHome() {
        FullAdHelper.release()
        AppExecutors.getInstance().ioExecutor.execute(ExecutorTask(3))
        if (ReaderPdfApplication.getHomeActivity() == null) {
            val toHome = Intent(this, ReaderHomeActivity::class.java)
            toHome.putExtra(
                kotlin.collections.i_2.k("M2UUXzZlL18dbidlGnQaZDpfOG9GaCRuZw==", "gL0LodoJ"),
                true
            )
            startActivity(toHome)
        }
        finish()
        if (hasCompletedResults()) {
            ReaderPdfApplication.getEventBus()
                .post(ToolEvent(ToolsType.PDF2IMG, kotlin.collections.i_2.k("NG8DZwhpO1AGZSVpEXc=", "vSIokaSa")))
        }
    }

    override fun onAllPagesConverted(outputFiles: List<ImageFileInfo>?) {
        handleSaveResult(outputFiles)
    }

    /**
     * In split mode a true permission check means a request is pending, so it returns; otherwise
     * it goes to the reward path as a save. Outside split mode the files are passed to
     * shareImages.
     */
    fun handleSaveResult(outputFiles: List<ImageFileInfo>?) {
        if (isSplitMode()) {
            if (checkPermissionsAndRequest()) return
            showRewardOrPreview(false)
        } else shareImages(outputFiles)
    }

    override fun onSelectionConverted(selectedFiles: List<ImageFileInfo>?) {
        handleShareResult(selectedFiles)
    }

    /**
     * In split mode it takes the reward path as a share. Otherwise it starts the conversion with
     * the files and logs a one-time event keyed by source.
     */
    fun handleShareResult(selectedFiles: List<ImageFileInfo>?) {
        if (isSplitMode()) {
            showRewardOrPreview(true)
        } else {
            startConversion(selectedFiles)
            if (isFromExternal) {
                AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("RzIobytnBWZebg5zaA==", "sM7DEZxK"))
            } else {
                AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("JDJZbTJfCmkPaRZo", "DDXTcJDF"))
            }
        }
    }

    /**
     * Reached when no reward ad is eligible; opens the dialog with the pending choice.
     */
    override fun onPageLimitReached() {
        showPasswordDialog(rewardPending)
    }

    /**
     * Posted to guideViewStub so the checkbox is set after the view is laid out, not during
     * initViews.
     */
    fun postLoadState(isFloating: Boolean) {
        guideViewStub.post { setLoadState(isFloating) }
    }

    /** Sets the mode option that onSaveInstanceState keeps (restoredPaid on the next start). */
    fun setLoadState(checked: Boolean) {
        binding.scanModeCheck.isChecked = checked
    }

    /**
     * The checkbox state is chosen by priority: restored value, then subscribed (unchecked), then
     * purchases disabled (defaultMode 2 unchecked, anything else checked), else rewardMode 1
     * checked, anything else unchecked. For example, with no saved state, not subscribed,
     * purchases enabled and rewardMode 0, it ends unchecked.
     */
    fun updateBannerVisibility() {
        if (restoredPaid != null) {
            postLoadState(restoredPaid!!)
        } else if (BillingConfigImpl.isSubscribed()) {
            postLoadState(false)
        } else if (!BillingConfigImpl.isPurchaseEnabled()) {
            when (AdConfig.defaultMode) {
                1 -> postLoadState(true)
                2 -> postLoadState(false)
                else -> postLoadState(true)
            }
        } else {
            when (AdConfig.rewardMode) {
                1 -> postLoadState(true)
                2 -> postLoadState(false)
                else -> postLoadState(false)
            }
        }
        // The premium badge shows only when the user is not subscribed, purchases are enabled and
        // a subscription is required.
        if (BillingConfigImpl.isSubscribed()) {
            binding.premiumBadge.visibility = View.GONE
        } else if (!BillingConfigImpl.isPurchaseEnabled()) {
            binding.premiumBadge.visibility = View.GONE
        } else if (!isSubscriptionRequired()) {
            binding.premiumBadge.visibility = View.GONE
        } else binding.premiumBadge.visibility = View.VISIBLE
    }

    override fun onDataLoaded() {
        // The status bar is restyled only outside night mode. The loading overlay is
        // hidden either way.
        if (!isNightMode) {
            statusBar?.let {
                it.navigationBarDarkIcon(!isNightMode())
                it.navigationBarColor(2131099820)
                it.init()
            }
        }
        (binding.loadingLayout.progressRoot as ConstraintLayout).visibility = View.GONE
    }

    /**
     * Reverses onDataLoaded: outside night mode the status bar uses dark-less icons on white_F2,
     * and the loading overlay is shown again.
     */
    override fun trackShareEvent() {
        super.trackShareEvent()
        if (!isNightMode) {
            statusBar?.let {
                it.navigationBarDarkIcon(false)
                it.navigationBarColor(R.color.white_F2)
                it.init()
            }
        }
        (binding.loadingLayout.progressRoot as ConstraintLayout).visibility = View.VISIBLE
    }

    /**
     * With showExitConfirm, or without completed results, the default back handling runs. With
     * results, a full-screen ad is shown first and exitToHome runs as its continuation.
     */
    override fun onBackPressed() {
        if (showExitConfirm) {
            super.onBackPressed()
        } else {
            if (hasCompletedResults()) {
                AnalyticsLogger.logExit(this, getEventName())
                FullAdHelper.showFullAd(
                    this,
                    // app.consent.ProviderFunction kind 11 (first leaving a selection mode): this
                    // screen has no selection mode (its list only shows pages), so it leaves.
                    { exitToHome() },
                    // copied from app.ui.LazyInitializer kind 12, which stays out of the build
                    { isAdShown = true; Unit }
                )
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the values are already in place for anything
        // super.onCreate triggers. resumeFromSubscription falls back to its current value.
        if (savedInstanceState != null) {
            restoredPaid =
                savedInstanceState.getBoolean(kotlin.collections.i_2.k("MXM6YSxlKm0VcjhDHGUmazBk", "qY9SbQxg"), false)
            savedLayoutState = savedInstanceState.getParcelable(kotlin.collections.i_2.k("KmUOeTtsPXIndDJ0ZQ==", "LtaOpVeQ"))
            resumeFromSubscription =
                savedInstanceState.getBoolean(kotlin.collections.i_2.k("MXMpbCRjHlNCYhRjQGlGdDhvbg==", "EXXjMu39"), resumeFromSubscription)
        }
        super.onCreate(savedInstanceState)
        AppOpenTracker.logEventOnce(kotlin.collections.i_2.k("JDJcbztnM3YIZXc=", "kgFYyKEl"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared export task and drops its host, so the task no longer reaches this
        // activity through its request.
        conversionTask?.let {
            it.running.set(false)
            it.host = null
            it.cancelled.set(false)
            it.paused.set(false)
        }
        FullAdHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // A recreated activity goes straight home. The flag is cleared, and the result view
        // refresh is skipped.
        if (isRecreated) {
            exitToHome()
            isRecreated = false
            return
        }
        // Refreshed on every normal resume, for example after returning from another screen.
        binding.completedView.refreshBottomView()
        // Handled only once after returning from the subscription page. rewardPending is cleared,
        // and the dialog opens with the choice it held.
        if (resumeFromSubscription) {
            resumeFromSubscription = false
            val forShare = rewardPending
            rewardPending = false
            // If a subscription is still required after returning, nothing opens and the pending
            // choice is dropped.
            if (!isSubscriptionRequired()) {
                showPasswordDialog(forShare)
            }
        }
    }

    /**
     * Saves the three values onCreate reads back: the scanModeCheck state, the list scroll state
     * and resumeFromSubscription.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            kotlin.collections.i_2.k("IXM_YTFlFW1WcgxDWmVVazRk", "idHhEgG4"),
            binding.scanModeCheck.isChecked
        )
        outState.putParcelable(
            kotlin.collections.i_2.k("JmVTeTZsCXIydAR0ZQ==", "oII1ZdwZ"),
            binding.previewList.layoutManager?.onSaveInstanceState()
        )
        outState.putBoolean(kotlin.collections.i_2.k("MXMubDFjM1MBYiBjBmk1dDxvbg==", "lclS7cKL"), resumeFromSubscription)
    }

    override fun openSubscriptionPage(context: Context) {
        // Marks the trip so onResume handles the return once; the event name depends on the file's
        // source.
        resumeFromSubscription = true
        val eventName = if (isFromExternal) {
            kotlin.collections.i_2.k("JGRWMjlvAmc=", "IxWhid8s")
        } else {
            kotlin.collections.i_2.k("KWReMj9tZw==", "L9Y8VC3O")
        }
        BaseSubscriptionActivity.launchDarkTest(this, eventName)
    }

    /**
     * The scan mode follows the same checkbox that updateBannerVisibility sets and
     * onSaveInstanceState keeps.
     */
    override fun isScanMode(): Boolean = binding.scanModeCheck.isChecked

    override fun onCloseClick() {
        onBackPressed()
    }

    override fun initData() {}

    override fun onImagesSelected(list: ArrayList<ImageFileInfo>) {
        // isSaved is set before the result view is shown.
        isSaved = true
        AiPicker.update(list)
        binding.completedView.updateFiles(list, isFromExternal)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /** The primary action: logged, then the picked pages are saved when the share limit allows (copied from app.ui.ActionDispatcher2 kind 23, which stays out of the build). */
    private fun onPrimaryAction(view: View?) {
        val activity = this
        val defaultMode = DEFAULT_MODE
        val eventName = app.pdfreader.bridge.ReaderCallbacks.checkAndConcat(
            "", "", view, "", ""
        )
        val eventAction = kotlin.collections.i_2.k("", "")
        app.analytics.EventLogger.logEventWithParams(
            activity, eventName, eventAction,
            app.pdfreader.bridge.helpers.TaggedCallback.concatThree(
                activity.getEventSource(), "_",
                activity.getSourceTag()
            ),
            false
        )
        // A null selection counts as zero pages. The limit is checked with no file list, and
        // handleSaveResult then gets null.
        val list = AiPicker.selectedPages.value as ArrayList<*>?
        if (activity.checkShareLimit(2, null, list?.size ?: 0,
                activity.readerCore)
        ) {
            activity.handleSaveResult(null)
        }
    }
}
