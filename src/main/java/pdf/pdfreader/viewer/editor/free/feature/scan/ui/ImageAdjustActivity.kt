package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.CropPanelBinding
import app.binding.FilterPopupBinding
import app.binding.MainBinding
import emptystate.EmptyStateBottomViewBinding
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import filters.AiFilter
import filters.GpuFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OcrUploadResult
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.dialog.OCRLoadingDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.ThumbAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustFiltersAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ImageAdjustViewModel
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import app.ads2.ToastHelper
import state.AppStateHolder
import java.io.File
import java.io.Serializable
import app.sync.TriActionCallback
import pdf.pdfreader.viewer.editor.free.convert.opt.TaskProgress
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity

/**
 * The adjust screen of a scan: the pictures taken (AppStateHolder.images) as pages of a pager with
 * a strip of thumbnails below, and the tools that act on them: rotate, crop (ImageCropByAdjustActivity),
 * filters (the filter panel), text recognition (OCR) and the step that turns them into a PDF.
 */
open class ImageAdjustActivity : ToolsBaseActivity() {

    val binding: MainBinding by lazy { ImageAdjustFactory(this, 1).invoke() as MainBinding }
    val actionHandlers: ActionHandlers by lazy { ImageAdjustFactory(this, 0).invoke() as ActionHandlers }
    val adjustAdapter: ImageAdjustAdapter by lazy { ImageAdjustFactory(this, 2).invoke() as ImageAdjustAdapter }
    val imageViewModel: ImageAdjustViewModel by viewModels()
    val ocrViewModel: OCRResultViewModel by viewModels()

    @JvmField val mainHandler4 = Handler(Looper.getMainLooper())
    @JvmField val thumbAdapter = ThumbAdapter()
    @JvmField var filtersAdapter: ImageAdjustFiltersAdapter? = null
    @JvmField var filterBinding: FilterPopupBinding? = null
    @JvmField var cropBinding: CropPanelBinding? = null
    @JvmField var emptyStateView: EmptyStateBottomViewBinding? = null
    @JvmField var loadingOverlay: Any? = null
    @JvmField var ocrDialog: OCRLoadingDialog? = null
    @JvmField var discardDialog: app.ui.ActionDialog? = null
    @JvmField var filterPopup: PopupWindow? = null
    @JvmField var coroutineJob: Job? = null

    /** Keys of the pages whose thumbnail is redrawn when their picture is next ready. */
    @JvmField val selectedIds = HashSet<String?>()
    @JvmField var hasUnsavedChanges = false
    @JvmField var exitAfterOcr = false
    @JvmField var ocrResultShown = false
    @JvmField var openedForConvert = false
    @JvmField var openedFromScan = false
    @JvmField var hasPendingTip = false
    @JvmField var wasRestored = false
    @JvmField var savedPosition = 0
    @JvmField var filterMode = false
    @JvmField var ignoreLayoutChange = false
    @JvmField var callbackInvoked = false
    @JvmField var hasPendingRestore = false
    @JvmField var fromScanResult = false
    @JvmField var ocrErrorShown = false
    @JvmField var ocrStartTime = 0L
    @JvmField var awaitingInit = false
    @JvmField var pendingConvert = false
    @JvmField var pendingPages: List<*>? = null
    @JvmField var isStopped = false
    @JvmField var closedToHome = false
    @JvmField var pageMode: ImageAdjustPageMode? = null
    /** A zoom on a filter page / a crop page was logged (once a screen each). */
    @JvmField var hasLoadedState = false
    @JvmField var isLoadingThumbs = false

    val pageAdapter get() = adjustAdapter
    val mainHandler get() = mainHandler4
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult() }
    val hintLayout get() = cropBinding
    var hasReportFromScanResult by ::fromScanResult

    /** Where the screen was opened from, for the events. */
    val pageFrom: String get() = intent?.getStringExtra(EXTRA_SOURCE) ?: ""
    val sourceTag get() = pageFrom
    @JvmName("pageSourceTag")
    fun getSourceTag(): String = pageFrom
    fun trackingSource(): String = pageFrom
    val scanMode get() = toolType
    val openType get() = turnPageModeIndex
    val thumbPaths: List<String?> get() = imageViewModel.images.map { it.path }

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        wasRestored = savedInstanceState != null
        openedForConvert = turnPageModeIndexOf(intent) == TurnPageMode.ConvertItemClick.ordinal
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        val items = AppStateHolder.getItems()
        imageViewModel.images.clear()
        imageViewModel.images.addAll(items)
        imageViewModel.imagesLiveData.value = imageViewModel.images
        imageViewModel.currentIndex = 0
        collectSelectedIds(this)
    }

    override fun initViews() {
        binding.viewPager.adapter = adjustAdapter
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                imageViewModel.currentIndex = position
                thumbAdapter.currentPosition = position
                thumbAdapter.notifyDataSetChanged()
                binding.thumbnailList.scrollToPosition(position)
                updatePageIndicator()
                updateUndoState(false)
            }
        })
        binding.thumbnailList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.thumbnailList.adapter = thumbAdapter
        thumbAdapter.onItemClick = { goToPage(it) }
        binding.backImage.setOnClickListener { onBackPressed() }
        binding.actionRow.setOnClickListener { saveAsPdf() }
        binding.topBar.setOnClickListener(CropLaunchClickListener(this, 0))
        binding.toolsRow.setOnClickListener(AiFilterClickListener(this, 0))
        binding.aiFilterStub.setOnInflateListener(FilterPanelInflateListener(this))
        binding.loadingStub.setOnInflateListener(ImageAdjustStubListener(this))
        binding.emptyStub.setOnInflateListener(BottomBarInflateListener(this))
        refreshAdjustAdapter()
        refreshThumbs()
        updatePageIndicator()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectPageMode() }
                launch { collectPremiumState() }
                launch { collectNetworkState() }
                launch { collectOcrLoadingState() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        if (pendingConvert) {
            pendingConvert = false
            pendingPages?.let { appendPagesAndConvert(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        mainHandler4.removeCallbacksAndMessages(null)
        coroutineJob?.cancel()
        imageViewModel.cancelPendingTasks()
        super.onDestroy()
    }

    fun getCurrentPosition(): Int = binding.viewPager.currentItem

    fun updatePageIndicator() {
        val count = imageViewModel.images.size
        binding.pageIndicator.text = "${(getCurrentPosition() + 1).coerceAtMost(count)}/$count"
    }

    /** Shows the pages anew: the pager's list and the thumbnails. */
    fun refreshAdjustAdapter() {
        adjustAdapter.submitImages(ArrayList(imageViewModel.images), imageViewModel.getPageMode() == ImageAdjustPageMode.PREVIEW)
    }

    fun refreshThumbs() {
        thumbAdapter.submit(imageViewModel.images)
    }

    fun refreshPreview() {
        refreshPage(getCurrentPosition())
    }

    @JvmOverloads
    fun refreshPage(position: Int, payload: ImageAdjustPayload = ImageAdjustPayload.FILTER) {
        if (position in 0 until adjustAdapter.itemCount) {
            adjustAdapter.notifyItemChanged(position, payload)
        }
    }

    fun goToPage(position: Int) {
        if (position in 0 until adjustAdapter.itemCount) binding.viewPager.setCurrentItem(position, true)
    }

    /** The config the current page mode edits: the filter config while filtering, else the base one. */
    fun getCurrentLayer(item: ImageItem): ImageConfig =
        if (imageViewModel.getPageMode() == ImageAdjustPageMode.PREVIEW) item.baseConfig else item.filterConfig

    /** The undo button is on when the current page differs from its last confirmed state. */
    fun updateUndoState(truthApply: Boolean) {
        val item = imageViewModel.getCurrentImage()
        val changed = !truthApply && item != null && item.isEdited
        binding.closeIcon.isEnabled = changed
        binding.closeIcon.alpha = if (changed) 1f else 0.4f
    }

    fun dismissTip() {
        tipView?.visibility = View.GONE
        tipView = null
    }

    fun hideTipOverlay() = dismissTip()

    fun hideHintView() {
        binding.hintText.visibility = View.GONE
    }

    fun showTip(message: String) {
        ToastHelper.showToast(this, message, false, null, -1)
    }

    fun showAnchoredToast(message: String) = showTip(message)

    fun dismissPopup() {
        filterPopup?.takeIf { it.isShowing }?.dismiss()
        filterPopup = null
    }

    fun cancelAnimation() {
        binding.ocrGuideView.stopScan()
    }

    fun hideProgress() {
        ocrDialog?.dismiss()
    }

    fun applyScaleAlpha(view: View, value: Float) {
        view.scaleX = value
        view.scaleY = value
        view.alpha = value
    }

    /** Leaves the crop mode, keeping (or dropping) the crops made in it. */
    fun resetCropState(keep: Boolean) {
        imageViewModel.images.forEach {
            if (!keep) it.resetCrop()
            it.cropConfirmed = keep
        }
        setVisible(cropBinding?.root, false)
    }

    fun releaseCropViews() {
        adjustAdapter.recyclingPaused = false
        cropBinding = null
    }

    fun stopAllProcessing() {
        imageViewModel.cancelPendingTasks()
    }

    /** Scrolls the filter list to the filter of the current page and marks it chosen. */
    fun scrollFilterToCurrent(panel: FilterPopupBinding) {
        val adapter = filtersAdapter ?: return
        val filter = imageViewModel.getCurrentImage()?.filterConfig?.aiFilter ?: return
        val index = adapter.filters.indexOfFirst { it.javaClass == filter.javaClass }
        adapter.notifyDataSetChanged()
        if (index >= 0) panel.filterList.scrollToPosition(index)
    }

    /** A filter picked in the panel: applied to the current page, or to all pages with the apply-all switch. */
    fun onFilterClicked(adapter: ImageAdjustFiltersAdapter, filter: GpuFilter, panel: FilterPopupBinding) {
        hasUnsavedChanges = true
        val item = imageViewModel.getCurrentImage() ?: return
        if (imageViewModel.filterApplied) {
            imageViewModel.applyFilter(filter)
        } else {
            item.filterConfig.aiFilter = filter.createFilter()
            item.needsRefresh = true
        }
        scrollFilterToCurrent(panel)
        adapter.notifyDataSetChanged()
        refreshAdjustAdapter()
    }

    fun showItemMenu(item: ImageItem) {
        goToPage(imageViewModel.images.indexOf(item))
    }

    fun handleAdjustError(item: ImageItem, error: Throwable?) {
        item.hasError = false
        showTip(getString(R.string.error_occurred_for_one_or_more_images))
    }

    fun onCropResult() {
        imageViewModel.images.forEach { it.needsRefresh = true }
        refreshAdjustAdapter()
        refreshThumbs()
    }

    fun updateOcrButton() {
        binding.cameraIcon.visibility = if (isOcrMode()) View.VISIBLE else View.GONE
    }

    fun updateOcrState(state: OCRStateManager.OCRState?) {
        if (state == OCRStateManager.OCRState.RUNNING) binding.ocrGuideView.startScan() else binding.ocrGuideView.stopScan()
    }

    fun onOcrStateChanged(state: OCRStateManager.OCRState?) = updateOcrState(state)

    /** The done button: each page is written as adjusted (TaskProgress), then they go on to the PDF. */
    fun saveAsPdf() {
        if (TaskProgress.active || imageViewModel.images.isEmpty()) return
        TaskProgress(this, false, ArrayList(imageViewModel.images), object : AdjustListener {}, TriActionCallback(this, 2),
            { pages -> onPagesWritten(pages as List<*>) }, object : ProgressListener {}).start(File(cacheDir, "adjusted"))
    }

    /**
     * The written pages (CallbackDispatcher2 kind 27, copied: that dispatcher stays out of the
     * build; its adapter flag isEnabled, which nothing reads, is left).
     */
    fun onPagesWritten(pages: List<*>) {
        if (isFinishing || isDestroyed) return
        if (isStopped) {
            pendingConvert = true
            pendingPages = pages
        } else {
            appendPagesAndConvert(pages)
        }
    }

    /**
     * Adds the pages handed back by the picker or camera and goes on to the PDF: a screen opened
     * from the convert screen hands them back to it; a new scan opens the convert screen on the
     * pages as written.
     */
    fun appendPagesAndConvert(pages: List<*>) {
        pages.filterIsInstance<ImageItem>().forEach { if (!imageViewModel.images.contains(it)) imageViewModel.images.add(it) }
        refreshAdjustAdapter()
        refreshThumbs()
        if (openedForConvert || isTypeX()) return finishWithResult()
        AppStateHolder.selectedItems.value = ArrayList(pages.filterIsInstance<ImageItem>().map { it.cachedItem ?: it })
        val intent = Intent(this, ReaderImg2PDFConvertActivity::class.java)
        intent.putExtra(ReaderImg2PDFChooseActivity.EXTRA_WORKFLOW, toolType)
        routeParm?.let { kotlin.collections.i_2.putRouteParm(intent, it) }
        startActivity(intent)
        finish()
    }

    /** The pages, as adjusted, go back to the shared list that the convert step reads. */
    fun finishWithResult() {
        AppStateHolder.images.value = ArrayList(imageViewModel.images)
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun showIntroIfReady() {
        if (!isFinishing && hasWindowFocus()) binding.ocrGuideView.visibility = View.VISIBLE
    }

    fun commitAdjust() {
        imageViewModel.updateFilterChanges()
        imageViewModel.switchToPreviewMode(false)
    }

    fun resetAiFilter() {
        imageViewModel.images.forEach {
            if (it.filterConfig.aiFilter is AiFilter) it.filterConfig.aiFilter = null
        }
    }

    fun showFilterSheet() {
        if (filterBinding == null) runCatching { binding.aiFilterStub.inflate() } else imageViewModel.switchToFilterMode()
    }

    fun isTypeX(): Boolean = turnPageModeIndex == TurnPageMode.AddPages.ordinal

    /** The AI filter needs a subscription: without one, the user is told so and nothing is applied. */
    fun showSubscriptionDialog() {
        if (BillingConfigImpl.isPremiumUser()) onSubscribed() else showTip(getString(R.string.subscription_ai_filter))
    }

    fun onSubscribed() {
        imageViewModel.autoEnhance = null
        imageViewModel.updateFilterChanges()
        imageViewModel.switchToPreviewMode(false)
    }

    fun updateHint(crop: CropPanelBinding) {
        crop.ratioText.text = (imageViewModel.currentIndex + 1).toString()
    }

    fun onItemsRefreshed(items: ArrayList<ImageItem>, delay: Long, finished: Boolean, usedFallback: Boolean) {
        mainHandler4.postDelayed({
            saveDialog?.dismiss()
            imageViewModel.images.clear()
            imageViewModel.images.addAll(items)
            refreshAdjustAdapter()
            refreshThumbs()
        }, delay)
    }

    override fun onBackPressed() {
        if (imageViewModel.getPageMode() != ImageAdjustPageMode.PREVIEW) {
            imageViewModel.switchToPreviewMode(false)
            return
        }
        ImageAdjustBackAction(this).prepare()
    }

    /** The one-shot event runnables of the screen. */
    class ActionHandlers(val activity: ImageAdjustActivity) {
        val context: Context get() = activity
        val startRunnable = OnAdjustClickAction(this)
        val applyTask = OnTextClickAction(this)
        val copyTask = OnCopyClickAction(this)
    }

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_ROUTE_PARM = "route_parm"
        const val EXTRA_FROM_TOOLS = "from_tools"

        private fun turnPageModeIndexOf(intent: Intent?): Int =
            intent?.getIntExtra(EXTRA_TURN_PAGE_MODE, TurnPageMode.Default.ordinal) ?: TurnPageMode.Default.ordinal

        @JvmStatic
        fun start(context: Activity, workflow: String, source: String?, routeParm: Serializable?) {
            val intent = Intent(context, ImageAdjustActivity::class.java)
            intent.putExtra(EXTRA_TOOL_TYPE, workflow)
            source?.let { intent.putExtra(EXTRA_SOURCE, it) }
            routeParm?.let { intent.putExtra(EXTRA_ROUTE_PARM, it) }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchFromTools(activity: ToolsBaseActivity, toolType: String, routeFrom: String?, routeParm: ToolsRouteParm?) {
            val intent = Intent(activity, ImageAdjustActivity::class.java)
            intent.putExtra(EXTRA_TOOL_TYPE, toolType)
            intent.putExtra(EXTRA_TURN_PAGE_MODE, activity.turnPageModeIndex)
            intent.putExtra(EXTRA_FROM_TOOLS, true)
            routeFrom?.let { intent.putExtra(EXTRA_SOURCE, it) }
            routeParm?.let { intent.putExtra(EXTRA_ROUTE_PARM, it) }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun setVisible(view: View?, visible: Boolean) {
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** The event label of an OCR failure. */
        @JvmStatic
        fun ocrErrorMessage(result: OcrUploadResult?): String = result?.name?.lowercase() ?: ""

        /** Every page waits for its thumbnail to be drawn again. */
        @JvmStatic
        fun collectSelectedIds(activity: ImageAdjustActivity) {
            activity.selectedIds.clear()
            activity.imageViewModel.images.forEach { activity.selectedIds.add(it.key) }
        }
    }
}
