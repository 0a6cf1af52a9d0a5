package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import ads.AdListenerRegistry
import ads.AdLoadListener
import analytics.PageTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import banner.BannerAdHelper
import com.gyf.immersionbar.BarHide
import databinding.ActivityImageCropByAdjustBinding
import dialogs.LoadingDialog
import kotlinx.coroutines.launch
import app.ads2.Logger2 as LogUtils
import model.AdjustItem
import pager.OffsetPageTransformer
import pager.PageTransformCallback
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustCropViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanSession
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanViewModel
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActivityUnusable
import pdf.pdfreader.viewer.editor.free.utils.extension.isAtLeastSdk
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnSingleClickListener
import strings.ResourceStrings
import tracking.AdEventLogger

class ImageCropByAdjustActivity : ToolsBaseActivity() {

    var immersionBar: com.gyf.immersionbar.f_2? = null

    var loadingDialog: LoadingDialog? = null

    val binding by lazy { ActivityImageCropByAdjustBinding.inflate(layoutInflater) }

    var startPosition = -1

    val viewModelLazy = viewModels<ScanViewModel>()

    var turnPageMode: Int = TurnPageMode.Default.ordinal

    val previewListenerLazy = lazy { ImagePreviewListener() }

    val bannerAdListener: AdLoadListener = object : AdLoadListener {
        override fun onAdLoaded(adName: String) {
            if (isActivityUnusable()) return

            if (BillingConfigImpl.isPro()) {
                LogUtils.debug(ResourceStrings.decode("", ""))
                return
            }

            AdEventLogger.log("", "", BannerAdHelper, "", "")

            BannerAdHelper.showBanner(adName, binding.adContainer)
        }

        override fun onAdClosed() {
            if (isActivityUnusable()) return
            AdEventLogger.log("", "", BannerAdHelper, "", "")
            // Only the loading placeholder is removed; a shown banner stays
            if (binding.adContainer.childCount != 0) {
                val childAt: View? =
                    binding.adContainer.getChildAt(0)
                if (childAt is BannerLoadingAnimation) {
                    binding.adContainer.removeAllViews()
                }
            }
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())

    val adjustAdapterLazy = lazy {
        ImageAdjustAdapter(
            viewModel.items,
            previewListenerLazy.value,
            EmptyAdjustListener(),
            filterListenerLazy.value,
            ImageCropListener()
        )
    }

    val filterListenerLazy = lazy { ImageFilterListener() }

    val adjustAdapter
        get() = adjustAdapterLazy.value

    val viewModel
        get() = viewModelLazy.value

    override val containerId: Int
        get() = 0

    val sourceId: String
        get() = if (sourceIdField == ResourceStrings.decode("", "")) ResourceStrings.decode("", "") else intent?.getStringExtra(
            ResourceStrings.decode("", "")
        ) ?: String()

    override fun getEntrySource(): String =
        intent?.getStringExtra(ResourceStrings.decode("", "")) ?: ResourceStrings.decode("", "")

    fun notifyItemChangedAt(index: Int) {
        if (index in 0 until adjustAdapter.itemCount) {
            adjustAdapter.notifyItemChanged(index)
        }
    }

    fun notifyItemPayloadChanged(index: Int, payload: ImageAdjustPayload) {
        if (index in 0 until adjustAdapter.itemCount) {
            adjustAdapter.notifyItemChanged(index, payload)
        }
    }

    fun updateToolbarState() {
        val items = viewModel.items
        val idx = viewModel.currentIndex
        val item = items.getOrNull(idx)
        val params = item?.filterParams
        val filterOn = params?.applied == true

        binding.ivFilter.setImageResource(
            if (!filterOn) 2131232099 else 2131231771
        )

        binding.tvFilter.text = getString(
            if (!filterOn) 2131951845 else 2131952832
        )
    }

    fun setCurrentPage(index: Int, smooth: Boolean) {
        if (binding.viewPager.isFakeDragging) {
            binding.viewPager.endFakeDrag()
        }
        if (!binding.viewPager.isFakeDragging && index in 0 until adjustAdapter.itemCount) {
            if (smooth) {
                binding.viewPager.setCurrentItem(index)
            } else {
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    override fun finish() {
        super.finish()
        ScanSession.setListener(null)
    }

    fun setControlsEnabled(enabled: Boolean) {
        binding.ivRotateLeft.setEnabledWithChildren(enabled)
        binding.ivRotateRight.setEnabledWithChildren(enabled)
        binding.llCrop.setEnabledWithChildren(enabled)
        binding.llFilter.setEnabledWithChildren(enabled)
        binding.llDelete.setEnabledWithChildren(enabled)
    }

    override fun initView() {
        val viewPager = binding.viewPager
        viewPager.adapter = adjustAdapter
        viewPager.currentItem = 0
        viewPager.offscreenPageLimit = 1
        viewPager.setPageTransformer(
            OffsetPageTransformer(
                resources.getDimensionPixelSize(2131165805),
                object : PageTransformCallback {
                    override fun onTransform(view: View, position: Float) {
                        val primaryCropView = view.findViewById<CropImageView>(2131362945)
                        val secondaryCropView = view.findViewById<CropImageView>(2131364328)
                        // Close icons are shown only on the settled page that has an image
                        if (position == 0.0f) {
                            view.tag = viewModel.currentIndex
                            if (primaryCropView?.drawable == null && secondaryCropView?.drawable == null) {
                                secondaryCropView?.setCloseIconVisible(false)
                                primaryCropView?.setCloseIconVisible(false)
                            } else if (entryTurnPageMode == TurnPageMode.ConvertItemClick.ordinal) {
                                secondaryCropView?.setCloseIconVisible(false)
                                primaryCropView?.setCloseIconVisible(false)
                            } else {
                                secondaryCropView?.setCloseIconVisible(true)
                                primaryCropView?.setCloseIconVisible(true)
                            }
                        } else {
                            view.tag = null
                            secondaryCropView?.setCloseIconVisible(false)
                            primaryCropView?.setCloseIconVisible(false)
                        }
                    }
                }
            )
        )
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("")
            override fun onPageSelected(position: Int) {
                val previous = viewModel.currentIndex
                viewModel.currentIndex = position
                if (previous != position) {
                    if (viewModel.items.getOrNull(viewModel.currentIndex) == null) {
                        PageTracker.onMissingPage()
                    }
                    PageTracker.onPageChanged(getPageName(), getEntrySource(), sourceId)
                    if (adjustAdapter.refreshOnPageChange) {
                        viewPager.post {
                            notifyItemChangedAt(previous)
                            notifyItemChangedAt(position)
                        }
                    }
                }
                val size = viewModel.items.size
                binding.tvPageIndex.text =
                    if (position >= size) size.toString() else (position + 1).toString()
                binding.btnPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                binding.btnNext.visibility = if (position < size - 1) View.VISIBLE else View.INVISIBLE
                setControlsEnabled(position < size)
                updateToolbarState()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        startPosition = savedInstanceState?.getInt(ResourceStrings.decode("", ""), 0) ?: intent?.getIntExtra(
            ResourceStrings.decode("", ""), 0) ?: 0
        if (intent.hasExtra(EXTRA_TURN_PAGE_MODE_KEY)) {
            turnPageMode = getIntent().getIntExtra(
                EXTRA_TURN_PAGE_MODE_KEY,
                TurnPageMode.Default.ordinal
            )
        }
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.collectPreviewUpdates { position, payload -> notifyItemPayloadChanged(position, payload) }
        }
        lifecycleScope.launch {
            viewModel.collectPageRequests { position, smooth -> setCurrentPage(position, smooth) }
        }

        ScanSession.images.value?.size
        ScanSession.images.observe(this) { list ->
            if (list != null) {
                adjustAdapter.notifyDataSetChanged()
                setCurrentPage(startPosition, false)
            }
        }
        viewModel.itemChanges.observe(this) { position ->
            notifyItemChangedAt(position)
        }

        immersionBar = com.gyf.immersionbar.f_2.p(this)
        if (hideNavigationBar && com.gyf.immersionbar.a_2(this).b) {
            immersionBar?.d(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar?.let { bar ->
            bar.n(binding.titleBar)
            bar.k.d = false
            bar.m(!isDarkMode())
            bar.i(!isDarkMode())
            bar.h(2131099819)
            bar.g()
            bar.e()
        }

        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))

        AdListenerRegistry.register(ResourceStrings.decode("", ""), bannerAdListener)
        if (!bannerAdDisabled) {
            AdEventLogger.log("", "", BannerAdHelper, "", "")
            BannerAdHelper.loadBanner(this, binding.adContainer)
        }

        if (isAtLeastSdk(35)) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
                insets
            }
        }
    }

    companion object {
        @JvmField
        val EXTRA_TURN_PAGE_MODE_KEY: String = ResourceStrings.decode("", "")

        // Enables or disables the view and its direct children
        @JvmStatic
        fun View.setEnabledWithChildren(enabled: Boolean) {
            isEnabled = enabled
            if (this is ViewGroup) {
                for (i in 0 until childCount) {
                    getChildAt(i).isEnabled = enabled
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdEventLogger.log("", "", BannerAdHelper, "", "")
        AdListenerRegistry.unregister(bannerAdListener)
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        BannerAdHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        BannerAdHelper.attach(this, binding.adContainer, bannerAdListener)
        BannerAdHelper.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ResourceStrings.decode("", ""), binding.viewPager.currentItem)
    }

    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        binding.overlay.setOnClickListener { }

        binding.ivRotateLeft.setOnSingleClickListener {
            viewModel.rotate(viewModel.currentIndex, false)
        }

        binding.ivRotateRight.setOnSingleClickListener {
            viewModel.rotate(viewModel.currentIndex, true)
        }

        binding.llCrop.setOnClickListener {
            viewModel.autoCrop(viewModel.currentIndex)
        }

        binding.llFilter.setOnClickListener {
            viewModel.toggleFilter(viewModel.currentIndex)
            updateToolbarState()
        }

        binding.llDelete.setOnClickListener {
            viewModel.delete(viewModel.currentIndex)
        }

        binding.btnPrevious.setOnClickListener {
            setCurrentPage(binding.viewPager.currentItem - 1, true)
        }

        binding.btnNext.setOnClickListener {
            setCurrentPage(binding.viewPager.currentItem + 1, true)
        }
    }

    override fun getRootView(): View = binding.rootLayout

    class ImagePreviewListener : ImageAdjustPreviewViewHolder.Listener {
        override fun onItemProcessed(position: Int, item: AdjustItem, success: Boolean) {
        }

        override fun onItemStart(item: AdjustItem) {
        }

        override fun onItemEnd(item: AdjustItem) {
        }

        override fun onItemProgress(item: AdjustItem, progress: Int) {
        }

        override fun onItemError(item: AdjustItem, position: Int, retry: Boolean, error: Throwable?) {
        }

        override fun onAllProcessed() {
        }
    }

    class EmptyAdjustListener : AdjustViewHolder.Listener {
        override fun onStart() {
        }

        override fun onComplete() {
        }
    }

    class ImageFilterListener : ImageAdjustFilterViewHolder.Listener {
        override fun onItemProcessed(position: Int, item: AdjustItem, success: Boolean) {
        }

        override fun onItemStart(item: AdjustItem) {
        }

        override fun onItemEnd(item: AdjustItem) {
        }

        override fun onItemProgress(item: AdjustItem, progress: Int) {
        }

        override fun onItemError(item: AdjustItem, position: Int, error: Throwable?) {
        }
    }

    class ImageCropListener : ImageAdjustCropViewHolder.Listener {
        override fun onItemProcessed(position: Int, item: AdjustItem, success: Boolean) {
        }
    }
}
