package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads2.AppUtils
import app.binding.ToolsLayoutBinding
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.CropImagePagerAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PendingImagesViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanImageHolder
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity

/**
 * The crop screen of the scan flow: the pending pages one at a time, each with its crop corners.
 * Arrows move between pages, auto crop is switched per page, a page turns anticlockwise; the tick
 * keeps the edits (a changed page is filtered again), the back arrow drops them.
 */
class ImageCropActivity : ToolsBaseActivity() {

    companion object {
        @JvmField
        val COMPANION: Companion = this

        const val EXTRA_PAGE_INDEX = "crop_page_index"

        /** Opens the crop screen on ScanImageHolder's pages, at [index]. */
        @JvmStatic
        fun start(activity: Activity, scanType: String?, entrySource: String?, index: Int) {
            val intent = Intent(activity, ImageCropActivity::class.java)
            intent.putExtra(EXTRA_TOOL_TYPE, scanType)
            intent.putExtra(i_2.k("", ""), entrySource)
            intent.putExtra(EXTRA_PAGE_INDEX, index)
            activity.startActivity(intent)
        }
    }

    val binding: ToolsLayoutBinding by lazy { ToolsLayoutBinder(this, 1).invoke() as ToolsLayoutBinding }

    val cropViewModel: PendingImagesViewModel by viewModels()

    val cropAdapter: CropImagePagerAdapter by lazy { CropImagePagerAdapter(lifecycleScope, CropPageCallback(this)) }

    /** The page to show once the pages have arrived; -1 when none is waiting. */
    var pendingIndex = -1

    /** Writes a corner drag into its page's crop. */
    class CropPageCallback(val activity: ImageCropActivity) : (Int, List<Float>) -> Unit {
        override fun invoke(position: Int, points: List<Float>) {
            val item = activity.cropViewModel.images.getOrNull(position) ?: return
            item.config.cropList = points
            item.config.isUserManualCrop = true
        }
    }

    override fun createContentView(): View = binding.root

    override fun getLayoutResId(): Int = 0

    /** The pages' list changed: ViewActionHandler kind 28, copied; that dispatcher stays out of the build. */
    private fun showPages(value: Any?) {
        val pages = value as List<*>
        val isEmpty = pages.isEmpty()
        val activity = this
        if (isEmpty) {
            activity.binding.tvCurrentPage.text = i_2.k("", "")
            activity.binding.tvTotalPages.text = i_2.k("", "")
            activity.setActionsEnabled(false)
        } else {
            activity.binding.tvCurrentPage.text = (activity.cropViewModel.currentIndex + 1).toString()
            activity.binding.tvTotalPages.text = pages.size.toString()
            activity.binding.ivPrevious.visibility = if (activity.cropViewModel.currentIndex == 0) View.INVISIBLE else View.VISIBLE
            activity.binding.ivNext.visibility = if (activity.cropViewModel.currentIndex < pages.lastIndex) View.VISIBLE else View.INVISIBLE
            activity.setActionsEnabled(true)
            activity.cropViewModel
            val pagerAdapter = activity.cropAdapter
            @Suppress("UNCHECKED_CAST")
            pagerAdapter.differ.value.submitList((pages as List<ImageItem>).toMutableList())
            if (activity.pendingIndex in pages.indices) {
                activity.showPage(activity.pendingIndex)
                activity.pendingIndex = -1
            }
            if (activity.cropAdapter.needsRefresh) {
                activity.binding.viewPager.post {
                    // runCatching swallows any exception, so a torn-down page cannot crash
                    // this posted task.
                    runCatching {
                        if (!ContextExtensions.isAlive(activity)) {
                            return@runCatching
                        }
                        val currentItem = activity.binding.viewPager.currentItem
                        // This guards against a stale index. With itemCount 0 the range is
                        // empty, so nothing is updated.
                        if (currentItem in 0..<activity.cropAdapter.itemCount) {
                            activity.cropAdapter.currentPosition = currentItem
                            activity.refreshPage(currentItem)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        binding.viewPager.adapter = cropAdapter
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(ImageCropPageCallback(this))
        binding.ivPrevious.setOnClickListener {
            // ClickHandler3 kind 16, copied; that dispatcher stays out of the build.
            val currentItem = binding.viewPager.currentItem
            if (currentItem != 0) {
                val page = currentItem - 1
                // Any exception from moveToPage is swallowed, and the page stays as it was.
                runCatching {
                    showPage(page)
                }
            }
        }
        binding.ivNext.setOnClickListener {
            // Moves one page forward; an exception from showPage is dropped (copied from app.ui.ViewClickListener kind 14, which stays out of the build).
            val currentItem = binding.viewPager.currentItem
            if (currentItem < cropAdapter.images.size) {
                val next = currentItem + 1
                runCatching { showPage(next) }
            }
        }
        binding.llAutoCrop.setOnClickListener {
            // ClickDispatcher2 kind 15, copied; that dispatcher stays out of the build.
            val activity = this
            val viewModel = activity.cropViewModel
            var pageIndex = -1
            val item = viewModel.images.getOrNull(viewModel.currentIndex) as ImageItem?
            val config = if (item != null) item.config else null
            if (config != null) {
                config.isApplyAutoCrop = !config.isApplyAutoCrop
                config.isUserManualCrop = false
                config.isGetAutoCropArea = false
                pageIndex = viewModel.currentIndex
            }

            if (pageIndex >= 0) {
                activity.clearCropPending()
                activity.refreshPage(pageIndex, ImageAdjustPayload.CROP_STATE)
            }
        }
        binding.llRotate.setOnClickListener(ImageCropRotateClickListener(this))
        binding.ivConfirm.setOnClickListener { confirmCrops() }
        binding.ivBack.setOnClickListener { ImageCropCallback(this, 1).invoke(it) }
    }

    override fun initData() {
        pendingIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0)
        cropViewModel.imagesLive.observe(this) { showPages(it) }
        ScanImageHolder.imagesLive.observe(this) { ImageCropCallback(this, 0).invoke(it) }
    }

    fun hideLoading() {
        handler.removeCallbacks(delayedLoadTask)
        dismissDialogSafely(loadingDialog)
    }

    fun setActionsEnabled(enabled: Boolean) {
        binding.llAutoCrop.isEnabled = enabled
        binding.llRotate.isEnabled = enabled
        binding.ivConfirm.isEnabled = enabled
    }

    fun updatePageCounter() {
        val count = cropAdapter.itemCount
        val index = cropViewModel.currentIndex
        binding.tvCurrentPage.text = (index + 1).toString()
        binding.tvTotalPages.text = count.toString()
        binding.ivPrevious.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
        binding.ivNext.visibility = if (index < count - 1) View.VISIBLE else View.INVISIBLE
    }

    /** Moves the pager to [index]. */
    fun showPage(index: Int) {
        if (index in 0 until cropAdapter.itemCount) {
            binding.viewPager.setCurrentItem(index, true)
        }
    }

    /** Binds page [index] again, with [payload] telling what changed. */
    @JvmOverloads
    fun refreshPage(index: Int, payload: Any? = null) {
        if (index in 0 until cropAdapter.itemCount) {
            cropAdapter.notifyItemChanged(index, payload)
        }
    }

    /** Drops the cropped previews kept for the shown page, so its new crop state is drawn. */
    fun clearCropPending() {
        cropViewModel.images.getOrNull(cropViewModel.currentIndex)?.cropPreview = null
    }

    /**
     * Keeps the crops made here: a page whose edits differ from the confirmed ones drops its
     * filtered image and is processed again, then the edits become the confirmed ones and the
     * screen returns RESULT_OK (copied from app.ui.CallbackDispatcher3 kind 23, which stays out of the build).
     */
    private fun confirmCrops() {
        val dataList = cropViewModel.images as ArrayList<ImageItem>
        for (j in dataList) {
            j.cropPreview = null
            val current = j.currentState
            val lastConfirmed = j.confirmedState
            if (current.angle != lastConfirmed.angle ||
                current.expectRotate != lastConfirmed.expectRotate ||
                current.aiFilter != lastConfirmed.aiFilter ||
                current.isUserManualCrop != lastConfirmed.isUserManualCrop ||
                current.isApplyAutoCrop != lastConfirmed.isApplyAutoCrop ||
                current.isGetAutoCropArea != lastConfirmed.isGetAutoCropArea ||
                current.cropList != lastConfirmed.cropList
            ) {
                j.filteredImage = null
                j.needsReprocess = true
            }
            AppUtils.copyMatrixState(current, lastConfirmed)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
}
