/*
 * Shows a set of page images in a ViewPager2 of crop pages, where the user steps between pages,
 * toggles auto crop or rotates the shown page, then confirms. The view model's turnMode holds the
 * shown page index: the pager's page-change callback writes it, and the page counter, the
 * auto-crop toggle and clearCropPending read it. Page images come in through ScanImageHolder's
 * LiveData and go to a callback of kind 0. An edit reaches the screen by dropping that page's
 * cached crop preview and then rebinding the adapter item with a payload. System back is
 * swallowed, and a banner is loaded for users who are not premium.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.ImageCropByAdjustBinding
import app.imageconfig.ImageItem
import analytics.AiFilterEvents
import app.imageconfig.ImageConfig
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustPayload
import ads.banner.AdManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustCropAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustCropViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustPreviewViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.PageTurnViewModel
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanImageHolder
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode

/**
 * The crop screen opened from the adjust screen: its pages in a pager of crop views, arrows between
 * pages, auto crop and rotate for the shown page; the tick keeps the crops (ImageCropByAdjustCallback
 * kind 1).
 */
class ImageCropByAdjustActivity : ToolsBaseActivity() {

    /**
     * Built on first access by the factory's kind 0 and cast; createContentView hands its root to
     * the activity.
     */
    val binding: ImageCropByAdjustBinding by lazy { ImageCropByAdjustFactory(this, 0).invoke() as ImageCropByAdjustBinding }

    /**
     * Stays -1 until onCreate fills it, before super.onCreate runs, from saved state first and the
     * intent second.
     */
    var startPosition = -1

    val viewModel: PageTurnViewModel by viewModels()

    /**
     * Keeps the default ordinal unless the intent carries EXTRA_TURN_PAGE_MODE_KEY.
     */
    var turnPageMode: Int = TurnPageMode.Default.ordinal

    /**
     * Built on first access by the factory's kind 1; initViews attaches it to the pager.
     */
    val pageAdapter: ImageAdjustCropAdapter by lazy { ImageCropByAdjustFactory(this, 1).invoke() as ImageAdjustCropAdapter }

    /** The opener's flag that the pages' bitmaps are kept when they arrive (LazyViewBinder kind 18). */
    val keepImages: Lazy<Boolean> = lazy { intent?.getBooleanExtra(i_2.k("", ""), false) ?: false }

    /**
     * Read from the intent on every access rather than cached, with a fixed fallback when the
     * extra or the intent is absent.
     */
    val entrySource: String
        get() = intent?.getStringExtra(i_2.k("", "")) ?: i_2.k("", "")

    /**
     * Returns 0, because the content view comes from createContentView instead.
     */
    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    /** Binds page [index] again, with [payload] telling what changed. */
    @JvmOverloads
    fun refreshPage(index: Int, payload: Any? = null) {
        // Out-of-range indices are dropped: with 3 items, index 3 or -1 does nothing. A non-null
        // payload lets the adapter rebind only part of the page.
        if (index in 0 until pageAdapter.itemCount) {
            pageAdapter.notifyItemChanged(index, payload)
        }
    }

    /** Moves the pager to [index], a drag in progress ended first. */
    @JvmOverloads
    fun goToPage(index: Int, smooth: Boolean = true) {
        if (binding.viewPager.isFakeDragging) {
            binding.viewPager.endFakeDrag()
        }
        // The second isFakeDragging check moves the pager only once the drag has really ended. The
        // range check makes the arrows safe at the ends: previous on page 0 asks for -1 and
        // nothing happens.
        if (!binding.viewPager.isFakeDragging && index in 0 until pageAdapter.itemCount) {
            binding.viewPager.setCurrentItem(index, smooth)
        }
    }

    /** Drops the cropped preview kept for the shown page, so its new crop state is drawn. */
    fun clearCropPending() {
        // turnMode is the pager position, so this targets the shown page; getOrNull makes an index
        // past the list a no-op.
        viewModel.pages.getOrNull(viewModel.turnMode)?.cropPreview = null
    }

    fun setControlsEnabled(enabled: Boolean) {
        binding.llRotate.setEnabledWithChildren(enabled)
        binding.llAutoCrop.setEnabledWithChildren(enabled)
    }

    fun updatePageCounter() {
        val position = viewModel.turnMode
        val size = viewModel.pages.size
        // With 3 pages at position 1 this shows "2" of "3" with both arrows visible, and at
        // position 2 the next arrow is hidden. A position at or past the size, such as 0 on an
        // empty list, shows the size, hides both arrows and disables rotate and auto crop.
        binding.tvCurrentPage.text = if (position >= size) size.toString() else (position + 1).toString()
        binding.tvPageCount.text = size.toString()
        binding.btnPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.btnNext.visibility = if (position < size - 1) View.VISIBLE else View.INVISIBLE
        setControlsEnabled(position < size)
    }

    override fun initViews() {
        val viewPager = binding.viewPager
        viewPager.adapter = pageAdapter
        // Keeps one page on each side of the shown page bound.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The old index is read before turnMode is overwritten, so the posted task gets
                // both the page left and the page entered. It runs later on the pager's message
                // queue and is skipped when the position did not change.
                val previous = viewModel.turnMode
                viewModel.turnMode = position
                if (previous != position) {
                    viewPager.post(PageSelectTask(this, this@ImageCropByAdjustActivity, previous, position, 1))
                }
                updatePageCounter()
            }
        })
        // An empty listener still makes the view clickable, so taps on it stop there.
        binding.childView.setOnClickListener { }
        binding.btnPrevious.setOnClickListener { goToPage(binding.viewPager.currentItem - 1, true) }
        binding.btnNext.setOnClickListener {
            // The page click dispatcher's kind 2, copied; that dispatcher stays out of the build.
            // Same bound as the previous button's, checked against the view model's pages.
            val currentItem = binding.viewPager.currentItem
            // On the last page currentItem + 1 equals the size, and goToPage's range check drops
            // it.
            if (currentItem < viewModel.pages.size) {
                try {
                    goToPage(currentItem + 1, true)
                } catch (th: Throwable) {
                }
            }
        }
        binding.llAutoCrop.setOnClickListener {
            // ClickDispatcher2 kind 16, copied; that dispatcher stays out of the build.
            val activity = this
            val viewModel = activity.viewModel
            var pageIndex = -1
            val item = viewModel.pages.getOrNull(viewModel.turnMode) as ImageItem?
            val config = if (item != null) item.config else null
            if (config != null) {
                // Flips auto crop and clears the manual-crop and auto-area flags. pageIndex stays
                // -1 when there is no page or config, so nothing is logged or refreshed.
                config.isApplyAutoCrop = !config.isApplyAutoCrop
                config.isUserManualCrop = false
                config.isGetAutoCropArea = false
                pageIndex = viewModel.turnMode
            }

            if (pageIndex >= 0) {
                val viewModel2 = activity.viewModel
                val item2 = viewModel2.pages.getOrNull(viewModel2.turnMode) as ImageItem?
                var config2: ImageConfig? = null
                if (item2 != null) {
                    config2 = item2.config
                }

                // The config is read again after the flip, so the log records the new state: true
                // when auto crop was just turned on.
                val isOn = config2 != null && config2.isApplyAutoCrop
                AiFilterEvents.logFunction(isOn, activity.getFileSuffix(), null, null)
                // The cached preview is dropped before the rebind so that the CROP_STATE bind does
                // not draw the old crop.
                activity.clearCropPending()
                activity.refreshPage(pageIndex, ImageAdjustPayload.CROP_STATE)
            }
        }
        binding.llRotate.setOnClickListener(ImageCropByAdjustRotateClickListener(this))
        binding.ivConfirm.setOnClickListener { ImageCropByAdjustCallback(this, 1).invoke(it) }
    }

    override fun initData() {
        // Bound to this activity's lifecycle, so the callback gets updates only while the screen
        // is started and is removed on destroy.
        ScanImageHolder.imagesLive.observe(this) { ImageCropByAdjustCallback(this, 0).invoke(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        startPosition = savedInstanceState?.getInt(i_2.k("", ""), 0) ?: intent?.getIntExtra(
            i_2.k("", ""), 0) ?: 0
        if (intent.hasExtra(EXTRA_TURN_PAGE_MODE_KEY)) {
            turnPageMode = intent.getIntExtra(EXTRA_TURN_PAGE_MODE_KEY, TurnPageMode.Default.ordinal)
        }
        super.onCreate(savedInstanceState)

        val immersionBar = ImmersionBar.with(this)
        // The navigation bar is hidden only when the inherited flag asks for it and the device has
        // one.
        if (hideNavigationBar && ImmersionBar.hasNavigationBar(this)) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar.titleBar(binding.toolbarStub)
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(!isDarkMode())
        immersionBar.navigationBarDarkIcon(!isDarkMode())
        immersionBar.navigationBarColor(2131099819)
        immersionBar.transparentStatusBar()
        // ImmersionBar applies the calls above only when init runs, so init must come last.
        immersionBar.init()

        // An enabled callback with an empty body takes every back press, so back neither closes
        // the screen nor reaches earlier callbacks.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))

        // The banner follows the premium state while the screen is started.
        lifecycleScope.launch { PremiumCollectorBlock(this@ImageCropByAdjustActivity)() }
        if (!BillingConfigImpl.isPremiumUser()) {
            AdManager.loadBanner(this, binding.adContainer)
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and up, the root's bottom padding is set to the system bars' bottom inset
            // while the other sides keep their padding. The insets are returned unconsumed so
            // child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
                insets
            }
        }
    }

    companion object {
        /**
         * Points at the companion itself.
         */
        @JvmField
        val COMPANION: Companion = this

        @JvmField
        val EXTRA_TURN_PAGE_MODE_KEY: String = i_2.k("", "")

        // Enables or disables the view and its direct children
        @JvmStatic
        fun View.setEnabledWithChildren(enabled: Boolean) {
            // Grandchildren are left as they are, so a nested group keeps its own state.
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
        AdManager.removeBanner(this)
        // The inherited dialog is dismissed only while it is showing.
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key onCreate reads first, so a recreated screen reopens on this page
        // rather than the intent's start page.
        outState.putInt(i_2.k("", ""), binding.viewPager.currentItem)
    }

    class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Every method is empty, so wherever this is passed, those preview events do nothing.
     */
    class ConfigListener : ImageAdjustPreviewViewHolder.ViewHolderListener {
        override fun onLoadRequested(data: ImageItem, position: Int) {
        }

        override fun onLoadFinished(data: ImageItem, position: Int, success: Boolean, error: Throwable?) {
        }

        override fun onCancelled(data: ImageItem) {
        }

        override fun onItemBound(position: Int, data: ImageItem, isLast: Boolean) {
        }

        override fun onItemReset(item: ImageItem) {
        }

        override fun onBatchEnd() {
        }
    }

    /**
     * Both tool actions are empty, so choosing a PDF or opening the camera does nothing through
     * this listener.
     */
    class HistoryListener : AdjustViewHolder.ToolsListener {
        override fun openPdfChooser() {
        }

        override fun openCamera() {
        }
    }

    /**
     * Every filter event is ignored here.
     */
    class LockListener : ImageAdjustFilterViewHolder.FilterListener {
        override fun onFilterApplied(position: Int, image: ImageItem, isPreProcess: Boolean) {
        }

        override fun onImageLoading(image: ImageItem, position: Int) {
        }

        override fun onImageReset(image: ImageItem) {
        }

        override fun onImageCleared(image: ImageItem) {
        }

        override fun onFilterError(image: ImageItem, position: Int, error: Throwable?) {
        }
    }

    /**
     * Image updates reported to this listener are ignored.
     */
    class ThemeListener : ImageAdjustCropViewHolder.AdjustActionListener {
        override fun onImageUpdated(position: Int, image: ImageItem, isSupportFilter: Boolean) {
        }
    }
}
