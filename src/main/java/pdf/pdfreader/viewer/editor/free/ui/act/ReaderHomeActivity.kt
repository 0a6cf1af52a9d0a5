package pdf.pdfreader.viewer.editor.free.ui.act

import app.ads4.InterstitialAdManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ads2.IntentUtils
import app.consent.ConsentChain
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import databinding.ActivityReaderHomeBinding
import host.HomeHost
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.base.StoragePermissionListener
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingUiHelper
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderViewHolder
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.tools.ToolsFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.HomeFragment
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.ui.vm.HomeViewModel
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import events.FileSelectedEvent
import app.ads2.FileOpenLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen: a header with the title bar and the file-type tabs, four pages (files,
 * folders, tools, settings) and the bottom bar that switches them. The files page's lists come
 * from HomeFragment.
 */
class ReaderHomeActivity : BasePdfActivity(), HomeHost, InterstitialAdManager.AdEventListener {

    lateinit var binding: ActivityReaderHomeBinding
    lateinit var appBarLayout: AppBarLayout
    lateinit var headerLayout: LinearLayout
    lateinit var titleBar: View
    lateinit var topActionView: View
    lateinit var tabContainer: View
    lateinit var tabLayout: TabLayout
    lateinit var viewStub: ViewStub

    @JvmField var viewPager: ViewPager? = null
    @JvmField var bottomBar: LinearLayout? = null

    /** The premium entry that [viewStub] inflates; null until then. */
    @JvmField var stubView: View? = null
    @JvmField var pendingStubVisible: Boolean? = null
    @JvmField var pendingStubAnimate: Boolean? = null

    @JvmField var homeFragment: HomeFragment? = null
    @JvmField var homeViewModel: HomeViewModel? = null
    @JvmField var folderAdapter: FolderViewHolder? = null
    /** A view laid over the files page; while it shows, the page reports no empty state (HomeFragment). */
    @JvmField var overlayView: View? = null
    /** The files page's folder strip, which shows [folderAdapter]; this layout has none yet. */
    @JvmField var folderSection: View? = null
    @JvmField var executeTask: OperateExecuteTask? = null
    @JvmField var folderTask: Any? = null
    /** The chain of prompts shown over the home screen once its event is done. */
    @JvmField var chainHelper: ConsentChain? = null
    /** The update prompt's state, while the home shows one (the prompt resets it when it goes). */
    @JvmField var dialogController: DialogController? = null

    /** A page other than the files page is shown. */
    @JvmField var isOtherPageSelected = false

    /** Files are being selected on the files page. */
    @JvmField var isSelecting = false
    @JvmField var selectionResumed = false

    /** The bottom bar's full height: taller means it is sliding away or covered. */
    @JvmField var maxBottomBarHeight = 0

    @JvmField val loadedEntities = ArrayList<PdfPreviewEntity>()
    @JvmField val previewEntities = ArrayList<PdfPreviewEntity>()
    @JvmField var previewList: List<PdfPreviewEntity>? = null

    @JvmField val uiHandler = Handler(Looper.getMainLooper())

    /** Message 2: the loaded documents are handed to the files page. */
    @JvmField
    val messageHandler = Handler(Looper.getMainLooper()) { message -> handleMessage(message) }

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View {
        binding = ActivityReaderHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {}

    override fun initViews() {
        appBarLayout = binding.appBarLayout
        headerLayout = binding.headerLayout
        titleBar = binding.titleBar
        topActionView = binding.topActionView
        // The title bar's search action opens the search screen (the reader goes back to it the same way).
        topActionView.setOnClickListener { ReaderSearchActivity.launchClearTop(this) }
        tabContainer = binding.tabContainer
        tabLayout = binding.tabLayout
        viewStub = binding.premiumStub
        bottomBar = binding.bottomBar
        viewPager = binding.viewPager
        // The header's tip and the files page's model, which the page-change listener reads
        // (the model is the one HomeFragment takes from this activity).
        tipView = binding.tipView
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        isAlive = true
        isEnterHome = true

        val pages = listOf<() -> Fragment>(
            { HomeFragment().also { homeFragment = it } },
            { FolderNewFragment() },
            { ToolsFragment() },
            { SettingFragment() },
        )
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size

            override fun getItem(position: Int): Fragment = pages[position]()

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also { if (it is HomeFragment) homeFragment = it }
        }
        binding.viewPager.addOnPageChangeListener(ReaderHomePageChangeListener(this))
        binding.navItems.forEachIndexed { page, item -> item.setOnClickListener { switchPage(page) } }
        appBarLayout.addOnOffsetChangedListener(ReaderHomeAppBarOffsetListener(this))
        binding.bottomBar.addOnLayoutChangeListener(ReaderHomeLayoutChangeListener(this))
        viewStub.setOnInflateListener(ReaderHomeInflateListener(this))
        binding.bottomBar.post { maxBottomBarHeight = binding.bottomBar.measuredHeight }
        ReaderPdfApplication.getInstance().toolEvent.observe(this, ResultsObserver())
        ConsentChain.chainEventData.observe(this, HomeStateObserver(this, 0))
        switchPage(intent.getIntExtra(EXTRA_PAGE, 0))
        // The files page's documents: the repository loads them, ReaderHomeEntriesCallback keeps them
        // and posts message 2, which hands them to the files page.
        FileRepository.startActivityLoadC(this, ReaderHomeEntriesCallback(this, false))
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        isAlive = false
        uiHandler.removeCallbacksAndMessages(null)
        messageHandler.removeCallbacksAndMessages(null)
    }

    /** Shows page [page] (0 files, 1 folders, 2 tools, 3 settings); -1 keeps the current one. */
    fun switchPage(page: Int) {
        val pager = viewPager ?: return
        val target = if (page < 0) pager.currentItem else page
        if (pager.currentItem != target) pager.currentItem = target
        binding.navItems.forEachIndexed { index, item -> item.isSelected = index == target }
    }

    /** Selects the file-type tab [position] of the files page. */
    fun selectTab(position: Int) {
        switchPage(0)
        tabLayout.getTabAt(position)?.select()
        homeFragment?.selectTab(position)
    }

    /** Shows or hides the bottom bar. */
    fun updateFloatingBar(visible: Boolean) {
        bottomBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the premium entry (only while billing offers it); kept until the stub has been
     * inflated, which a first show does (ReaderHomeInflateListener replays it).
     */
    fun updateStubVisibility(visible: Boolean, animate: Boolean) {
        val shown = visible && BillingUiHelper.config.showsPremiumEntry()
        val view = stubView
        if (view == null) {
            pendingStubVisible = visible
            pendingStubAnimate = animate
            if (shown) viewStub.inflate()
            return
        }
        pendingStubVisible = null
        pendingStubAnimate = null
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** Shows the back-to-top action of the list when [visible]. */
    fun updateScrollButton(visible: Boolean) {
        topActionView.isActivated = visible
    }

    /** Brings the title bar in line with the page shown. */
    fun refreshToolbar() {
        binding.titleText.visibility = View.VISIBLE
        topActionView.visibility = if (viewPager?.currentItem == 3) View.GONE else View.VISIBLE
    }

    /** The files page's tabs were dragged across the first tab: the title bar follows the page shown. */
    fun onFirstPageScrolled() {
        refreshToolbar()
    }

    /** The list is scrolled near its end: the app bar comes back. */
    fun onNearListEnd() {
        appBarLayout.setExpanded(true, true)
    }

    fun setFolderSectionVisible(visible: Boolean) {
        folderSection?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onFolderListChanged() {
        homeFragment?.postFileListEvent()
    }

    /** A file tapped in a list (FolderAdapter posts it) opens in its reader. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFileSelected(event: FileSelectedEvent?) {
        if (event == null) return
        FileOpenLauncher.open(this, event.file.path, event.entity, "", TAG, null)
    }

    /**
     * The home's storage prompt (HomePermissionPrompt) was answered. Confirmed, access is asked for
     * as the base's own prompts ask: the all-files page on Android 11 and later
     * (StoragePermissionListener), else the runtime request (checkStoragePermission). Refused, the
     * screen hears the refusal.
     */
    fun onPermissionDialogResult(confirmed: Boolean) {
        if (!confirmed) {
            onPermissionDenied()
        } else if (IntentUtils.isAndroid11OrLater()) {
            StoragePermissionListener(this).onConfirm()
        } else {
            checkStoragePermission()
        }
    }

    private fun handleMessage(message: Message): Boolean {
        if (message.what == 2) {
            previewEntities.clear()
            previewEntities.addAll(loadedEntities)
            homeFragment?.postFileListEvent()
            return true
        }
        return false
    }

    /**
     * Passed to the update prompt: the button that starts the update. It is the prompt's home side:
     * when the prompt goes, [host]'s dialogController is reset (app.util2.DismissListener 0).
     */
    interface PrimaryCallback {
        val host: ReaderHomeActivity

        fun onPrimary()
    }

    /** The update prompt's state over the home screen: up ([State.active]) and its answer ([State.result]). */
    class DialogController {
        class State {
            @JvmField var active = false
            @JvmField var result = false
        }

        @JvmField val state = State()
    }

    /** Passed to the update prompt: the button that closes it. */
    interface SecondaryCallback {
        fun onSecondary()
    }

    /** Hands the shown preview list to the list callbacks. */
    class PreviewCallback(@JvmField val `this$0`: ReaderHomeActivity)

    /** The action of the info dialog shown at start. */
    class InfoDialogCallback(@JvmField val activity: ReaderHomeActivity)

    /**
     * The home folder section's menu owner: the folder menu's listener (FolderActionListener) reaches
     * the screen through it.
     */
    class FolderDialogHandler(@JvmField val activity: ReaderHomeActivity)

    companion object {
        const val TAG = "ReaderHomeActivity"
        const val EXTRA_PAGE = "home_page"
        const val EXTRA_FILE_PATH = "home_file_path"
        const val EXTRA_KEEP_ORDER = "home_keep_order"

        /** The value a fresh list state starts from. */
        const val INIT_VALUE = ""

        /** The id name of the bottom-bar container (for the log). */
        const val bottomBarContainer = "home_bottom_bar"

        /** Where the home screen was opened from (for the log). */
        @JvmField var launchFrom: String = ""

        /** A home screen is running. */
        @JvmField var isAlive = false
        @JvmField var isEnterHome = false
        @JvmField var pendingState: Any? = null
        @JvmField var pendingRedirect: Any? = null
        @JvmField var needRefresh = false
        @JvmField var skipSilentScanWithMergeOrSplit = false
        @JvmField var tipsEnabled = false
        @JvmField var skipTabReport = false
        @JvmField var isScanningFolder = false
        @JvmField var shouldSkipSplash = false
        @JvmField var openedFromTools = false
        @JvmField var fromJalraTec = false

        /**
         * The page changed: the bottom bar marks the page shown (also the one the pager restores
         * after a rebuild), and the list on the files page is told again.
         */
        @JvmStatic
        fun onPageChanged(activity: ReaderHomeActivity) {
            activity.switchPage(-1)
            if (!activity.isOtherPageSelected) activity.homeFragment?.postFileListEvent()
        }

        /** Opens the home screen on the files page, with [item] to be located. */
        @JvmStatic
        fun startWithItem(context: Context, item: PdfPreviewEntity) {
            val intent = Intent(context, ReaderHomeActivity::class.java)
            intent.putExtra(EXTRA_FILE_PATH, item.path)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    // The home screen only preloads the interstitials (AdLoadGate hands it to their loaders), as
    // the office reader does: their events need no answer here.
    override fun onAdLoaded() {}

    override fun onAdFailed() {}

    override fun onAdOpened() {}

    override fun onAdResult(b: Boolean) {}

    override fun close() {}
}
