package pdf.pdfreader.viewer.editor.free.office

import app.ui.ActionDispatcher4
import app.ui.ActionHandler
import actions.ReaderPopup
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import banner.BannerAdLoader
import blur.NoTransformation
import pdf.pdfreader.viewer.editor.free.ads.reward.ContextCallback
import com.airbnb.lottie.LottieAnimationView
import app.ads2.AnalyticsLogger
import app.ads2.ViewClickListener
import eightbitlab.com.blurview.BlurView
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridgeCallback
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.Pdf2WordProgress
import pdf.pdfreader.viewer.editor.free.ui.widget.PageManagerWidget
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.Word2PDFGuideView
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions
import app.progress.ProgressListener
import thumbs.ThumbnailPanel

// This file shows one part of the OfficeReaderActivity class: the code that toggles the search bar
// and bottom bar, updates the conversion progress, shows the banner in portrait and wires up the views on load.
// Members it uses that are declared in other parts of the class:
//   fun getHandler(): Handler
//   fun updateSingleScreenFit(): Boolean
//   fun hideGuide()
//   fun refreshSearch()
//   fun setControlsVisible(visible: Boolean)
//   fun updateToolbarVisibility()
//   class HeightChangeListener
class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    OfficeHostCallback,
    ThumbnailPanel.PageSelectListener, FnBridgeCallback, ProgressListener, Word.OnWordListener, ContextCallback,
    GuideDialog.Listener, RewardAdRegistry.Callback {

    companion object {
        @JvmField
        val TAG: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")
    }

    // ----- Lifecycle flags -----
    var isLoading: Boolean = false
    /**
     * setSearchVisible clears this flag once it has logged the preview-opened event.
     */
    val isClosing: AtomicBoolean = AtomicBoolean(false)
    var isClosing2: Boolean = false
    /**
     * This flag keeps showBanner from requesting the banner more than once per activity instance.
     */
    var bannerRequested: Boolean = false
    var fitSingleScreen: Boolean = false
    /**
     * If either this or bottomBarEnabled is true, setBottomBarVisible follows its argument.
     * Otherwise it always hides the bar.
     */
    var bottomBarForced: Boolean = false
    var bottomBarEnabled: Boolean = false
    var searchPending: Boolean = false
    var isSearching: Boolean = false
    var viewsReady: Boolean = false

    var documentControl: OfficeController? = null
    var documentType: Int = 0
    var lastClickTime: Long = 0
    var readerPopup: ReaderPopup? = null

    var dimView: View? = null
    var bookmarkView: View? = null
    var convertBackground: View? = null
    var adMask: View? = null
    var dividerView: View? = null
    var closeMask: View? = null

    var pageTotalView: AppCompatTextView? = null
    var pageNumberText: AppCompatTextView? = null
    var pageNumberView: AppCompatTextView? = null

    lateinit var contentFrame: FrameLayout
    var contentContainer: FrameLayout? = null
    var containerLayout: FrameLayout? = null
    var thumbnailContainer: FrameLayout? = null

    lateinit var pageRecycler: InterceptRecyclerView
    lateinit var listMask: View
    var pageLabel: TextView? = null
    var container: InterceptTouchFrameLayout? = null

    var moreButton: AppCompatImageView? = null
    var searchPrevButton: AppCompatImageView? = null
    var menuButton: AppCompatImageView? = null
    lateinit var bookmarkButton: AppCompatImageView

    lateinit var bottomBar: LinearLayout
    var bottomPanel: ViewGroup? = null
    var adContainer: ViewGroup? = null
    var recycleBanner: ViewGroup? = null
    var bottomView: View? = null
    var progressContainer: ViewGroup? = null
    var guideContainer: View? = null
    var nextButton: View? = null

    lateinit var actionLottieView: LottieAnimationView
    var animatedIcon: LottieAnimationView? = null
    var loadingAnimation: LottieAnimationView? = null

    var guideStub: ViewStub? = null
    var previewStub: ViewStub? = null
    var loadingStub: ViewStub? = null
    var reflowStub: ViewStub? = null

    var hintText: AppCompatTextView? = null
    var messageText: TextView? = null

    var convertMask: View? = null
    var dialogHolder: ReaderEditOverlay? = null
    var progressView: ProgressView? = null

    // Search overlay
    lateinit var searchContainer: View
    lateinit var searchInput: EditText
    lateinit var backButton: AppCompatImageView

    // Word-to-PDF conversion guide/progress
    var word2PdfGuideView: Word2PDFGuideView? = null
    var pdf2WordProgress: Pdf2WordProgress? = null

    // Optional overlay views (assigned via findViewById)
    var previewAiGuideView: PreviewAIGuideView? = null
    var reflowGuideView: ReflowOpenGuideView? = null
    var hiddenGuideView: View? = null

    var contentView: View? = null
    lateinit var rootLayout: ConstraintLayout
    var contentLayout: ConstraintLayout? = null
    var bottomContainer: ConstraintLayout? = null
    var bannerLayout: ConstraintLayout? = null

    // Toolbar action views
    var bannerView: View? = null
    var bannerContainer: LinearLayout? = null
    var backButton2: AppCompatImageView? = null
    var bottomGroup: Group? = null
    var bottomGroup2: Group? = null
    var guideGroup: Group? = null
    lateinit var loadingGroup: Group

    var badgeView: ImageView? = null
    var favoriteButton: AppCompatImageView? = null
    var closeGuideIcon: ImageView? = null
    var guideMask: View? = null

    var previewEntity: PdfPreviewEntity? = null
    var originalEntity: PdfPreviewEntity? = null

    /**
     * Every toggle clears the query, resets the search controller and hides the controls,
     * whichever direction it goes. Callers must not expect a query to survive closing and
     * reopening.
     */
    fun setSearchVisible(visible: Boolean) {
        searchInput.visibility = if (visible) View.VISIBLE else View.GONE
        searchContainer.visibility = if (visible) View.VISIBLE else View.GONE

        // The bookmark button only shows when nothing is loading and search is closed.
        bookmarkButton.visibility = if (!isLoading && !visible) View.VISIBLE else View.GONE

        // The get-then-set makes the preview-opened event log once each time isClosing is raised,
        // and only when a load is done and search is closed.
        if (!isLoading && !visible && isClosing.get()) {
            isClosing.set(false)
            AnalyticsLogger.logPreviewOpened(this, previewEntity)
        }

        // Only documentType 0 or 2 ever shows the page list. Search or isClosing2 hides it for
        // every type.
        pageRecycler.visibility =
            if (isClosing2 || visible) View.GONE
            else if (documentType == 0 || documentType == 2) View.VISIBLE else View.GONE

        // The list mask and content frame follow the page list. On a tablet layout the mask always
        // stays GONE.
        listMask.visibility = if (ContextExtensions.isTabletLayout(this)) View.GONE else pageRecycler.visibility
        contentFrame.visibility = pageRecycler.visibility

        backButton.visibility = View.GONE

        loadingGroup.visibility = View.GONE
        searchInput.setText("")

        documentControl?.getSearchController()?.reset()
        (documentControl?.getView() as? Word)?.setNormalMode(!visible, updateSingleScreenFit())

        if (visible) {
            // The input gets focus before showSoftInput because the keyboard attaches to the
            // focused view.
            searchInput.requestFocus()
            val imm = getSystemService(kotlin.collections.i_2.k("PW5AdSFfAWUVaApk", "gtMTIpLO")) as? InputMethodManager
            imm?.showSoftInput(searchInput, 0)
        } else {
            refreshSearch()
        }

        setControlsVisible(false)
    }

    /**
     * Progress is a 0..1 fraction turned into a whole percent, truncated. For example, 0.375 gives
     * 37.
     */
    fun setConvertProgress(progress: Float) {
        pdf2WordProgress?.setCurrentProgress((progress * 100).toInt())
    }

    fun showBanner() {
        if (bannerContainer == null) {
            return
        }
        // Only requested once, and only in portrait
        if (!bannerRequested && resources.configuration.orientation == 1) {
            bannerRequested = true
            BannerAdLoader.show(this, bannerContainer, kotlin.collections.i_2.k("HmZfaSxl", "MIq9OGUs"))
        }
    }

    fun setBottomBarVisible(visible: Boolean) {
        // When the bar is neither enabled nor forced, it fades out whatever `visible` asks for.
        if (!bottomBarEnabled && !bottomBarForced) {
            if (bottomBar.visibility != View.GONE) {
                // Alpha is reset to 1 so the 450 ms fade always starts from fully opaque. The view
                // only becomes GONE when the fade ends.
                bottomBar.alpha = 1.0f
                bottomBar.animate().alpha(0.0f).setDuration(450L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bottomBar.visibility = View.GONE
                    }
                })
            }
            return
        }
        if (!visible) {
            if (bottomBar.visibility != View.GONE) {
                bottomBar.alpha = 1.0f
                bottomBar.animate().alpha(0.0f).setDuration(450L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        bottomBar.visibility = View.GONE
                    }
                }).start()
            }
            return
        }
        if (bottomBar.visibility != View.VISIBLE) {
            // The fade-in starts from 0 only when the bar was not already visible, so a visible
            // bar does not flicker.
            bottomBar.alpha = 0.0f
            // setListener(null) clears the hide listener left on this view's animator. Without it,
            // the end of the fade-in would set the bar back to GONE.
            bottomBar.animate().alpha(1.0f).setDuration(450L).setListener(null).start()
        }
        bottomBar.visibility = View.VISIBLE
        // Toolbar visibility is refreshed after the bar is made VISIBLE, including when it already
        // was.
        updateToolbarVisibility()
    }

    override fun onStatus(error: Int, message: String?) {
        // The status is posted to the handler rather than handled on the caller's thread. It is
        // passed on as a finished load carrying the error code and message.
        getHandler().post(ReaderLoadCompleteRunnable(this, false, true, -1, message, error, null))
    }

    /**
     * Every lateinit view used by setSearchVisible and setBottomBarVisible is assigned here, so
     * those methods must not run before initViews.
     */
    override fun initViews() {
        contentView = findViewById(R.id.content_view)
        rootLayout = findViewById(R.id.main_in_reader)
        contentLayout = findViewById(R.id.content_layout)
        bannerLayout = findViewById(R.id.banner_test_layout)
        actionLottieView = findViewById(R.id.btn_action)
        // In right-to-left layouts the action animation is turned half a circle so it points the
        // other way.
        if (ContextExtensions.isRtl(this)) actionLottieView.rotation = -180f
        container = findViewById(R.id.main_container)
        pageNumberView = findViewById(R.id.page_number_view)
        pageTotalView = findViewById(R.id.page_total_view)
        pageNumberText = findViewById(R.id.page_number)
        dividerView = findViewById(R.id.divider)
        hintText = findViewById(R.id.hint_text)
        bottomBar = findViewById(R.id.bottom_container)
        bottomPanel = findViewById(R.id.bottom_toolbar_parent_container)
        searchContainer = findViewById(R.id.bottom_search_bar_parent_container)
        searchInput = findViewById(R.id.search_box)
        backButton = findViewById(R.id.search_back_buton)
        searchPrevButton = findViewById(R.id.search_next_buton)
        menuButton = findViewById(R.id.back_buton)
        loadingGroup = findViewById(R.id.search_group)
        bottomGroup = findViewById(R.id.searching_group)
        bannerContainer = findViewById(R.id.banner_container)
        adContainer = findViewById(R.id.ad_main_container)
        progressContainer = findViewById(R.id.progress_parent_container)
        guideContainer = findViewById(R.id.arrow_parent_container)
        guideStub = findViewById(R.id.guide_stub)
        backButton2 = findViewById(R.id.back_buton2)
        bookmarkButton = findViewById(R.id.bookmark_view)
        moreButton = findViewById(R.id.more_view)
        favoriteButton = findViewById(R.id.favorite_view)
        guideGroup = findViewById(R.id.arrow_group)
        pageRecycler = findViewById(R.id.page_recycler)
        listMask = findViewById(R.id.list_mask)
        containerLayout = findViewById(R.id.floating_arrow_container)
        thumbnailContainer = findViewById(R.id.floating_thumbnail_container)
        loadingStub = findViewById(R.id.loading_stub)
        contentFrame = findViewById(R.id.list_and_mask_group)

        bottomContainer = findViewById(R.id.office_bottom_container)
        // The listener runs on every layout pass of the bottom container, not only when its height
        // changes.
        bottomContainer?.addOnLayoutChangeListener(HeightChangeListener())
        previewStub = findViewById(R.id.preview_stub)
        reflowStub = findViewById(R.id.reflow_stub)
        bannerView = findViewById(R.id.banner_test_view)
        reflowGuideView = findViewById(R.id.reflow_guide)
        convertMask = findViewById(R.id.convert_mask)
        bottomView = findViewById(R.id.rename_dialog_parent_container)
        nextButton = findViewById(R.id.rename_dialog_bottom_container)
        progressView = findViewById(R.id.convert_progressbar)
        pageLabel = findViewById(R.id.convert_page)
        convertBackground = findViewById(R.id.convert_bg)
        previewAiGuideView = findViewById(R.id.preview_ai_guide)
        val messageViewHolder: View = findViewById(R.id.message_container_holder)
        // The holder must be a ViewStub in the layout. Otherwise this cast throws.
        dialogHolder = ReaderEditOverlay(messageViewHolder as ViewStub)

        animatedIcon = findViewById(R.id.pdf_animation_view)
        badgeView = findViewById(R.id.guide_badge)
        bottomGroup2 = findViewById(R.id.guide_bottom_group)
        word2PdfGuideView = findViewById(R.id.word2pdf_guide_view)
        guideMask = findViewById(R.id.guide_mask)
        hiddenGuideView = findViewById(R.id.banner_test_view_hidden)

        val banner = findViewById<BlurView>(R.id.ai_feature_banner)
        // The blur transformation depends on the API level: NoTransformation on 31 and above,
        // PageManagerWidget below.
        banner.c(rootLayout,
                    if (Build.VERSION.SDK_INT >= 31) NoTransformation()
                    else PageManagerWidget(this)
                ).a = 3.52f

        messageText = findViewById(R.id.message_text)
        closeMask = findViewById(R.id.close_mask)
        dimView = findViewById(R.id.list_dim)
        contentContainer = findViewById(R.id.content_container)
        pdf2WordProgress = findViewById(R.id.pdf2word_progress)
        recycleBanner = findViewById(2131363095)
        loadingAnimation = findViewById(R.id.main_reader_loading_animation)
        closeGuideIcon = findViewById(R.id.close_ai_icon)
        bookmarkView = findViewById(R.id.app_share_view)
        adMask = findViewById(R.id.admask)

        // Each handler gets this activity and an int that picks its action. The view is skipped
        // when the layout lacks it.
        loadingAnimation?.let { view ->
            ViewExtensions.setOnViewClick(view, OfficeReaderActionHandler(this, 1))
        }

        animatedIcon?.let { view ->
            ViewExtensions.setOnViewClick(view, ActionDispatcher4(this, 29))
        }

        guideMask?.let { view ->
            ViewExtensions.setOnViewClick(view, ActionHandler(this, 26))
        }

        closeMask?.let { view ->
            ViewExtensions.setOnViewClick(view, OfficeMaskClickHandler(this, 1))
        }

        dimView?.let { view ->
            ViewExtensions.setOnViewClick(view, OfficeViewClickHandler(this, 1))
        }

        // Closing the Word-to-PDF guide hides its bottom group and mask before hideGuide runs.
        word2PdfGuideView?.setOnCloseClickListener(object : ViewClickListener {
            override fun onClick(view: View?) {
                bottomGroup2?.visibility = View.GONE
                guideMask?.visibility = View.GONE
                hideGuide()
            }
        })

        closeGuideIcon?.let { view ->
            ViewExtensions.setOnViewClick(view, OfficeReaderActionHandler2(this, 1))
        }

        if (VersionExtensions.isAtLeastApi(23)) {
            // Window insets are only handled on API 23 and above.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, OfficeWindowInsetsListener(this))
        }
    }
}
