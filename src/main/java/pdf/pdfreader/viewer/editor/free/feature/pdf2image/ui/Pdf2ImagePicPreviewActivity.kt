package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import app.ui.ActionDispatcher
import app.ui.DelayedRunnable
import insets.InsetsListener
import listeners.DelegatingClickListener
import app.ui.ShotClickListener

import app.ads2.AnalyticsLogger

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.binding.PdfPicPreviewBinding
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import app.ads4.FullAdHelper
import app.analytics.EventLogger
import app.font.keys.ToolEvent
import app.startup.ProviderHelper
import app.pdf.preview.FileListAdapter
import app.model.FileListItem
import app.jalratec.JalraTecParseManager
import app.util.PdfUtils
import app.thumbnail.ExecutorTask
import analytics.AppOpenTracker
import analytics.EventFrequencyTracker
import analytics.ReaderEventLogger
import settings.ReaderSettings
import selection.AiPicker
import selection.PreviewImageViewModel
import app.ui.DismissDispatcher
import runnables.VisibilityRunnable
import splashstate.SplashStateHandler
import remoteconfig.AdConfig

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BillingClickListener
import pdf.pdfreader.viewer.editor.free.feature.bridge.LanguageViewModel
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog

class Pdf2ImagePicPreviewActivity : Pdf2ImageBaseActivity(), GuideDialog.Callback {
    var isFromOutside: Boolean = false
    var shouldShowSplash: Boolean = false
    var savedCheckedState: Boolean? = null
    var savedLayoutState: Parcelable? = null
    var hasLaunchedHome: Boolean = false
    var hasReportedComplete: Boolean = false
    var progressAnimator: ValueAnimator? = null
    var pulseAnimator: ValueAnimator? = null
    var isSubscribed: Boolean = false
    var dragSelectListener: DragSelectionHelper? = null
    var dragSelectChecked: Boolean = false
    var resumeFromPaywall = false
    var pendingPaidAction: Boolean = false
    /** The bottom bar's height, kept the first time it is known, for its show/hide animation (BottomBarUpdater). */
    var pendingCount2 = 0
    /** A file shared from outside is still being parsed (JalraTecObserver clears it). */
    var isParsing = false
    /** Light status bar (dark icons) once the parsing overlay is gone. */
    var statusBarStyle = true

    override fun getLayoutResId(): Int = 0

    override fun onFirstLoad() {
        val core = readerCore ?: return
        binding.loadingMask.visibility = View.GONE
        selectedPages.clear()
        val selection: Collection<FileListItem> = AiPicker.selectedPages.value ?: emptyList()
        if (selection.isNotEmpty()) {
            selectedPages.addAll(AiPicker.selectedPages.value!!)
        } else {
            val total = core.countPages()
            for (index in 0 until total) {
                val item = FileListItem()
                if (isFromExternal && core.countPages() <= 24) {
                    item.isSelected = true
                } else if (index == DEFAULT_INDEX) {
                    item.isSelected = true
                }
                item.pageIndex = index
                selectedPages.add(item)
            }
        }
        guideViewStub.post(DelayedRunnable(21, this, core))
    }

    override fun onReady() {
        exitToHome(false)
    }

    override fun finishWithAdIfNeeded() {
        exitToHome(hasCompletedResults())
    }

    override fun showPasswordDialog(isConvertNeed: Boolean) {
        super.showPasswordDialog(isConvertNeed)
        if (isFromExternal) {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        } else {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        }
    }

    val binding: PdfPicPreviewBinding by lazy { PdfPicPreviewBinding.inflate(layoutInflater) }

    override fun initViews() {
        val imageLayout: LinearLayout

        if (isFromExternal) {
            binding.normalActionLayout.visibility = View.GONE
            binding.primaryActionLayout.visibility = View.GONE
            binding.secondaryActionLayout.visibility = View.GONE
            binding.externalActionText.visibility = View.VISIBLE
        } else {
            binding.normalActionLayout.visibility = View.VISIBLE
            binding.externalActionText.visibility = View.GONE
            if (isSubscriptionRequired()) {
                binding.primaryActionLayout.visibility = View.GONE
                binding.secondaryActionLayout.visibility = View.GONE
                binding.upgradeLayout.visibility = View.VISIBLE
            } else {
                binding.primaryActionLayout.visibility = View.VISIBLE
                binding.secondaryActionLayout.visibility = View.VISIBLE
                binding.upgradeLayout.visibility = View.GONE
            }
        }
        binding.loadingMask.setOnClickListener(BillingClickListener(1))
        imageLayout = binding.convertProgress.progressContent as LinearLayout
        val layoutParams = imageLayout.getLayoutParams()
        val statusParams = layoutParams as ConstraintLayout.LayoutParams
        statusParams.width = previewWidth
        imageLayout.setLayoutParams(statusParams)
        binding.completedView.childListener = object : Pdf2ImageConvertCompletedView.CompletedListener() {
            override fun close() {
                this@Pdf2ImagePicPreviewActivity.onBackPressed()
            }

            override fun onRetry() {
                AnalyticsLogger.logViewClick(this@Pdf2ImagePicPreviewActivity, getEventName())
            }

            override fun onFilesReady(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logShareClick(this@Pdf2ImagePicPreviewActivity, getEventName())
                if (checkShareLimit(1, files, files?.size ?: 0, readerCore)) {
                    onPrimaryAction(files)
                }
            }

            override fun onFilesUpdated(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logSaveClick(this@Pdf2ImagePicPreviewActivity, getEventName())
                if (checkShareLimit(2, files, files?.size ?: 0, readerCore)) {
                    onSecondaryAction(files)
                }
            }
        }
        val columns = if (resources.displayMetrics.heightPixels > resources.displayMetrics.widthPixels * 1.35) {
            2
        } else {
            3
        }
        binding.recyclerView.adapter = adapter
        adapter.isExternal = isFromExternal
        adapter.itemWidth = (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(2131165758) - resources.getDimensionPixelSize(2131165706) * columns) / columns
        adapter.itemHeight = adapter.itemWidth * 186 / 166
        binding.recyclerView.layoutManager = GridLayoutManager(this, columns)
        binding.recyclerView.setHasFixedSize(true)
        val dragHelper = DragSelectionProcessor(object : DragSelectionProcessor.DragSelectionCallback {
            override fun onRangeSelected(start: Int, end: Int, isDragging: Boolean, dragEnd: Boolean) {
                // The first item of a drag decides whether the range gets selected or unselected
                if (dragEnd) {
                    dragSelectChecked = !(adapter.items[start] as FileListItem).isSelected
                }
                if (start <= end) {
                    for (position in start..end) {
                        val entry = adapter.items[position] as FileListItem
                        if (dragSelectChecked) {
                            if (isFromExternal && viewModel.selectedCount() >= 24) {
                                showToast(getString(2131952713))
                                return
                            }
                            if (!entry.isSelected) {
                                val selectionList = AiPicker.currentSelection()
                                entry.isSelected = true
                                entry.selectOrder = selectionList.size + 1
                                selectionList.add(entry)
                                AiPicker.selectedPages.setValue(selectionList)
                            }
                        } else if (entry.isSelected) {
                            AiPicker.unselect(entry)
                        }
                    }
                }
            }

            override fun getSelectedItems(): Set<Int>? = null
        })
        dragHelper.mode = DragSelectionProcessor.Mode.Simple
        val helper = DragSelectionHelper()
        helper.selectionProcessor = dragHelper
        binding.recyclerView.addOnItemTouchListener(helper)
        dragSelectListener = helper
        binding.backView.setOnClickListener(DelegatingClickListener(this, 13))
        binding.selectAllView.setOnClickListener {
            // ClickDispatcher2 kind 13, copied; that dispatcher stays out of the build.
            val activity = this
            if (activity.checkAllSelectedAndReport()) {
                activity.binding.selectAllView.isChecked = false
                activity.viewModel.deselectAll()
            } else {
                activity.binding.selectAllView.isChecked = true
                activity.viewModel.selectAll(activity.selectedPages)
            }
        }
        binding.sortView.setOnClickListener { postAdVisibility(true) } // ClickHandler3 kind 13, copied; that dispatcher stays out of the build.
        binding.moreView.setOnClickListener { postAdVisibility(false) } // copied from app.ui.ViewClickListener kind 11, which stays out of the build
        isSubscribed = BillingConfigImpl.isPremium()
        setupAdBanner()
        binding.primaryActionLayout.setOnViewClick(ActionDispatcher(this, 28))
        binding.externalActionText.setOnViewClick(ShotClickListener(this, 23))
        binding.shareText.setOnViewClick {
            // ViewActionHandler kind 25, copied; that dispatcher stays out of the build. It named the share limit
            // check canExport(..., exportFrom), the share startExport and the label's parts
            // getExportFormat/getExportSize: this screen has them as checkShareLimit(..., readerCore),
            // onPrimaryAction and getEventSource/getSourceTag (as ActionDispatcher kind 28 names them).
            val rows = AiPicker.selectedPages.value as ArrayList<*>?
            val selectedCount = if (rows != null) rows.size else 0
            val activity = this
            if (activity.checkShareLimit(1, null, selectedCount, activity.readerCore)) {
                activity.onPrimaryAction(null)
            }
            EventLogger.logEventWithValue(
                activity,
                i_2.k("", ""),
                i_2.k("", ""),
                activity.getEventSource() + "_" + activity.getSourceTag(),
                false
            )
        }
        binding.saveText.setOnViewClick(PreviewClickHandler(this, 0))
        binding.convertProgress.cancelIcon.setOnViewClick(BottomBarUpdater(this, 0))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        BillingConfigImpl.premiumLiveData().observe(this, Observer(PreviewClickHandler(this, 1)))
        viewModel.selectedList.observe(this, Observer(BottomBarUpdater(this, 1)))
    }

    fun handleJalraTecIntent(savedInstanceState: Bundle?) {
        i_2.k("", "")
        i_2.k("", "")
        val extra = intent.getParcelableExtra<ThirdOpenBean>(i_2.k("", ""))
        if (extra != null) {
            JalraTecParseManager.publicStatusData.observe(this, JalraTecObserver(extra, this, savedInstanceState))
        } else {
            startParseFromFile()
        }
    }

    /**
     * The shared file's parse has ended (JalraTecObserver): this screen stops watching the parse
     * states, so a later state change does not start the loading again.
     */
    fun onParseFinished() {
        JalraTecParseManager.publicStatusData.removeObservers(this)
    }

    /** Without a shared-file record the file named by the intent (filePath) is opened at once. */
    fun startParseFromFile() {
        loadImages(null)
    }

    /** Started in a fresh process (ReaderPdfApplication.mainPid not set): home opens in this screen's place. */
    fun openHomeActivity() {
        ReaderPdfApplication.mainPid = Process.myPid()
        startActivity(Intent(this, ReaderHomeActivity::class.java).putExtra(i_2.k("", ""), true))
        finish()
    }

    fun showRewardAdOrFinish(isConvertNeed: Boolean) {
        if (!binding.rewardCheckBox.isChecked) {
            showPasswordDialog(isConvertNeed)
            return
        }
        if (Pdf2ImageBaseActivity.isSubscriptionRequired()) {
            sourceMode = 1
            pendingPaidAction = isConvertNeed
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
            showPasswordDialog(isConvertNeed)
        }
    }

    fun exitToHome(isConvertNeed: Boolean) {
        AppExecutors.getInstance().ioExecutor.execute(ExecutorTask(3))
        if (ReaderPdfApplication.getHomeActivity() == null) {
            if (!hasLaunchedHome) {
                i_2.k("", "")
                hasLaunchedHome = true
                startActivity(Intent(this, ReaderHomeActivity::class.java))
                overridePendingTransition(0, 0)
            }
        } else if (shouldShowPlans()) {
            showPlans()
        } else if (!isTrialSelected() && isConvertNeed) {
            AnalyticsLogger.logBackHome(this, getEventName())
            FullAdHelper.release()
            startActivity(Intent(this, ReaderHomeActivity::class.java).apply {
                putExtra(i_2.k("", ""), true)
            })
            if (hasCompletedResults()) {
                ReaderPdfApplication.get().setToolEvent(ToolEvent(ToolsType.PDF2IMG, i_2.k("", "")))
            }
        }
        finish()
    }

    val adapter: FileListAdapter by lazy { PreviewDialogProvider(this, 1).invoke() as FileListAdapter }

    val viewModel: PreviewImageViewModel by lazy { ViewModelProvider(this)[PreviewImageViewModel::class.java] }

    val selectedPages = ArrayList<FileListItem>()

    fun checkAllSelectedAndReport(): Boolean {
        val totalPages = (viewModel.selectedList.value as ArrayList<*>?)?.size ?: 0
        if (totalPages > 0 && totalPages == selectedPages.size) {
            if (!hasReportedComplete) {
                hasReportedComplete = true
                EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), getFileType() + "_" + getEventSource(), false)
            }
            return true
        }
        return false
    }

    // ads.banner.UiStateProvider kind 22, copied; that provider stays out of the build.
    // The list holds one empty string, so it is never empty.
    val updatePayload by lazy { listOf("") }

    val viewModel_: LanguageViewModel by viewModels()

    fun refreshSelectionState() {
        if (adapter.items.size > 0) {
            adapter.notifyItemRangeChanged(0, adapter.items.size, updatePayload)
        }
    }

    fun onSecondaryAction(files: List<ImageFileInfo>?) {
        if (isSubscriptionRequired()) {
            if (checkPermissionsAndRequest()) {
                return
            }
            showRewardAdOrFinish(false)
            return
        }
        startConversion(files)
    }

    fun onPrimaryAction(files: List<ImageFileInfo>?) {
        if (isSubscriptionRequired()) {
            showRewardAdOrFinish(true)
            return
        }
        shareImages(files)
        if (isFromExternal) {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        } else {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        }
    }

    fun setupAdBanner() {
        val actionedFlag = savedCheckedState
        if (actionedFlag != null) {
            postAdVisibility(actionedFlag)
        } else {
            if (BillingConfigImpl.isPremium()) {
                postAdVisibility(false)
            } else if (!BillingConfigImpl.isRewardModeEnabled()) {
                when (AdConfig.defaultMode) {
                    1 -> {
                        postAdVisibility(true)
                    }
                    2 -> {
                        postAdVisibility(false)
                    }
                    else -> {
                        postAdVisibility(true)
                    }
                }
            } else {
                when (AdConfig.rewardMode) {
                    1 -> {
                        postAdVisibility(true)
                    }
                    2 -> {
                        postAdVisibility(false)
                    }
                    else -> {
                        postAdVisibility(false)
                    }
                }
            }
        }
        if (BillingConfigImpl.isPremium()) {
            binding.rewardTag.visibility = View.GONE
        } else if (!BillingConfigImpl.isRewardModeEnabled()) {
            binding.rewardTag.visibility = View.GONE
        } else {
            if (Pdf2ImageBaseActivity.isSubscriptionRequired()) {
                binding.rewardTag.visibility = View.VISIBLE
            } else {
                binding.rewardTag.visibility = View.GONE
            }
        }
    }

    fun postAdVisibility(shouldShow: Boolean) {
        guideViewStub.post(VisibilityRunnable(1, this, shouldShow))
    }

    override fun onAllPagesConverted(results: List<ImageFileInfo>?) {
        onSecondaryAction(results)
    }

    override fun onSelectionConverted(files: List<ImageFileInfo>?) {
        onPrimaryAction(files)
    }

    override fun onPageLimitReached() {
        showPasswordDialog(pendingPaidAction)
    }

    override fun getCompletedView(): Pdf2ImageConvertCompletedView = binding.completedView

    override fun getBottomLayout(): LinearLayout = binding.bottomLayout

    override fun getProgressBar(): ReaderRoundProgressBar = binding.convertProgress.progressBar as ReaderRoundProgressBar

    override fun getBarView(): View = binding.barView

    override fun onDataLoaded() {
        if (!isNightMode) {
            statusBar?.run {
                navigationBarDarkIcon(!ContextExtensions.isDarkMode(this@Pdf2ImagePicPreviewActivity))
                navigationBarColor(2131099820)
                init()
            }
        }
        (binding.convertProgress.progressRoot as ConstraintLayout).visibility = View.GONE
    }

    override fun onBackPressed() {
        if (viewModel_.handleBackPressed()) {
            FullAdHelper.release()
            return
        }
        if (!showExitConfirm) {
            if (isFromOutside) {
                FullAdHelper.release()
                exitToHome(hasCompletedResults())
            } else if (isAdDone) {
                FullAdHelper.release()
                exitToHome(hasCompletedResults())
            } else {
                FullAdHelper.showFullAd(this, { exitToHome(hasCompletedResults()) }) {
                    isAdShown = true
                    Unit
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isFromOutside = intent?.getBooleanExtra(i_2.k("", ""), false) ?: false
        val needShowGuideBanner = intent.getBooleanExtra(i_2.k("", ""), false)
        val jalraTecBean: ThirdOpenBean? = intent.getParcelableExtra(i_2.k("", ""))
        if (savedInstanceState == null) {
            if (jalraTecBean != null && needShowGuideBanner) {
                shouldShowSplash = true
            }
        } else {
            savedCheckedState = savedInstanceState.getBoolean(i_2.k("", ""), false)
            savedLayoutState = savedInstanceState.getParcelable(i_2.k("", ""))
            resumeFromPaywall = savedInstanceState.getBoolean(i_2.k("", ""), resumeFromPaywall)
            if (supportFragmentManager.findFragmentByTag(i_2.k("", "")) != null) {
                shouldShowSplash = true
            }
        }
        isFromOutside = shouldShowSplash
        super.onCreate(savedInstanceState)
        ProviderHelper.initBaseActivity(this)
        val extras = intent
        if (extras != null && extras.hasExtra(i_2.k("", ""))) {
            ReaderPdfApplication.onLanguageRecall()
            LanguageRecallUtils.clear()
            if (savedInstanceState == null) {
                ReaderEventLogger.sendLanguageRecallClickEvent(this, intent)
                if (isFromExternal) {
                    EventFrequencyTracker.trackDaily(i_2.k("", ""))
                } else {
                    EventFrequencyTracker.trackDaily(i_2.k("", ""))
                }
            }
        }
        if (ReaderPdfApplication.mainPid == -1) {
            openHomeActivity()
            return
        }
        if (savedInstanceState == null && shouldShowSplash && jalraTecBean != null) {
            if (!InterstitialAdManager2.getInstance().isAdReady(this) && !InterstitialAdManager2.getInstance().isLoading() && !SplashAdLoader.getInstance().isAdFresh(this) && !SplashAdLoader.getInstance().isLoading) {
                SplashAdLoader.getInstance().loadAd(this) // a shrunk static (i_2.r) in the first commit: the office reader's same step
                FlutterEncryptConfig.preload(this, i_2.k("", ""))
            }
            SplashLoadingFragment.deployAndDisplay(supportFragmentManager, jalraTecBean)
        }
        if (!shouldShowSplash) {
            binding.loadingMask.visibility = View.GONE
        } else {
            binding.loadingMask.visibility = View.VISIBLE
            viewModel_.splashState.observe(this, Observer(SplashStateHandler(10, this, savedInstanceState)))
        }
        if (!isFromOutside && jalraTecBean != null) {
            handleJalraTecIntent(savedInstanceState)
        }
        EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), getFileType() + "_" + getEventSource(), false)
        if (ReaderSettings.consumeRestoreFlag(this)) {
            if (TextUtils.equals(intent.getStringExtra(i_2.k("", "")), i_2.k("", ""))) {
                EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), ReaderSettings.getModeKey() + "_lang", false)
            } else if (TextUtils.equals(intent.getStringExtra(i_2.k("", "")), i_2.k("", ""))) {
                EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), ReaderSettings.getModeKey() + "_noti", false)
            }
        }
        if (isFromExternal) {
            AppOpenTracker.reset(i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        } else {
            AppOpenTracker.reset(i_2.k("", ""), i_2.k("", ""), i_2.k("", ""))
            AppOpenTracker.logEventOnce(i_2.k("", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FullAdHelper.release()
        val progress = progressAnimator
        if (progress != null && progress.isRunning) {
            progressAnimator?.cancel()
        }
        val pulse = pulseAnimator
        if (pulse != null && pulse.isRunning) {
            pulseAnimator?.cancel()
        }
        conversionTask?.let { task ->
            task.running.set(false)
            task.host = null
            task.cancelled.set(false)
            task.paused.set(false)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.completedView.refreshBottomView()
        if (isRecreated) {
            isRecreated = false
            if (!isRewarded) {
                if (PdfUtils.showGuideIfNeeded(this)) {
                    return
                }
            }
            exitToHome(hasCompletedResults())
        } else if (resumeFromPaywall) {
            resumeFromPaywall = false
            val isConvertNeed = pendingPaidAction
            pendingPaidAction = false
            if (!Pdf2ImageBaseActivity.isSubscriptionRequired()) {
                showPasswordDialog(isConvertNeed)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(i_2.k("", ""), binding.optionCheckBox.isChecked)
        outState.putParcelable(i_2.k("", ""), binding.recyclerView.layoutManager?.onSaveInstanceState())
        outState.putBoolean(i_2.k("", ""), resumeFromPaywall)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        viewModel_.setWindowFocused(hasFocus)
    }

    override fun openSubscriptionPage(context: Context) {
        resumeFromPaywall = true
        BaseSubscriptionActivity.launchDarkTest(this, if (isFromExternal) i_2.k("", "") else i_2.k("", ""))
    }

    override fun isScanMode(): Boolean = binding.optionCheckBox.isChecked

    override fun onCloseClick() {
        exitToHome(false)
    }

    fun applyWindowInsets() {
        val bar = binding.rootLayout
        val fitsInsetsListener: OnApplyWindowInsetsListener = InsetsListener(this, 16)
        ViewCompat.setOnApplyWindowInsetsListener(bar, fitsInsetsListener)
    }

    override fun onImagesSelected(results: ArrayList<ImageFileInfo>) {
        isSaved = true
        AiPicker.update(results)
        binding.completedView.updateFiles(results, isFromExternal)
    }

    override fun createContentView(): View = binding.rootLayout

    override fun trackShareEvent() {
        super.trackShareEvent()
        if (!isNightMode) {
            statusBar?.run {
                navigationBarDarkIcon(false)
                navigationBarColor(2131101232)
                init()
            }
        }
        (binding.convertProgress.progressRoot as ConstraintLayout).visibility = View.VISIBLE
    }

    companion object Launcher {
        private const val DEFAULT_INDEX = 0

        fun launch(context: Context, pdfPreviewEntity: PdfPreviewEntity, pdfPath: String, isFile: Boolean, name: String?, pdfPwd: String) {
            ReaderPdfApplication.get().setToolEvent(null)
            AiPicker.reset()
            context.startActivity(Intent(context, Pdf2ImagePicPreviewActivity::class.java).apply {
                putExtra(i_2.k("", ""), pdfPreviewEntity)
                putExtra(i_2.k("", ""), pdfPath)
                putExtra(i_2.k("", ""), isFile)
                if (name != null) {
                    putExtra(i_2.k("", ""), name)
                }
                putExtra(i_2.k("", ""), pdfPwd)
            })
            if (isFile) {
                EventFrequencyTracker.trackDaily(i_2.k("", ""))
            } else {
                EventFrequencyTracker.trackDaily(i_2.k("", ""))
            }
        }
    }
}
