package pdf.pdfreader.viewer.editor.free.office

import adkit.BannerLoadListener
import app.analytics.EventLogger
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import banner.BannerBinder
import banner.BannerProvider
import callbacks.PermissionResultCallback
import caches.CacheProvider
import com.airbnb.lottie.LottieAnimationView
import dialogs.DialogListener
import dialogs.DialogProvider
import dialogs.ExitDialog
import dialogs.InfoDialog
import dialogs.LoadingDialog
import dialogs.MenuProvider
import app.ui.MessageDialog
import dialogs.MoreDialog
import dialogs.PasswordDialog
import dialogs.RenameDialog
import dialogs.ShareDialog
import dialogs.SortDialog
import dialogs.ToolsDialog
import guide.GuideCallback
import guide.GuideHelper
import guide.GuideListener
import helpers.DateHelper
import app.debug.DebugLog
import helpers.DeviceState
import helpers.LogTags
import helpers.NetworkState
import helpers.ScreenInfo
import helpers.StorageAccess
import interstitial.InterstitialAd
import interstitial.InterstitialConfig
import interstitial.InterstitialManager
import java.io.File
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.office.officereader.AppFrame
import lib.zj.office.system.OfficeControl
import lib.zj.office.system.OfficeFrameListener
import lib.zj.office.wp.control.Word
import listeners.DialogCancelListener
import logging.LogSettings
import panel.PagePanel
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardedAdHelper
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.bridge.BridgeViewModel
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuidePopup
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.PriorityFunction
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeHost
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.ui.widget.PageTipPopup
import pdf.pdfreader.viewer.editor.free.ui.widget.Pdf2WordProgress
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.Word2PDFGuideView
import pdf.pdfreader.viewer.editor.free.utils.extension.hasStoragePermission
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import permission.PermissionHelper
import prompt.PromptInfo
import providers.ValueProvider
import readerui.ReaderUiController
import readerui.ReaderUiListener
import readerui.ReaderUiState
import recent.RecentFileStore
import reopen.ReopenTask
import retry.RetryTask
import jalratec.JalraTecManager
import timing.Debouncer
import tracking.EventTracker
import userstate.AdFreeState
import userstate.InstallInfo

class OfficeReaderActivity :
    AISimpleSubscriptionActivity(),
    OfficeFrameListener,
    InterstitialAd.Listener,
    BridgeHost,
    ReaderUiListener,
    Word.OnWordListener,
    GuideListener,
    GuidePopup.OnGuideListener,
    RewardedAdHelper.Callback {

    companion object {

        @JvmField
        val TAG: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")

        /**
         * Shows a message dialog, or keeps it in [fileInfo] until the screen is ready.
         *
         * @param activity Reader screen
         * @param title Title text
         * @param message Message text
         * @param tag Optional dialog tag
         * @param autoDismissDelay Countdown passed to the dialog (null = none)
         */
        @JvmStatic
        @JvmOverloads
        fun showSimpleDialog(
            activity: OfficeReaderActivity,
            title: String,
            message: String,
            tag: String? = null,
            autoDismissDelay: Int? = 5
        ) {
            // Before the screen is ready, only the last prompt is kept: a second call overwrites
            // fileInfo, so an earlier title and message are lost.
            if (!activity.isReady) {
                activity.fileInfo = PromptInfo(title, message, tag)
            } else {
                // toolbarIcon is lateinit and may not be assigned yet; reading it unassigned
                // throws, and runCatching swallows that so the dialog still opens.
                runCatching { activity.toolbarIcon.visibility = View.GONE }
                // Marking the bars hidden makes a later hideBars() call return at its first check,
                // so no bar animation runs behind the dialog.
                activity.isBarsHidden = true
                val dialog = MessageDialog(activity, title, message, tag)
                // A touch outside does not close the dialog. Back still cancels it, and that
                // cancel goes to DialogCancelListener.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(true)
                // Null skips the countdown. Any other value, including the default 5, is passed to
                // the dialog as is.
                if (autoDismissDelay != null) {
                    dialog.setCountdown(autoDismissDelay)
                }
                dialog.setOnCancelListener(DialogCancelListener(activity, 2))
                dialog.show()
            }
        }

        /**
         * Animator that ends by hiding [view]; [visible] picks INVISIBLE over GONE.
         */
        @JvmStatic
        fun fadeOutAnimator(view: View, visible: Boolean): ObjectAnimator {
            // The fade starts from the current alpha, so a view that is already part faded keeps
            // fading from where it is.
            val animator = ObjectAnimator.ofFloat(
                view,
                kotlin.collections.i_2.k("OWwdaGE=", "cQK2VL20"),
                view.alpha,
                0.0f
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // INVISIBLE keeps the view's space in the layout, while GONE gives it up. In
                    // both cases alpha stays at 0 when the fade ends.
                    if (visible) {
                        view.visibility = View.INVISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            })
            return animator
        }

        /**
         * Makes [view] visible and returns an animator from its current alpha to 1.
         */
        @JvmStatic
        fun fadeInAnimator(view: View): ObjectAnimator {
            // The view is made visible before the animator starts. It shows at its current alpha,
            // which may still be 0 after fadeOutAnimator.
            view.visibility = View.VISIBLE
            return ObjectAnimator.ofFloat(view, kotlin.collections.i_2.k("UGw3aGE=", "ML1GJyyH"), view.alpha, 1.0f)
        }

        /**
         * Animator from the view's current translationX back to 0.
         */
        @JvmStatic
        fun slideInAnimator(view: View): ObjectAnimator {
            // The slide starts at the current offset, so calling this mid-slide causes no jump.
            return ObjectAnimator.ofFloat(
                view,
                kotlin.collections.i_2.k("PHJXbhBsCXRebwlY", "DxH6chkx"),
                view.translationX,
                0.0f
            )
        }

        /**
         * Hides the AI guide views and logs the event.
         */
        @JvmStatic
        fun hideViewFromPreview(activity: OfficeReaderActivity) {
            // The AI guide views may never have been set, so both hides are null-safe.
            activity.aiGuideView?.visibility = View.GONE
            EventLogger.log(
                activity,
                kotlin.collections.i_2.k("EnULZGU=", "mHubClZw"),
                kotlin.collections.i_2.k("OWkKdTFkPV8XbDpjaw==", "B0VJNOND"),
                "view_${activity.getDocumentKind()}",
                false
            )
            activity.aiGuideMask?.visibility = View.GONE
        }
    }

    var rootContentView: View? = null
    var officeControl: OfficeControl? = null
    var openStartTime = 0L
    var appFrame: AppFrame? = null
    var isFirstResume = false
    var searchStub: ViewStub? = null
    var isSearching = false
    var filePath: String? = null
    var isDocumentLoaded = false
    var isConverting = false
    var isEditMode = false
    var isNightMode = false
    var pagePanel: PagePanel? = null
    var titleLayout: ConstraintLayout? = null
    var refreshOnHide = false
    var isTtsActive = false
    var contentLayout: ConstraintLayout? = null
    var loadingLottie: LottieAnimationView? = null
    var loadingDialog: LoadingDialog? = null
    var isReflowing = false
    var touchFrame: InterceptTouchFrameLayout? = null
    var renameDialog: RenameDialog? = null
    var isRotating = false
    var pageIndicatorText: AppCompatTextView? = null
    var passwordDialog: PasswordDialog? = null
    var pageCountText: AppCompatTextView? = null
    var searchPanel: View? = null
    var exitDialog: ExitDialog? = null
    var isExiting = false
    var titleText: AppCompatTextView? = null
    var bottomShadow: View? = null
    var guideStub: ViewStub? = null
    var permissionHelper: PermissionHelper? = null
    var statusBarSpace: View? = null
    var convertStub: ViewStub? = null
    var fileNameText: AppCompatTextView? = null
    var reflowStub: ViewStub? = null
    /**
     * This holds the prompt that showSimpleDialog saves while isReady is false.
     */
    var fileInfo: PromptInfo? = null
    var menuLayout: LinearLayout? = null
    var convertLayout: ConstraintLayout? = null
    var openSource: String? = null
    var bottomBar: ViewGroup? = null
    var convertTitle: TextView? = null
    var shareDialog: ShareDialog? = null
    var searchBar: View? = null
    var convertMessage: TextView? = null
    var isSaving = false
    var isShareClicked = false
    var searchInput: EditText? = null
    var convertCancel: View? = null
    var isReported = false
    var skipInterstitial = false
    var searchBackIcon: AppCompatImageView? = null
    var progressAnimator: ValueAnimator? = null
    var searchPrevIcon: AppCompatImageView? = null
    var convertDone: View? = null
    var isFromShortcut = false
    var searchNextIcon: AppCompatImageView? = null
    var reflowGuideView: ReflowOpenGuideView? = null
    var readerUiController: ReaderUiController? = null
    var isPaused = false
    var searchGroup: Group? = null
    var aiGuideView: PreviewAIGuideView? = null
    var pageCount = 0
    var titleGroup: Group? = null
    var pageTipPopup: PageTipPopup? = null
    var currentPage = 0
    var topBarAnimator: ValueAnimator? = null
    var bannerContainer: LinearLayout? = null
    var rotateButton: View? = null
    var readerUiState: ReaderUiState? = null
    var bottomBarAnimator: ValueAnimator? = null
    lateinit var documentContainer: ViewGroup
    var bottomActionView: View? = null
    var topBarHeight = 0
    var adContainer: ViewGroup? = null
    var editActionView: View? = null
    var bottomBarHeight = 0
    var headerView: View? = null
    var pageJumpText: TextView? = null
    /**
     * While this is false, showSimpleDialog saves its prompt in fileInfo instead of showing a
     * dialog.
     */
    var isReady = false
    var screenSize: Point? = null
    lateinit var toolbarIcon: AppCompatImageView
    var progressLayout: View? = null
    var isStopped = false
    var isOrientationLocked = false
    var backIcon: AppCompatImageView? = null
    var progressView: ProgressView? = null
    var guideLayout: ConstraintLayout? = null
    var moreIcon: AppCompatImageView? = null
    var isLoadFailed = false
    var isGuideShowing = false
    var isReflowGuideShown = false
    var shareIcon: AppCompatImageView? = null
    var loadingView: ReaderLoadingViewV2? = null
    var actionGroup: Group? = null
    var convertLottie: LottieAnimationView? = null
    var isAdLoaded = false
    var readerFrame: FrameLayout? = null
    var convertIcon: ImageView? = null
    var guideHelper: GuideHelper? = null
    var toolsDialog: ToolsDialog? = null
    var convertGroup: Group? = null
    var rotateIcon: ImageView? = null
    var isRateShown = false
    var word2PdfGuideView: Word2PDFGuideView? = null
    var aiGuideMask: View? = null
    var word2PdfButton: View? = null
    var aiGuideAnchor: View? = null
    var word2PdfClose: View? = null
    var topBar: ConstraintLayout? = null
    var guideAnimatorSet: AnimatorSet? = null
    var progressText: TextView? = null
    var adFrame: FrameLayout? = null
    var pdf2WordLayout: View? = null
    var moreDialog: MoreDialog? = null
    var pdf2WordClose: View? = null
    var guideAnimator: ObjectAnimator? = null
    var pdf2WordFrame: FrameLayout? = null
    var isAiGuidePending = false
    var pdf2WordProgress: Pdf2WordProgress? = null
    var isAiGuideShown = false
    var isBackPressed = false
    var sortDialog: SortDialog? = null
    var nativeAdContainer: ViewGroup? = null
    var isRecreated = false
    var previewEntity: PdfPreviewEntity? = null
    var pdf2WordLottie: LottieAnimationView? = null
    var isPreviewSaved = false
    var lastClickTime = 0L
    var previewStartTime = 0L
    var isBarsHidden = false
    var infoDialog: InfoDialog? = null
    var isConvertCanceled = false
    var isOpened = false
    var hasShownInterstitial = false
    var nativeAdFrame: FrameLayout? = null
    var isScrolling = false
    var pageRecycler: InterceptRecyclerView? = null
    var currentEntity: PdfPreviewEntity? = null
    var reflowButton: View? = null
    var recentFileStore: RecentFileStore? = null
    var immersionBar: com.gyf.immersionbar.f_2? = null
    val bannerLoader = lazy(BannerProvider(22))
    val showBanner: Boolean = true
    var fileName: String = ""
    var fileExtension: String = ""
    /**
     * A value of -1 means no bottom-bar mode is set yet. hideBars animates the bottom bar only for
     * 0 and 2.
     */
    var bottomBarMode = -1
    val previewRepository = lazy(ValueProvider(23))
    val readerConfig = lazy(ReaderProvider(this, 0))
    val loadingHelper = lazy(ViewProvider(this, 0))
    val exportHelper = lazy(DialogProvider(this, 24))
    val moreMenu = lazy(MenuProvider(this, 23))
    var viewMode = 1
    val pageCache = lazy(CacheProvider(19))
    var openFrom: String = ""
    var isFirstLayout = true
    val bridgeViewModel: BridgeViewModel by viewModels()
    var orientationMode: Byte = 1
    var autoScrollSpeed = 30
    var lastOrientation: RotationObserver.Orientation = RotationObserver.Orientation.PORTRAIT
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(i.b(), PermissionResultCallback(this, 13))
    val hideTask = ReaderTask(this, 1)
    val clickDebouncer = Debouncer(0L)
    /**
     * The flag is atomic, so checking and setting it from different threads cannot race.
     */
    val canShowGuide = AtomicBoolean(true)
    /**
     * The queue starts with room for 10 entries and grows as needed. poll() returns the guide that
     * the comparator puts first.
     */
    val guideQueue = PriorityQueue<PreviewGuideType>(10, GuideTypeComparator(PriorityFunction(1)))
    val pageThreshold = 20
    var isFirstFocus = true
    val readerCallback = ReaderCallback(this, 0)

    // Puts a loaded banner into the banner container, or clears the loading placeholder on failure.
    val bannerListener = object : BannerLoadListener {
        override fun onLoaded(placement: String) {
            val activity = this@OfficeReaderActivity
            // Both callbacks can come after the activity is finished; isAlive keeps them from
            // touching its views.
            if (isAlive(activity)) {
                // A banner that finishes loading after the user became premium is logged and never
                // attached.
                if (BillingConfigImpl.isPremium()) {
                    val message = kotlin.collections.i_2.k(
                        "JHJVbTx1ASAUcwByfCAGaz1wFXAQZRFpDHcGb0V0I20WYV5uMHJMcwlvdw==",
                        "bNvziD1L"
                    )
                    LogSettings.level
                    DebugLog.log(message)
                    return
                }
                val layout = activity.bannerContainer
                if (layout != null) {
                    BannerBinder.attach(placement, layout)
                    BannerBinder.refresh()
                }
            }
        }

        override fun onFailed() {
            val activity = this@OfficeReaderActivity
            if (isAlive(activity)) {
                // The container is cleared only while the loading placeholder is in it, so an
                // attached banner is never removed by a later failure.
                val loadingView = activity.bannerContainer?.children?.firstOrNull { it is BannerLoadingAnimation }
                if (loadingView != null) {
                    activity.bannerContainer?.removeAllViews()
                }
            }
        }
    }
    val guideCallback = GuideCallback(this, 15)
    val showTask = ReaderTask(this, 0)
    val dialogListener = DialogListener(this, 17)
    var animDuration = 300
    val scrollAction = ReaderAction(this, 0)

    /**
     * Layout ID for this activity.
     */
    override fun getLayoutId(): Int = 2131558462

    /**
     * Returns true when opening has to wait for the storage permission.
     */
    fun checkPermissionBeforeOpen(bundle: Bundle?): Boolean {
        // In local-file mode, a readable path in the intent is enough to open without storage
        // permission.
        if (isLocalFileMode() && !hasStoragePermission(this)) {
            val launchIntent = intent ?: return false
            val stringExtra = launchIntent.getStringExtra(kotlin.collections.i_2.k("PmkBZQdwOXRo", "DP0QIczJ"))
            // An empty path returns false, so the caller opens at once without asking for
            // permission.
            if (!TextUtils.isEmpty(stringExtra)) {
                val file = File(stringExtra)
                if (file.exists() && file.canRead()) {
                    return false
                }
                // Returning true tells the caller to wait. ReopenTask carries the saved bundle for
                // the run after the permission result.
                requestPermissionAndRun(ReopenTask(7, this, bundle), null)
                return true
            }
            return false
        }
        if (!hasStoragePermission(this) && !StorageAccess.isUnrestricted()) {
            val launchIntent = intent ?: return false
            // A missing intent or data URI means there is nothing to check, so opening goes ahead.
            val data = launchIntent.data ?: return false
            val decodedPath = Uri.decode(data.encodedPath)
            if (!TextUtils.isEmpty(decodedPath)) {
                // Files inside the app's own directory need no permission.
                if (!kotlin.text.p_2.F(decodedPath!!, packageName, false)) {
                    kotlin.collections.i_2.k(
                        "O2gIYzNOPWUQUDZyGWk2czxvOCwSbThzMCAxZUN1UnMsUAhyNWkrcx1vPSASaTdzdA==",
                        "DC275lrc"
                    )
                    // The permission request gets a RetryTask with the same bundle. The true
                    // result holds the open until then.
                    requestPermissionAndRun(RetryTask(6, this, bundle), null)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Shows an interstitial when allowed, otherwise continues with [onAdFlowFinished].
     */
    fun maybeShowInterstitial() {
        // Premium users skip all ad checks. onAdFlowFinished() is still called so the opening flow
        // goes on.
        if (BillingConfigImpl.isPremium()) {
            val message = kotlin.collections.i_2.k(
                "MnIXbRt1OSBCcwJyHiBFazhwSHACZSZpLnd3dShsDmRicxpvdw==",
                "txBrrT69"
            )
            LogSettings.level
            DebugLog.log(message)
            onAdFlowFinished()
            return
        }
        if (skipInterstitial) {
            val message = kotlin.collections.i_2.k(
                "C3MdZRFhA2RkdQRjV3NFIGwgHHIFZXwgOGtYcGRwPWUUaSp3IHUdbHZkR3Nab3c=",
                "Q6bOfq66"
            )
            LogSettings.level
            DebugLog.log(message)
            onAdFlowFinished()
            return
        }
        val tracker = EventTracker.getInstance()
        val event = kotlin.collections.i_2.k("OWYsaRVlZWVWZAJyc2NCaSdpHHlQczhvPEFVcw==", "4OvJv7FL")
        tracker.track(event)
        // The interstitial is tried at most once per screen, and never for ad-free users.
        if (!AdFreeState.isAdFree(this) && !hasShownInterstitial) {
            if (hasStoragePermission(this) && !DeviceState.isRestricted(this)) {
                val firstOpenTime = InstallInfo.getFirstOpenTime(this)
                // Users with permission on an unrestricted device see it only on the install day.
                // After that they go straight to onAdFlowFinished.
                if (!InstallInfo.isFirstDay(this) && !DateHelper.isToday(firstOpenTime)) {
                    onAdFlowFinished()
                    return
                }
            }
            // Without a network connection, or when InterstitialConfig refuses, the flow falls
            // through to onAdFlowFinished.
            if (NetworkState.isConnected(this) && InterstitialConfig.canShow(this, 3, false)) {
                // This is the only path that returns without calling onAdFlowFinished.
                // AdShowListener receives the show result.
                InterstitialManager.getInstance().show(this, AdShowListener(this))
                return
            }
        }
        onAdFlowFinished()
    }

    override fun onDocumentTouch() {}

    override fun onHideBarsRequested() {
        hideBars()
    }

    /**
     * Opens the document passed by another app, or shows an error dialog when none was passed.
     */
    fun openFromThirdParty(bundle: Bundle?) {
        kotlin.collections.i_2.k("O2ZWaTZlPHIEdgxlJyABaD1yUU8SZQkgQWEldGAuLg==", "EG2N6LNF")
        LogTags.DEFAULT
        val parcelableExtra = intent
            .getParcelableExtra(kotlin.collections.i_2.k("M2UUXyxoMXIQXyBoFXJl", "WFHDf9a8")) as ThirdOpenBean?
        if (parcelableExtra != null) {
            // The bundle passed here is handed on through JalraTecCallback along with the
            // received bean.
            JalraTecManager.instance.handle(this, JalraTecCallback(parcelableExtra, this, bundle))
        } else {
            // With no bean in the intent, an error dialog is shown through showSimpleDialog, with
            // the default 5 countdown.
            val string = getString(2131953180)
            val string1 = getString(2131953179)
            showSimpleDialog(this, string, string1)
        }
    }

    /**
     * Runs the bar animators in reverse to hide the top and bottom bars.
     */
    fun hideBars() {
        // With no top bar, or bars already hidden, nothing happens.
        if (this.topBar != null && !isBarsHidden) {
            kotlin.collections.i_2.k("Hy1hLUUtBm9FZEdzWm9BQiR0HG8ec3B2InNYYi1sJnRLPTppG2kTbGU=", "so2LhqH8")
            LogTags.DEFAULT
            // When refreshOnHide is set, immersive mode and the bottom bar are refreshed before
            // the bars are hidden.
            if (refreshOnHide) {
                setImmersive(true)
                refreshBottomBar()
            }
            // Each animator is created once and then reused, so its setup runs only the first
            // time.
            if (topBarAnimator == null) {
                topBarAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupTopBarAnimator()
            }
            if (bottomBarAnimator == null) {
                bottomBarAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupBottomBarAnimator()
            }
            // If either bar animation is still running, the call returns before isBarsHidden is
            // set, so a later call can hide the bars again.
            val animator = topBarAnimator
            if (animator != null && animator.isRunning) {
                return
            }
            val animator1 = bottomBarAnimator
            if (animator1 != null && animator1.isRunning) {
                return
            }
            // The screen size is measured once and reused only for a portrait request on a screen
            // that isn't large. In every other case it is cleared, so it is measured again next
            // time.
            if (requestedOrientation == 1 && !ScreenInfo.isLargeScreen(this)) {
                if (screenSize == null) {
                    screenSize = measureScreenSize()
                }
            } else {
                screenSize = null
            }
            val bar = this.topBar
            // If topBar is null, the last known height is kept instead of being reset to 0.
            topBarHeight = bar?.height ?: topBarHeight
            prepareBarAnimation()
            // The flag is set before the animators start, so a call made during the animation
            // returns at the first check.
            isBarsHidden = true
            // Both animators run from 0 to 1, so hiding plays them in reverse, from 1 back to 0.
            topBarAnimator?.reverse()
            val mode = bottomBarMode
            // The bottom bar animates only in modes 0 and 2. The initial mode of -1 leaves it in
            // place.
            if (mode == 0 || mode == 2) {
                bottomBarAnimator?.reverse()
            }
            // Any orientation other than portrait (1) makes the document container visible when
            // the bars hide.
            if (resources.configuration.orientation != 1) {
                documentContainer.visibility = View.VISIBLE
            }
        }
    }
}
