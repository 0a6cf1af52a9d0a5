/*
 * Shows converted PDF pages full screen in a horizontal pager, with a favorite toggle per page, a
 * page counter and a bottom panel that previews the first selected page. onCreate reads the start
 * position and alt mode before the base class is created. onFirstLoad fills the shared
 * PhotoPageAdapter from AiPicker.allPages and seeks to the start position. Each page change
 * refreshes the counter and favorite icon, and togglePreview animates the panel from
 * AiPicker.selectedPages. The completed view's callbacks pass converted files to sharing. Back
 * navigation, onReady and onCloseClick all pass through onBackPressed, which may show a
 * full-screen ad before goHome.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import app.ads2.AnalyticsLogger
import app.ads4.FullAdHelper
import kotlinx.coroutines.launch
import analytics.AppOpenTracker
import app.pdf.preview.PhotoPageAdapter
import app.model.FileListItem
import pdf.pdf2image.render.BitmapLoader
import selection.AiPicker
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.widget.Pdf2ImageConvertCompletedView
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderRoundProgressBar
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.font.keys.ToolEvent
import app.analytics.EventLogger
import app.binding.PreviewBinding
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.collections.i_2.k

class Pdf2ImageBigPicPreviewActivity : Pdf2ImageBaseActivity() {
    /**
     * Inflated lazily on first access; createContentView hands its root to the base class, so
     * every view lookup below goes through this one instance.
     */
    val binding: PreviewBinding by lazy { BigPicPreviewBindingInflater(this).invoke() }
    val adapter: PhotoPageAdapter by lazy { PhotoPageAdapter() }
    /**
     * Index into adapter.images, not a PDF page index; onPageSelected keeps it in step with the
     * pager and onSaveInstanceState writes it to the bundle.
     */
    var currentPage: Int = 0
    /**
     * Used in onFirstLoad both as a list index and as a pageIndex to match.
     */
    var initialPosition: Int = 0
    /**
     * Cached collapsed height of llConfirmCancel; stays 0 until ensureBottomHeight fills it from
     * the measured view or the dp_65 dimension.
     */
    var bottomHeight: Int = 0
    override fun isScanMode(): Boolean = altMode
    var altMode = false

    companion object {
        val EXTRA_POSITION = k("CXU7clFuJF9HYQBl", "ZmjI4P9o")
        val EXTRA_ALT_MODE = k("UXM0dw50P3JaYRVr", "do8koZHz")

        @JvmStatic
        fun start(context: Context, pdfPreview: PdfPreviewEntity? ,pdfPath: String, isFromExternal: Boolean, event: String?, pdfPwd: String,position: Int,isAltMode: Boolean) {
            val intent = Intent(context, Pdf2ImageBigPicPreviewActivity::class.java).apply {
                putExtra(k("SWQVX0NyJnZeZRBfV25CaSV5", "Y89s3Cc4"), pdfPreview)
                putExtra(k("QmRSXzhhOGg=", "4F24HL23"), pdfPath)
                putExtra(k("PXNvbDpuC18IbQRnZQ==", "eoeKkWQZ"), isFromExternal)
                event?.let { putExtra(k("PnICbQ==", "8FW8SfPn"), it) }
                putExtra(k("NGQsXxd3ZA==", "y7DJgXJd"), pdfPwd)
                putExtra(k("O3Ufcj1uLF8EYTRl", "qO6Osn0w"), position)
                putExtra(k("MXMydzl0PXIZYSFr", "QN7FT5fG"), isAltMode)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Returns 0 because createContentView supplies the view from the binding.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    override fun createContentView(): View {
        return binding.rootLayout
    }

    override fun getCompletedView(): Pdf2ImageConvertCompletedView {
        return binding.completeView
    }


    override fun getProgressBar(): ReaderRoundProgressBar {
        return binding.mainLayoutPreview.progressBar
    }

    override fun getBarView(): View {
        return binding.viewStatusBar
    }

    /**
     * Does nothing while readerCore is null; otherwise goHome is posted to guideViewStub's message
     * queue rather than run at once.
     */
    fun allowScreenRecording() {
        val core = readerCore
        if (core != null) {
            guideViewStub.post {
                goHome()
            }
        }
    }


    override fun initViews() {
        if (isPreviewMode()) {
            binding.noSplitTip.setText(R.string.toast_mode_isdemo)
        } else {
            binding.noSplitTip.setText(R.string.preview)
        }

        binding.mainLayoutPreview.progressContent.layoutParams = (binding.mainLayoutPreview.progressContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = previewWidth
        }

        binding.completeView.childListener = object : Pdf2ImageConvertCompletedView.CompletedListener() {
            override fun close() {
                onBackPressed()
            }

            override fun onRetry() {
                AnalyticsLogger.logRetry(this@Pdf2ImageBigPicPreviewActivity, getEventSource())
            }

            override fun onFilesReady(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logFilesReady(this@Pdf2ImageBigPicPreviewActivity, getEventSource())
                // Checks the share limit with code 1 and the file count (0 when files is null);
                // the result is handed on only when the check passes.
                if (checkShareLimit(1, files, files?.size ?: 0,readerCore)) {
                    handleConvertResult(files)
                }
            }

            override fun onFilesUpdated(context: Context, files: List<ImageFileInfo>?) {
                AnalyticsLogger.logFilesUpdated(this@Pdf2ImageBigPicPreviewActivity, getEventSource())
                val count = files?.size ?: 0
                // Code 2 here; a passing check restarts conversion, but only outside split mode.
                if (checkShareLimit(2, files, count,readerCore)) {
                    if (!isSplitMode()) {
                        startConversion(files)
                    }
                }
            }
        }

        binding.vpPreview.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps two pages on each side of the current one attached, so nearby pages stay bound
            // while swiping.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val pageAdapter = this@Pdf2ImageBigPicPreviewActivity.adapter
                    // Rebinds the page being left so its item is redrawn. When the pager is
                    // mid-layout the notify is posted, because RecyclerView throws if an adapter
                    // notifies during a layout pass; p holds the old index since currentPage
                    // changes before the post runs.
                    if (currentPage != position) {
                        val max = pageAdapter.images.size
                        if (currentPage in 0 until max) {
                            if (binding.vpPreview.isInLayout) {
                                val p = currentPage
                                binding.vpPreview.post { pageAdapter.notifyItemChanged(p) }
                            } else {
                                pageAdapter.notifyItemChanged(currentPage)
                            }
                        }
                    }
                    currentPage = position
                    // Example: position 2 with 10 pages gives pageNum 3 and a total of "10"; a
                    // null allPages gives a total of "0".
                    val pageNum = currentPage + 1
                    val txt = String.format(
                        getString(R.string.tv_preview),
                        pageNum.toString(),
                        (AiPicker.allPages.value?.size ?: 0).toString()
                    )
                    val sp = SpannableString(txt)
                    // From the index of this separator to the end, the text is shrunk to 75% size,
                    // except in preview mode.
                    val rootTip = txt.indexOf(k("Lw==", "B5eQRN23"))
                    if (!isPreviewMode()) {
                        sp.setSpan(RelativeSizeSpan(0.75f), rootTip, txt.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvPreviewCount.text = sp
                    // getOrNull gives null for an out-of-range position, which
                    // updateFavoriteButton shows as unselected.
                    updateFavoriteButton(pageAdapter.images.getOrNull(position))
                }
            })
            this@Pdf2ImageBigPicPreviewActivity.adapter.apply {
                // Pages are decoded at full screen size; togglePreview's BitmapLoader call reuses
                // the same target dimensions.
                targetWidth = this@Pdf2ImageBigPicPreviewActivity.resources.displayMetrics.widthPixels
                targetHeight = this@Pdf2ImageBigPicPreviewActivity.resources.displayMetrics.heightPixels
                preferAltBitmap = altMode
            }
            this.adapter = this@Pdf2ImageBigPicPreviewActivity.adapter
        }
        binding.ivBack.setOnClickListener { onBackPressed() }

        // Flips isSelected on the shared item object directly; only the icon is refreshed, and no
        // adapter notify follows.
        binding.ivFavorite.setOnClickListener {
            val item = adapter.images.getOrNull(binding.vpPreview.currentItem)
            if (item != null) {
                item.isSelected = !item.isSelected
                updateFavoriteButton(item)
            }
        }

        binding.clSelectedPages.setOnViewClick { togglePreview() }

        binding.mainLayoutPreview.cancelIcon.setOnViewClick {
            onBackPressed()
        }

    }

    override fun onAllPagesConverted(bitmaps: List<ImageFileInfo>?) {
        if (!isSplitMode()) {
            startConversion(bitmaps)
        }
    }

    override fun onSelectionConverted(bitmaps: List<ImageFileInfo>?) {
        handleConvertResult(bitmaps)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // repeatOnLifecycle collects only while the activity is at least STARTED, cancels when it
        // stops and restarts the collection on the next start; an emitted PREVIEW closes this
        // screen.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ReaderPdfApplication.getInstance().convertFlow.collect {
                    if (it == OCRWorkFlow.PREVIEW) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * A null file counts as unselected. The tint is cleared for the selected drawable so its own
     * colors show, and restored from the selector otherwise.
     */
    fun updateFavoriteButton(file: FileListItem?) {
        binding.ivFavorite.isVisible = true
        if (file?.isSelected == true) {
            binding.ivFavorite.setImageResource(R.drawable.ic_favorite_selected)
            binding.ivFavorite.imageTintList = null
        } else {
            binding.ivFavorite.setImageResource(R.drawable.ic_favorite_unselected)
            binding.ivFavorite.imageTintList = ContextCompat.getColorStateList(this, R.color.image_tint_selector)
        }
    }


    fun getAnalyticsName(): String {
        return if (isFromExternal) {
            k("KGQLMjRvNmc=", "0ImSD4xy")
        } else {
            k("KGQLMjFtZw==", "xUf5uQ5a")
        }
    }

    override fun onDataLoaded() {
        // The status bar is styled only outside night mode; the progress layout is hidden either
        // way.
        if (!isNightMode) {
            statusBar?.apply {
                navigationBarDarkIcon(!this@Pdf2ImageBigPicPreviewActivity.isNightMode())
                navigationBarColor(R.color.background_surface)
                init()
            }
        }
        binding.mainLayoutPreview.progressRoot.isVisible = false
    }

    fun onPreInit() {

    }

    /**
     * The document is open: the pager shows the page grid's pages (AiPicker.allPages, the first
     * commit's BaseViewModel.previewImages) from the tapped one (app.dispatch.DispatchTask2 kind 27,
     * copied; that task stays out of the build and nothing started it).
     */
    override fun onFirstLoad() {
        // Posted so the work runs after the view hierarchy is attached; the liveness check skips
        // it if the activity is finishing or destroyed by then.
        guideViewStub.post {
            if (!isActiveAndAlive()) return@post
            adapter.pdfCore = readerCore
            // A null allPages leaves the pager empty.
            val list = AiPicker.allPages.value ?: ArrayList()
            adapter.images.clear()
            adapter.images.addAll(list)
            adapter.notifyDataSetChanged()
            // If list[i] already has pageIndex i, then i is used as is. Otherwise the item with
            // that pageIndex is searched for. Example: pageIndexes 0, 2, 5 and initialPosition 2
            // give list[2].pageIndex 5, so the search finds index 1. An out-of-range i or no match
            // leaves the pager on item 0.
            val i = initialPosition
            if (i >= 0 && i < list.size) {
                if (list[i].pageIndex != initialPosition) {
                    val item = list.firstOrNull { it.pageIndex == initialPosition }
                    if (item != null) {
                        currentPage = list.indexOf(item)
                        // false jumps straight to the item without a smooth scroll, so no run of
                        // intermediate onPageSelected calls fires.
                        binding.vpPreview.setCurrentItem(currentPage, false)
                    }
                } else {
                    currentPage = initialPosition
                    binding.vpPreview.setCurrentItem(currentPage, false)
                }
            }
            // Runs after the list is loaded so the bottom panel matches the current selection.
            togglePreview()
        }
    }

    fun goHome() {
        FullAdHelper.release()
        // The counter reset runs on the I/O executor, so it may finish after the home activity
        // starts.
        AppExecutors.getInstance().ioExecutor.execute { app.event.analytics.tool.PDF2Img.imgSaveSuccessNum = 0 }
        val intent = Intent(this, ReaderHomeActivity::class.java)
        intent.putExtra(k("M2UUXzZlL18dbidlGnQaZDpfOG9GaCRuZw==", "yUgSNsTC"), true)
        startActivity(intent)
        finish()
        // Checked after finish(); when there are completed results, the application is also asked
        // to finish activities tagged with the PDF2IMG tool event.
        if (hasCompletedResults()) {
            ReaderPdfApplication.getInstance().finishActivity(
                ToolEvent(
                    ToolsType.PDF2IMG,
                    k("OmkKUDFjCHIRdjpldw==", "um0Yenca")
                )
            )
        }
    }

    override fun onBackPressed() {
        // Only when showExitConfirm is false and results exist does leaving go through the
        // full-screen ad, whose two callbacks lead to goHome or a plain finish; every other case
        // uses the default back behavior.
        if (!showExitConfirm) {
            if (hasCompletedResults()) {
                AnalyticsLogger.logExit(this, getEventSource())
                FullAdHelper.showFullAd(this@Pdf2ImageBigPicPreviewActivity, { goHome() }, { finish() })
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each togglePreview call creates a new animator and overwrites one of these fields, so
     * onDestroy can cancel only the last one stored.
     */
    var showAnimator:ValueAnimator? =null
    var hideAnimator:ValueAnimator? =null
    fun ensureBottomHeight() {
        // height is 0 before the first layout, so the dimension is the fallback.
        if (bottomHeight <= 0) bottomHeight = binding.llConfirmCancel.height
        if (bottomHeight <= 0) bottomHeight = resources.getDimensionPixelSize(R.dimen.dp_65)
    }

    fun handleConvertResult(convertedBitmaps: List<ImageFileInfo>?) {
        if (!isSplitMode()) {
            shareImages(convertedBitmaps)
            if (isFromExternal) {
                AppOpenTracker.logEventOnce(k("JDJcbztnM2YIbgxzaA==", "KTkRnKbt"))
            } else {
                AppOpenTracker.logEventOnce(k("KDIEbT9fPmkaaSBo", "z3UaFh1y"))
            }
        }
    }

    /**
     * Shows or hides the bottom panel depending on whether any page is selected. Both animators
     * set height = bottomHeight + (startHeight - bottomHeight) * fraction. Example: bottomHeight
     * 195 and startHeight 300 give 247 at fraction 0.5.
     */
    fun togglePreview() {
        val files = AiPicker.selectedPages.value

        if (!files.isNullOrEmpty()) {
            ensureBottomHeight()

            // Made visible before startHeight is read and before the 0 to 1 animation, which moves
            // the height from bottomHeight toward startHeight.
            binding.llConfirmCancel.isVisible = true
            binding.activityScreenPreview.isVisible = true

            showAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
            }

            val startHeight = binding.llConfirmCancel.height

            showAnimator?.addUpdateListener {
                val fraction = it.animatedValue as Float
                val currentHeight = bottomHeight + (startHeight - bottomHeight) * fraction
                binding.llConfirmCancel.layoutParams.height = currentHeight.toInt()
                binding.llConfirmCancel.requestLayout()
            }

            showAnimator?.start()

            // Only the first selected page is previewed. A cached bitmap is taken from
            // altBitmapRef or bitmapRef to match altMode. Otherwise it is decoded, and the result
            // is stored back as a WeakReference so later calls can reuse it while memory allows.
            val file = files.first()
            if (adapter.isBitmapReady(file)) {
                Glide.with(this)
                    .load(if (altMode) file.altBitmapRef?.get() else file.bitmapRef?.get())
                    .into(binding.ivScreenPreview)
            } else {
                BitmapLoader.load(
                    k("J2VcZTZ0JW0AZ2U=", "Pip3KERN"),
                    altMode, file, adapter.targetWidth, adapter.targetHeight, 0,
                    binding.ivScreenPreview,
                    readerCore, false
                ) { _, bitmap, _ ->
                    if (bitmap != null) {
                        if (altMode) file.altBitmapRef = WeakReference(bitmap) else file.bitmapRef = WeakReference(bitmap)
                        Glide.with(this)
                            .load(bitmap)
                            .into(binding.ivScreenPreview)
                    }
                }
            }

            binding.tvSelectedCount.text = files.size.toString()
        } else {
            ensureBottomHeight()

            // Runs 1 to 0, so the height goes from startHeight back to bottomHeight before the
            // panel is hidden at the end.
            hideAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200
            }

            val startHeight = binding.llConfirmCancel.height

            hideAnimator?.addUpdateListener {
                val fraction = it.animatedValue as Float
                val currentHeight = bottomHeight + (startHeight - bottomHeight) * fraction
                binding.llConfirmCancel.layoutParams.height = currentHeight.toInt()
                binding.llConfirmCancel.requestLayout()
            }

            hideAnimator?.addListener(object : AnimatorListenerAdapter() {
                // The preview image is hidden and the height reset to bottomHeight as soon as the
                // animation begins; the view itself is hidden only in onAnimationEnd.
                override fun onAnimationStart(animation: Animator) {
                    binding.activityScreenPreview.isVisible = false
                    binding.llConfirmCancel.layoutParams.height = bottomHeight
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.llConfirmCancel.isVisible = false

                    binding.llConfirmCancel.requestLayout()
                }
            })

            hideAnimator?.start()
        }
    }

    override fun onReady() {
        onBackPressed()
    }

    override fun onCloseClick() {
        onBackPressed()
    }

    override fun onImagesSelected(imgBeanList: ArrayList<ImageFileInfo>) {
        // postValue hands the list to LiveData observers on the main thread, so it may be called
        // from any thread.
        isSaved = true
        AiPicker.convertedImages.postValue(imgBeanList)
        binding.completeView.updateFiles(imgBeanList, isFromExternal)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(k("J2VcZTZ0PGEGZSt1bQ==", "A6TXCcjx"), currentPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Saved state wins over the intent extra. Both are read before super.onCreate so altMode
        // and initialPosition are set before any setup the base class runs during creation.
        initialPosition = savedInstanceState?.getInt(k("K2UBZTt0CGETZR11bQ==", "W0owtIfe"), 0) ?: intent.getIntExtra(EXTRA_POSITION, 0)
        altMode = intent.getBooleanExtra(EXTRA_ALT_MODE, false)
        super.onCreate(savedInstanceState)
        EventLogger.logEvent(
            this,
            k("MW0Kcz1sPWN0", "0Qj0iWUp"),
            k("MW0KXytoN3c=", "6vKfgWa8"),
            getAnalyticsName(),
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        FullAdHelper.release()
        // Cancels a running animator so its update listener stops resizing views after destroy.
        if (showAnimator?.isRunning == true) showAnimator?.cancel()
        if (hideAnimator?.isRunning == true) hideAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A recreated activity is sent home at once, and the flag is cleared; otherwise the
        // completed view's bottom area is refreshed.
        if (isRecreated) {
            goHome()

            isRecreated = false
        } else {
            binding.completeView.refreshBottomView()
        }
    }

    override fun trackShareEvent() {
        super.trackShareEvent()
        // This mirrors onDataLoaded: the bar is restyled outside night mode and the progress
        // layout is shown again.
        if (!isNightMode) {
            statusBar?.apply {
                // Unlike onDataLoaded, icons are always light here and the bar is white, not the
                // surface color.
                navigationBarDarkIcon(false)
                navigationBarColor(R.color.white)
                init()
            }
        }
        binding.mainLayoutPreview.progressRoot.isVisible = true
    }
}
