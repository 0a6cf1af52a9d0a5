package pdf.pdfreader.viewer.editor.free.office

import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.FocusChangeListener
import pgrender.SlideRenderer
import thumbnail.ThumbnailRequester
import actions.ReaderPopup
import ads.banner.AdGroupRouter
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import analytics.AnalyticsTracker
import analytics.AppOpenTracker
import analytics.AppOpenTracker2
import analytics.EventFrequencyTracker
import analytics.ReaderEventLogger
import analytics.StringKeys
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import animation.ActivityAnimatorListener
import animators.ReaderAnimatorListener
import animhelpers.ShowUpdateListener
import app.ads.banner.BannerAdPresenter
import app.ads2.AdConfigPrefs
import app.ads2.CpuUsageMonitor
import app.ads2.AnalyticsLogger
import app.ads2.AppConfig2
import app.ads2.IntentUtils
import app.ads2.LocaleUtils
import app.ads2.Logger2
import app.ads2.ManageStorageHelper
import app.ads2.PrefsHelper
import app.ads2.PrefsHelper2
import app.ads2.ReaderLauncher
import app.ads2.ToastHelper
import app.ads2.TranslationYUpdateListener
import app.ads2.ViewClickListener
import app.ads4.AdLoadGate
import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdLoader
import app.ads4.InterstitialAdManager
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import app.analytics.EventLogger
import app.analytics.Placement
import app.analytics3.AnalyticsBridge
import app.callback.EventDispatcher
import app.callback.ReaderUtils
import app.crash.AppLogger
import app.db.binding.TimingStore
import app.db2.PdfPreviewCache
import app.debug.DebugLog
import app.dialog.Action
import app.dialog.BaseDialog
import app.dialog.BaseReaderDialog
import app.font.keys.PdfItem
import app.jalratec.JalraTecParseManager
import app.pdfreader.bridge.helpers.AttributionCallback
import app.pdfreader.bridge.helpers.TaggedCallback
import app.progress.DocumentLoader
import app.progress.ProgressListener
import app.startup.ProviderHelper
import app.thumbs.PageSelectListener
import app.thumbs.ThumbAdapter2
import app.thumbs.ThumbEntity
import app.timer.AppFlags
import app.timer.ElapsedTimer
import app.ui.ActionDialog
import app.ui.ActionDialog2
import app.ui.ActionDispatcher4
import app.ui.ConsentBottomSheet
import app.ui.DefaultAppDialog
import app.ui.FileOptionsDialog
import app.ui.LinkTextDialog
import app.ui.MessageDialog
import app.ui.FileInfoDialog
import app.ui.RenameDialog2
import app.ui.StatusDialog
import app.ui.TitledTextDialog
import app.ui.animation.GuideOverlay
import app.ui.dialog.DismissDispatcher
import app.util.PdfUtils
import app.banner.AppUtils
import banner.BannerProvider
import bitmap.BitmapProvider
import eightbitlab.com.blurview.RenderEffectBlur
import caches.CacheProvider
import callbacks.CancelListener
import callbacks.PermissionResultCallback
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import search.SearchParams
import config.LoadingConfig
import convert.ErrorRunnable
import dialogs.DialogListener
import dialogs.DialogProvider
import dialogs.LoadingDialog
import dialogs.MenuProvider
import dialogs.MoreDialog
import dialogs.GoToPageDialog
import app.ui.PasswordDialog
import dialogs.ShareDialog
import app.ui.SortDialog
import dialogs.ToolsDialog
import eightbitlab.com.blurview.BlurView
import event.ReaderEvent
import org.greenrobot.eventbus.EventBus
import files.FileUtils
import guide.GuideCallback
import guide.GuideHelper
import helper.DocumentHelper
import ext.isToday
import util.StatusBarUtil
import java.io.File
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.StringDecoder
import tools.LogTags
import kotlin.collections.i_2
import kotlin.jvm.internal.FunctionAdapter
import lib.zj.office.officereader.AppFrame
import lib.zj.office.officereader.beans.AToolsbar
import lib.zj.office.pg.control.PGPrintMode
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.system.beans.pagelist.APageListView
import lib.zj.office.wp.control.Word
import listeners.DialogCancelListener
import officerender.FontCache
import officerender.LayoutListener
import officerender.PaintCache
import orientation.OrientationUtils
import panel.PageController
import panel.PagePanel
import panel.ReaderMenuDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.ads.reward.ContextCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiChatLauncher
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.HostAnimationUpdateListener
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.bridge.LanguageViewModel
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isFolderPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.parentFolderOf
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuidePopup
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.PriorityFunction
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import eightbitlab.com.blurview.RenderScriptBlur
import pdf.pdfreader.viewer.editor.free.ui.widget.PageTipPopup
import pdf.pdfreader.viewer.editor.free.ui.widget.Pdf2WordProgress
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.Word2PDFGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.DisplayExt
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.restartInputConnection
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.LANDSCAPE_LEFT
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.LANDSCAPE_RIGHT
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver.Orientation.PORTRAIT
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdParseWrongMineTypeException
import app.permission.PermissionCallback
import permission.PermissionHelper
import preview.PreviewNotifier
import prefs.ReaderPrefs
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingState
import util.PrefsUtil
import pdf.pdfreader.viewer.editor.free.utils.AdUtils
import pdf.pdfreader.viewer.editor.free.ads.FullScreenManage
import prompt.PromptInfo
import pdf.pdfreader.viewer.editor.free.billing.PurchaseInfo
import event.PreviewClosedEvent
import readerui.ReaderPanel
import readerui.ReaderUiController
import readerui.ReaderUiState
import readerui.RecyclerTouchListener
import readerui.RewardDismissListener
import recent.RecentFileStore
import record.ReadRecord
import reopen.ReopenTask
import retry.RetryTask
import screen.ScreenUtils
import session.ReaderSession
import setting.LevelSetting
import settings.ReaderSettings
import support.ReaderSupport
import tasks.BackgroundTask
import thumbnail.ThumbnailAdapter
import thumbnail.ThumbnailFiles
import thumbnail.ThumbnailLoader
import app.billing.ProductInfo
import thumbnail.ThumbnailState
import timing.Debouncer
import toolbar.ToolbarState
import toolkit.ReaderTools
import analytics.EventTracker
import ui.GuideClickListener
import util.TipViewHelper
import app.view.ViewUtils
import work.WorkHandle
import work.WorkJob

class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    OfficeHostCallback,
    InterstitialAdManager.AdEventListener,
    PageSelectListener,
    Word.OnReflowStateCallBack,
    ProgressListener,
    GuidePopup.Listener,
    RewardAdRegistry.ContextCallback,
    pdf.pdfreader.viewer.editor.free.fnbridge.FnBridge {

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
            activity.previewAiGuideView?.visibility = View.GONE
            EventLogger.log(
                activity,
                kotlin.collections.i_2.k("EnULZGU=", "mHubClZw"),
                kotlin.collections.i_2.k("OWkKdTFkPV8XbDpjaw==", "B0VJNOND"),
                "view_${activity.getTypeKey()}",
                false
            )
            activity.aiGuideMask?.visibility = View.GONE
        }

        @JvmField
        val LOG_TAG: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")

        @JvmField
        val EXTRA_KEY: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")
    }

    inner class ActivityReference(val activity: OfficeReaderActivity)

    class InvokeCallback(val with: () -> Unit) : Action {
        override fun prepare() {
            with.invoke()
        }
    }
    class PermissionRetryCallback(val with: Boolean, val withCallback: OfficeReaderActivity) : app.permission.PermissionCallback {
        override fun onCancel() {}

        override fun onConfirm() {
            // True opens the app's settings screen; false asks for both permissions again.
            if (with) {
                IntentUtils.openAppDetailsSettings(withCallback)
            } else {
                withCallback.permissionLauncher2.launch(
                    arrayOf(
                        i_2.k("NW5UcjppCC4RZRdtOXMGaTtuG1InQSNfdlgdRSVOckwLU2RPB0ErRQ==", "14ch3Iw3"),
                        i_2.k("DW4lciNpXS5HZRVtW3NFaT5uRlciSQRFFEVpVAFSAUEgXxJUA1J4R0U=", "y8lAL9yu")
                    ))
            }
        }
    }

    // Keeps a view that is shifted up by its own height hidden when that height changes.
    class HeightChangeListener : View.OnLayoutChangeListener {
        var lastHeight: Int = 0
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // A zero height means nothing has been recorded yet, so the first layout with a
            // measured height only records it. While the measured height stays 0, this branch
            // keeps running.
            if (lastHeight == 0) {
                lastHeight = view.getMeasuredHeight()
                return
            }
            if (lastHeight == view.getMeasuredHeight()) {
                return
            }
            val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
            val topMargin = layoutParams.topMargin
            // Only a view hidden by a negative top margin equal to its old height is moved. For
            // example, if the height goes from 120 to 150 with topMargin -120, the margin becomes
            // -150, so the view stays just out of sight.
            if (topMargin < 0 && -topMargin == lastHeight) {
                layoutParams.topMargin = -view.getMeasuredHeight()
                view.post {
                    (view as View).layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                }
            }
            // Recorded on every height change, even when the margin is left alone, so the next
            // comparison uses the latest height.
            lastHeight = view.getMeasuredHeight()
        }
    }

    class HideOnAnimationEnd(val withLayout: ConstraintLayout) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            withLayout.setVisibility(View.GONE)
        }
    }

    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
    }

    class NullBitmapProvider : BitmapProvider {
        override fun getBitmap(width: Int, height: Int): Bitmap? {
            return null
        }

        override fun release() {}
    }

    class PanelOpenResultListener(val withCallback: OfficeReaderActivity) : ResultListener {
        override fun onResult(value: Boolean) {
            if (!value) {
                withCallback.isPanelOpen = true
                withCallback.showThrottledToast()
            } else {
                withCallback.isPanelAnimating = false
            }
        }
    }

    class PanelAnimatingResultListener(val withCallback: OfficeReaderActivity) : ResultListener {
        override fun onResult(value: Boolean) {
            if (!value) {
                withCallback.isPanelAnimating = true
                withCallback.showThrottledToast()
            } else {
                withCallback.isPanelOpen = false
            }
        }
    }

    class ViewModelFactoryProducer(private val with: ComponentActivity) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = with.defaultViewModelProviderFactory
    }
    class ViewModelStoreProducer(private val with: ComponentActivity) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = with.viewModelStore
    }

    class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val withThisViewModels: ComponentActivity) : () -> CreationExtras {
        /**
         * Falls back to the activity's default extras when there is no producer or when it returns
         * null.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: withThisViewModels.defaultViewModelCreationExtras
    }

    class RotationListener(val withCallback: OfficeReaderActivity) : RotationObserver.RotationCallback {
        override fun onRotationStart() {
            withCallback.showLoadingAnimation(View.GONE,false)
        }

        override fun onRotationEnd(ended: Boolean) {
            if (ended) {
                val loadingAnimation = withCallback.loadingAnimation
                // Only hidden if it exists and is still visible.
                if (loadingAnimation != null && loadingAnimation.getVisibility() == View.VISIBLE) {
                    withCallback.showLoadingAnimation(View.GONE,false)
                }
            }
        }

        override fun onOrientationChanged(lastOrientation: RotationObserver.Orientation?) {
            withCallback.lastOrientation2 = lastOrientation
            val current = withCallback.getRotationObserver().currentOrientation
            // Each clause means that if the last orientation was this value, the current one must
            // match it. The loading animation is hidden when nothing changed, or when the last
            // orientation is null or not one of these three.
            if ((current == PORTRAIT || lastOrientation != PORTRAIT) && (current == LANDSCAPE_LEFT || lastOrientation != LANDSCAPE_LEFT) && (current == LANDSCAPE_RIGHT || lastOrientation != LANDSCAPE_RIGHT)) {
                withCallback.showLoadingAnimation(View.GONE,false)
                return
            }
            // Here the last orientation is one of the three and differs from the current one.
            // Leaving portrait, or going to a value outside the three, shows the animation with
            // false.
            if (current != PORTRAIT) {
                if ((current != LANDSCAPE_LEFT || lastOrientation != LANDSCAPE_RIGHT) && (current != LANDSCAPE_RIGHT || lastOrientation != LANDSCAPE_LEFT)) {
                    withCallback.showLoadingAnimation(View.VISIBLE,false)
                    return
                }
            }
            // Reached when returning to portrait or swapping between the two landscape sides.
            withCallback.showLoadingAnimation(View.VISIBLE,true)
        }
    }

    class ObserverFunctionWrapper(val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        /**
         * Equality and hashing follow the wrapped function, so a second wrapper around the same
         * lambda matches this one.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return callback == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }
    }

    var rootContentView: View? = null
    var openStartTime = 0L
    var isFirstResume = false
    var searchStub: ViewStub? = null
    var isSearching = false
    var filePath: String? = null
    @JvmField
    var isDocumentLoaded = false
    var isConverting = false
    var isEditMode = false

    fun exitEditMode() {
        isEditMode = false
    }
    var pagePanel: PagePanel? = null
    var titleLayout: ConstraintLayout? = null
    var refreshOnHide = false
    var isTtsActive = false
    var loadingLottie: LottieAnimationView? = null
    var isReflowing = false
    var touchFrame: InterceptTouchFrameLayout? = null
    var isRotating = false
    var pageIndicatorText: AppCompatTextView? = null
    var passwordDialog: PasswordDialog? = null
    var searchPanel: View? = null
    var isExiting = false
    var titleText: AppCompatTextView? = null
    var bottomShadow: View? = null
    var guideStub: ViewStub? = null
    var permissionHelper: PermissionHelper? = null
    var statusBarSpace: View? = null
    var convertStub: ViewStub? = null
    var fileNameText: AppCompatTextView? = null
    /**
     * This holds the prompt that showSimpleDialog saves while isReady is false.
     */
    var fileInfo: PromptInfo? = null
    var menuLayout: LinearLayout? = null
    var convertLayout: ConstraintLayout? = null
    var openSource: String? = null
    var convertTitle: TextView? = null
    var shareDialog: ShareDialog? = null
    var searchBar: View? = null
    var convertMessage: TextView? = null
    var isSaving = false
    var isShareClicked = false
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
    var searchGroup: Group? = null
    var aiGuideView: PreviewAIGuideView? = null
    var pageCount = 0
    var titleGroup: Group? = null
    var pageTipPopup: PageTipPopup? = null
    var currentPage = 0
    var bannerContainer: LinearLayout? = null
    var rotateButton: View? = null
    var readerUiState: ReaderUiState? = null
    var bottomActionView: View? = null
    var editActionView: View? = null
    var bottomBarHeight = 0
    var headerView: View? = null
    var pageJumpText: TextView? = null
    /**
     * While this is false, showSimpleDialog saves its prompt in fileInfo instead of showing a
     * dialog.
     */
    var isReady = false
    lateinit var toolbarIcon: AppCompatImageView
    var progressLayout: View? = null
    var isStopped = false
    var isOrientationLocked = false
    /** The rotation lock's first use is logged once per screen. */
    var rotateEventLogged = false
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
    var previewEntity: PdfPreviewEntity? = null
    var pdf2WordLottie: LottieAnimationView? = null
    var isPreviewSaved = false
    var lastClickTime = 0L
    var previewStartTime = 0L
    @set:JvmName("assignBarsHidden")
    var isBarsHidden = false
    var isConvertCanceled = false
    var isOpened = false
    var hasShownInterstitial = false
    var nativeAdFrame: FrameLayout? = null
    var isScrolling = false
    var reflowButton: View? = null
    var recentFileStore: RecentFileStore? = null
    val bannerLoader = lazy(BannerProvider(22))
    val showBanner: Boolean = true
    var fileName: String = ""
    var fileExtension: String = ""
    /**
     * A value of -1 means no bottom-bar mode is set yet. hideBars animates the bottom bar only for
     * 0 and 2.
     */
    var bottomBarMode = -1
    val previewRepository = lazy<Any?> { listOf("") } // app.async.ValueProvider kind 23, copied
    val readerConfig = lazy(ReaderProvider(this, 0))
    val loadingHelper = lazy(ViewProvider(this, 0))
    val exportHelper = lazy(DialogProvider(this, 24))
    val moreMenu = lazy(MenuProvider(this, 23))
    var viewMode = 1
    val pageCache = lazy(CacheProvider(19))
    var isFirstLayout = true
    val bridgeViewModel: LanguageViewModel by viewModels()
    var orientationMode: Byte = 1
    var autoScrollSpeed = 30
    val permissionLauncher2: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 13))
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
    val readerCallback = OfficeReaderCallback(this, 0)

    // Puts a loaded banner into the banner container, or clears the loading placeholder on failure.
    val bannerListener = object : app.analytics3.ResultCallback {
        override fun onResult(placement: String) {
            val activity = this@OfficeReaderActivity
            // Both callbacks can come after the activity is finished; isAlive keeps them from
            // touching its views.
            if (activity.isAlive()) {
                // A banner that finishes loading after the user became premium is logged and never
                // attached.
                if (BillingConfigImpl.isPremium()) {
                    val message = kotlin.collections.i_2.k(
                        "JHJVbTx1ASAUcwByfCAGaz1wFXAQZRFpDHcGb0V0I20WYV5uMHJMcwlvdw==",
                        "bNvziD1L"
                    )
                    DebugLog.LEVEL
                    DebugLog.log(message)
                    return
                }
                val layout = activity.bannerContainer
                if (layout != null) {
                    AdGroupRouter.routeAdGroup(placement, layout)
                    AppUtils.refreshBanner()
                }
            }
        }

        override fun onCancel() {
            val activity = this@OfficeReaderActivity
            if (activity.isAlive()) {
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
    @JvmField
    var animDuration = 300
    val scrollAction = ReaderAction(this, 0)

    /**
     * Layout ID for this activity.
     */
    override fun getLayoutResId(): Int = 2131558462

    /**
     * Returns true when opening has to wait for the storage permission.
     */
    fun checkPermissionBeforeOpen(bundle: Bundle?): Boolean {
        // In local-file mode, a readable path in the intent is enough to open without storage
        // permission.
        if (isLocalFileMode() && !ContextExtensions.hasStoragePermission(this)) {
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
                requestStoragePermission(ReopenTask(7, this, bundle), null)
                return true
            }
            return false
        }
        if (!ContextExtensions.hasStoragePermission(this) && !StatusBarUtil.isStorageManager()) {
            val launchIntent = intent ?: return false
            // A missing intent or data URI means there is nothing to check, so opening goes ahead.
            val data = launchIntent.data ?: return false
            val decodedPath = Uri.decode(data.encodedPath)
            if (!TextUtils.isEmpty(decodedPath)) {
                // Files inside the app's own directory need no permission.
                if (!decodedPath!!.contains(packageName, false)) {
                    kotlin.collections.i_2.k(
                        "O2gIYzNOPWUQUDZyGWk2czxvOCwSbThzMCAxZUN1UnMsUAhyNWkrcx1vPSASaTdzdA==",
                        "DC275lrc"
                    )
                    // The permission request gets a RetryTask with the same bundle. The true
                    // result holds the open until then.
                    requestStoragePermission(RetryTask(6, this, bundle), null)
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
            DebugLog.LEVEL
            DebugLog.log(message)
            onAdFlowFinished()
            return
        }
        if (skipInterstitial) {
            val message = kotlin.collections.i_2.k(
                "C3MdZRFhA2RkdQRjV3NFIGwgHHIFZXwgOGtYcGRwPWUUaSp3IHUdbHZkR3Nab3c=",
                "Q6bOfq66"
            )
            DebugLog.LEVEL
            DebugLog.log(message)
            onAdFlowFinished()
            return
        }
        val event = kotlin.collections.i_2.k("OWYsaRVlZWVWZAJyc2NCaSdpHHlQczhvPEFVcw==", "4OvJv7FL")
        EventTracker.logEvent(event, null)
        // The interstitial is tried at most once per screen, and never for ad-free users.
        if (AdUtils.canShowAd(this) && !hasShownInterstitial) {
            if (ContextExtensions.hasStoragePermission(this) && !PrefsUtil.isRewarded(this)) {
                val firstOpenTime = ReaderPrefs.getFirstOpenTime(this)
                // Users with permission on an unrestricted device see it only on the install day.
                // After that they go straight to onAdFlowFinished.
                if (!ReaderPrefs.isAdShownToday(this) && !isToday(firstOpenTime)) {
                    onAdFlowFinished()
                    return
                }
            }
            // Without a network connection, or when InterstitialConfig refuses, the flow falls
            // through to onAdFlowFinished.
            if (NetworkUtils.isNetworkAvailable(this) && FullScreenManage.INSTANCE.canShow(this, 3, false, false)) {
                // This is the only path that returns without calling onAdFlowFinished.
                // AdShowListener receives the show result.
                InterstitialAdLoader.getInstance().requestAd(this, AdShowListener(this))
                return
            }
        }
        onAdFlowFinished()
    }

    fun onDocumentTouch() {}

    fun onHideBarsRequested() {
        hideBars()
    }

    /**
     * Opens the document passed by another app, or shows an error dialog when none was passed.
     */
    fun openFromThirdParty(bundle: Bundle?) {
        kotlin.collections.i_2.k("O2ZWaTZlPHIEdgxlJyABaD1yUU8SZQkgQWEldGAuLg==", "EG2N6LNF")
        LogTags.tag
        val parcelableExtra = intent
            .getParcelableExtra(kotlin.collections.i_2.k("M2UUXyxoMXIQXyBoFXJl", "WFHDf9a8")) as ThirdOpenBean?
        if (parcelableExtra != null) {
            // The bundle passed here is handed on through JalraTecObserver along with the
            // received bean; it marks the end of the parse.
            isJalraTecParsing = true
            JalraTecParseManager.instance.parse(this, JalraTecObserver(parcelableExtra, this, bundle))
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
            LogTags.tag
            // When refreshOnHide is set, immersive mode and the bottom bar are refreshed before
            // the bars are hidden.
            if (refreshOnHide) {
                setImmersive(true)
                refreshBottomBar()
            }
            // Each animator is created once and then reused, so its setup runs only the first
            // time.
            if (fadeAnimator == null) {
                fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupFadeAnimator()
            }
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupShowAnimator()
            }
            // If either bar animation is still running, the call returns before isBarsHidden is
            // set, so a later call can hide the bars again.
            val animator = fadeAnimator
            if (animator != null && animator.isRunning) {
                return
            }
            val animator1 = showAnimator
            if (animator1 != null && animator1.isRunning) {
                return
            }
            // The screen size is measured once and reused only for a portrait request on a screen
            // that isn't large. In every other case it is cleared, so it is measured again next
            // time.
            if (requestedOrientation == 1 && !ContextExtensions.isLargeScreen(this)) {
                if (screenCenter == null) {
                    screenCenter = getCutoutOffset()
                }
            } else {
                screenCenter = null
            }
            val bar = this.topBar
            // If topBar is null, the last known height is kept instead of being reset to 0.
            barHeight = bar?.height ?: barHeight
            updateTopPadding()
            // The flag is set before the animators start, so a call made during the animation
            // returns at the first check.
            isBarsHidden = true
            // Both animators run from 0 to 1, so hiding plays them in reverse, from 1 back to 0.
            fadeAnimator?.reverse()
            val mode = bottomBarMode
            // The bottom bar animates only in modes 0 and 2. The initial mode of -1 leaves it in
            // place.
            if (mode == 0 || mode == 2) {
                showAnimator?.reverse()
            }
            // Any orientation other than portrait (1) makes the document container visible when
            // the bars hide.
            if (resources.configuration.orientation != 1) {
                documentContainer.visibility = View.VISIBLE
            }
        }
    }


    var isClosed = false

    var isReset = false

    var realReaded = false

    var readerDialog: BaseReaderDialog? = null

    var isShareFile = false

    var pageDialog: GoToPageDialog? = null

    var thirdPartFile = false

    lateinit var containerView: InterceptTouchFrameLayout

    var onlyFirst = false

    var pendingRenamePath: String? = null

    var renameDialog: RenameDialog2? = null

    var tipView2: View? = null

    var isShowView = false

    var lastPageIndex = 0

    @JvmField
    var isClosing2 = false

    var ivLiked: AppCompatImageView? = null
    var readerLoadingView: ReaderLoadingViewV2? = null
    var animationView: LottieAnimationView? = null
    var animationDialog: ActionDialog2? = null

    var pagerOpt: Group? = null

    var isLoading = false

    var shadowView: View? = null
    var pagerOptTip: View? = null
    var optiMizationGroup: View? = null


    var startFadeAnimator: ObjectAnimator? = null


    var tipEntity: PdfPreviewEntity? = null

    var loadingView2: LottieAnimationView? = null

    var isSearchMode = false

    var isPrepared = false


    var filePath3: String? = null

    var mFileType = 0






    val startRunnable = StartRunnable(this)

    fun isSupportDoc(): Boolean {
        if (previewEntity2?.isOtherBoolOne == true) {
            EventLogger.logEvent(
                this@OfficeReaderActivity,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", ""),
                false
            )
            if (!isFinishing) {
                ToastHelper.showToastAtOffset(
                    this,  getString(R.string.str_support_doc_changed),  true,
                    null,  getStatusBarOffset()
                )
            }

            return false
        }

        val s = previewEntity2?.size ?: 0L

        val anBoolean = AiHelper2.sizeLimitEnabled
        if (anBoolean && s > AdConfigPrefs.getLimit(this) * 1024 * 1024) {
            EventLogger.logEvent( this@OfficeReaderActivity, i_2.k("",""), i_2.k("",""), i_2.k("",""), false)

            if (!isFinishing) {
                ToastHelper.showToastAtOffset(this,  getString(2131952301, "${AdConfigPrefs.getLimit(this)}MB"),  true,
                    null,  getStatusBarOffset())
            }

            return false
        }
        return true
    }

    fun scheduleRefresh() {
        getHandler().post(OfficeReaderRunnable(this, 2))
    }

    fun onExitRequested() {
        exitToFolderOrHome()
    }

    /**
     * Works out whether the current Word page fits into the container and updates the
     * one-screen state of the view. Returns true when the page does not fit.
     */
    fun updateSingleScreenFit(): Boolean {
        var containerHeight: Int
        var contentHeight: Float
        if (mFileType.toByte().toInt() == 0) {
            val wordController = (documentControl?.view as? Word) ?: return false
            var visibility: Int
            var isFit = false
            if (wordController.isVerticalMode) {
                contentHeight = wordController.contentHeight * wordController.zoom
                containerHeight = containerView.height
                val pageCount = wordController.pageCount
                LogTags.tag
                visibility = if (contentHeight < containerHeight || pageCount <= 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                val isInOneScreen = !isClosing2 && visibility == View.GONE
                wordController.setIsInOneScreen(isInOneScreen)

            } else {
                contentHeight = wordController.contentWidth * wordController.zoom
                containerHeight = containerView.width
                val pageCount = wordController.pageCount
                LogTags.tag
                visibility = if (contentHeight < containerHeight || pageCount <= 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                val isInOneScreen = !isClosing2 && visibility == View.GONE
                wordController.setIsInOneScreen(isInOneScreen)
            }
            isFit =visibility == View.VISIBLE
            isShowView = isFit
            setBottomBarVisible(true)
            return isFit
        }

        return false
    }

    override fun onError(errorCode: Int, error: Throwable?) {
        if (isClosed) {
            Logger2.logError(i_2.k("",""))
            return
        }
        if (realReaded) {
            Logger2.logError(i_2.k("",""))
            return
        }
        AppLogger.getInstance().log("OfficeReaderActivity errorCode $errorCode error $error")
        if (error != null && errorCode != 11) {
            AppLogger.getInstance().record(error)
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            i_2.k("", "")
            LogTags.tag
            return
        }

        Logger2.logError("OfficeReaderActivity errorCode $errorCode error", error)

        setBottomBarVisible(false)
        val btnTextRes: String
        val messageRes: String
        val stateCode: Int

        when {
            errorCode == 0 -> {
                btnTextRes = getString(R.string.str_error_title)
                messageRes = getString(R.string.str_corrupted_found_title_content)
                stateCode = 2
            }
            errorCode == 11 -> {
                btnTextRes = getString(R.string.str_error_title)
                messageRes = getString(R.string.str_document_not_support_content)
                stateCode = 1
            }
            errorCode == 6 || errorCode == 7 -> {
                btnTextRes = getString(R.string.tips_title)
                messageRes = getString(R.string.tips_conten)
                stateCode = 3
            }
            errorCode in 2..5 -> {
                btnTextRes = getString(R.string.str_error_title)
                messageRes = getString(R.string.str_document_not_support_content)
                stateCode = 1
            }
            else -> {
                btnTextRes = getString(R.string.str_error_title)
                messageRes = getString(R.string.str_fail_to_open_title_content)
                stateCode = 4
            }
        }

        if (errorCode == 11) {
            AppLogger.getInstance()
                .record(ThirdParseWrongMineTypeException("third parse pdf error, filePath == $filePath3"))
        }

        val dialog = ActionDialog(
            this,  btnTextRes,  messageRes,  null, 24
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setOnCancelListener(CancelListener(this, 3))
        dialog.show()

        resetState()

        val label = if (isVariantB()) i_2.k("", "") else i_2.k("", "")
        EventLogger.logEvent(
            this, i_2.k("",""),
                i_2.k("",""),  label + "_" + getTypeKey() + "_" + stateCode,
            false
        )
    }

    override fun onSdCardEditFinished(type: SdCardEditType) {
        super.onSdCardEditFinished(type)
        when (type) {
            SdCardEditType.Rename -> {
                val path = pendingRenamePath
                if (path != null) {
                    applyRenamedPath(path)
                }
            }
            else -> {}
        }
    }

    fun initViews2() {
        if (PrefsHelper.getBoolean(
                this,
                i_2.k("",""),
                true
            )
        ) {
            PrefsHelper.putBoolean(
                this,
                i_2.k("",""),
                false
            )
        }
        isLoading = optiMizationGroup?.visibility == View.VISIBLE
        updateTipVisibility(false)
        val view = tipView2
        if (view != null && view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }
        setTopBarVisible(true)
        ReaderSettings.getInstance(this)
        val guideKey = ReaderSettings.KEY_SHOW_GUIDE
        if (PrefsHelper.getInstance(this).getBoolean(guideKey, true) || ReaderDebugActivity.isDebugGuide) {
            ReaderSettings.getInstance(this)
            PrefsHelper.getInstance(this).putBoolean(guideKey, false)
            val dialog = ActionDialog2(
                this@OfficeReaderActivity,
                View.OnClickListener {
                    EventLogger.logEvent(
                        this@OfficeReaderActivity,
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        false
                    )
                }
            )
            animationDialog = dialog
            dialog.setOnDismissListener(
                DismissDispatcher(
                    this@OfficeReaderActivity,
                    1
                )
            )
            animationDialog?.show()
            EventLogger.logEvent(
                this@OfficeReaderActivity,
                i_2.k("",""),
                i_2.k("",""),
                i_2.k("",""),
                false
            )
        }

        documentControl?.actionEvent(805306369, 1)
        updatePreviewFlag(true)

        EventLogger.logEvent(
            this,
                i_2.k("",""),
                i_2.k("",""),
                i_2.k("",""),
            false
        )
    }

    fun resetWordView() {
        val v = documentControl?.view
        if (v is Word) {
            v.isScaled = false
            v.refresh(true, false)
        }
    }

    override fun updateViewImages(imageIds: List<Int>?) {
        ReaderUtils.logMessage(TAG, "updateViewImages " + imageIds?.size)
    }

    fun handleLoadingState() {
        EventLogger.logEventBasic(
            ReaderPdfApplication.getInstance(),
            i_2.k("", ""), i_2.k("", "")
        )
        pagerOpt?.visibility = View.GONE
        pagerOptTip?.visibility = View.GONE

        if (isSearchMode) {
            val view = optiMizationGroup
            if (view != null && view.visibility == View.VISIBLE) {
                val animator = startFadeAnimator
                if (animator != null && animator.isRunning) {
                    startFadeAnimator?.cancel()
                }
                startFadeAnimator = ObjectAnimator.ofFloat(
                    view,
                    i_2.k("",""),
                    0.0f,
                    10.0f,
                    -10.0f,
                    10.0f,
                    -10.0f,
                    5.0f,
                    -5.0f,
                    0.0f
                )?.apply {
                    duration = 300L
                }
                startFadeAnimator?.start()
            } else {
                messageText?.setText(R.string.str_file_removed_msg)
                tipEntity?.let { entity ->
                    PdfUtils.findEntityById(
                        FileRepository.getFirstTypeSnapshot(),
                        entity
                    )?.let { tipEntity = it }
                }
                updateTipVisibility(true)
            }
            return
        }

        if (isDocumentLoaded) {
            return
        }

        AppOpenTracker.logEvent(i_2.k("",""))
        AppOpenTracker.logEventOnce(i_2.k("",""))

        if (!IntentUtils.isAndroid11OrLater() && !(this@OfficeReaderActivity).let { ContextExtensions.isTablet(it) }) {
            getHandler().postDelayed(startRunnable, 500L)
            permissionLauncher2.launch(
                arrayOf(
                    i_2.k("",""),
                    i_2.k("","")
                )
            )
            if (isVariantB()) {
                AppOpenTracker2.logShareStart()
            }
            return
        }

        if (BillingConfigImpl.isPremiumUser()) {
            executeReaderTask()
        } else if (BillingConfigImpl.isRewardEnabled() && BillingConfigImpl.isRewardAvailable()) {
            RewardAdRegistry.RewardAdUtils.checkEligibility(
                OfficeReaderActionHandler(this, 2)
            )
        } else {
            executeReaderTask()
        }
    }

    fun showPageJumpDialog(fileType: Int, fromMenu: Boolean) {
        val pageCount = when (fileType) {
            0 -> {
                val v = documentControl?.view
                if (v is Word) {
                    var count = v.pageCount
                    if (!isShowView) count = 1
                    count
                } else {
                    1
                }
            }
            1 -> {
                val v = documentControl?.view
                if (v is Presentation) {
                    v.slideCount
                } else {
                    1
                }
            }
            else -> 1
        }

        if (pageCount <= 1) return

        val evtName = if (isClosing2) i_2.k("", "") else i_2.k("", "")
        AnalyticsLogger.logPageJumpEvent(
            this,
            previewEntity2,
            fromMenu,
            evtName
        )
        val existing = pageDialog
        if (existing != null) {
            existing.show()
            return
        }
        val dialog = GoToPageDialog(
            this,
            pageCount
        ).apply {
            onJumpListener = object : GoToPageDialog.Listener {
                override fun onPageSelected(page: Int) {

                    AnalyticsLogger.logPageJumpSelected(
                        this@OfficeReaderActivity,
                        previewEntity2,
                        fromMenu
                    )
                    when (fileType) {
                        0 -> {
                            val v = documentControl?.view
                            if (v is Word) {
                                hideBanner()
                                v.gotoPage(page)
                            }
                        }
                        1 -> {
                            val v = documentControl?.view
                            if (v is Presentation) {
                                val t = v.printMode
                                try {
                                    val model = t.pageListView.model
                                    if (page > model.total || page <= 0) {
                                        val jumpDialog = pageDialog
                                        if (jumpDialog != null) {
                                            model.total
                                            jumpDialog.showPageError()
                                        }
                                        ReaderUtils.logDebug("OfficeReaderActivity page not enough, current page = " + model.total)
                                        return
                                    }
                                    hideBanner()
                                    val pageView = t.pageListView
                                    pageView.setCurrentPageNumber(page)
                                    pageView.requestLayout()

                                } catch (ex: Exception) {
                                    Logger2.logError(ex.toString())
                                }
                            }
                        }
                    }
                    pageDialog?.cancel()
                }

                override fun onCancel() {

                    AnalyticsLogger.logPageJumpCancel(
                        this@OfficeReaderActivity,
                        previewEntity2,
                        fromMenu
                    )
                }
            }
        }
        dialog.show()
        pageDialog = dialog
    }

    var isPreviewMode = false
    val readOnlyMode: Boolean = false
    var isVisibleToUser = false


    var adHelper: RenameDialog2? = null
    var dialogStyle = 0
    var isFlipping = false
    var guideShown = false

    fun updateLoadingState() {
        // Progress is shown only when the loading config asks for it. The page label becomes
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (LoadingConfig.Holder.instance.showProgress) {
            progressView?.visibility = View.VISIBLE
            pageLabel?.visibility = View.INVISIBLE
        }
    }

    override fun getAppLabel(): String = getString(R.string.text_preview_mode)

    var mainController: GuideOverlay? = null

    fun resetDocumentView() {
        documentControl?.actionEvent(805306369, 0)
        setTopBarVisible(false)
        updatePreviewFlag(false)
        updateSingleScreenFit()
        if (isFlipping) {
            updateTipVisibility(true)
        }
        val control = documentControl ?: return
        val view = control.view ?: return
        // Only the low byte of documentType is compared, so 256 would also match 0 here.
        if (documentType.toByte() == 0.toByte() && view is Word) {
            setPageCount(view.pageCount, false)
        }
    }

    var documentControl: OfficeController? = null
    var documentType = 0
    var menuHelper: FileOptionsDialog? = null

    fun showMenuDialog() {
        previewEntity2?.let {
            // The dialog is built once with the entity it had then. Later calls only re-show it.
            if (menuHelper == null) {
                val dialog = FileOptionsDialog(this, it, documentType, ActivityHolder(this, this))
                dialog.listener = this
                dialog.show()

                AnalyticsLogger.logEvent(
                    this,
                    kotlin.collections.i_2.k("LmkIdwdtN3Jl", "e0cIh2dx"),
                    kotlin.collections.i_2.k("LmkIdzVvKmUrcztvdw==", "pcmg3SBt"),
                    AnalyticsLogger.buildParams(previewEntity2)
                )
                menuHelper = dialog
            } else {
                menuHelper?.show()
            }
        }

        // A null view falls to the else branch and gives 0. A Word view reports its full page
        // count only when updateSingleScreenFit() returns true, and 1 otherwise.
        val pageCount: Int = documentControl?.view.let { view ->
            when {
                view is Word -> if (updateSingleScreenFit()) view.getPageCount() else 1
                view is Presentation -> view.getSlideCount()
                else -> 0
            }
        }

        menuHelper?.let { helper ->
            helper.openButton?.let { button ->
                button.visibility = if (pageCount > 1) View.VISIBLE else View.GONE
                helper.updateDividerVisibility()
                if (pageCount > 1) {
                    AnalyticsLogger.logEvent(
                        helper.getContext(),
                        kotlin.collections.i_2.k("ImlVdwptA3Jl", "lnrJjplP"),
                        kotlin.collections.i_2.k("ImlVdzhvHmU-cARnNV8GaDt3", "ONKvOnUx"),
                        AnalyticsLogger.buildParams(helper.entity)
                    )
                }
            }
        }
    }

    fun isReadOnly(): Boolean {
        return readOnlyMode
    }


    fun renameDocument(newName: String) {
        // Without an entity, renaming does nothing.
        val currentEntity = previewEntity2 ?: return

        val renameResult = PdfFileHelper.renameFile(
            this,
            File(currentEntity.path),
            newName,
            getStatusBarOffset()
        )

        val newFile = renameResult[0] as? File
        val status = renameResult[1] as Int

        // Success needs status 1 and a new file that really exists. Anything else keeps the rename
        // dialog open and refreshes it.
        if (status == 1 && newFile != null && newFile.exists()) {
            if (renameDialog?.isShowing == true) {
                renameDialog?.cancel()
            }

            // The date is read back from the file after setting it, so the entity holds whatever
            // time the file system actually stored.
            newFile.setLastModified(System.currentTimeMillis())
            val oldPath = currentEntity.path
            val newPath = newFile.path
            currentEntity.path = newPath
            currentEntity.name = newName
            currentEntity.date = newFile.lastModified()

            // Only the path before the first rename is kept. Later renames never overwrite it.
            if (currentEntity.preRenamePath.isNullOrEmpty()) {
                currentEntity.preRenamePath = oldPath
            }

            filePath = newPath
            fileName = newName
            // The controller is pointed at the new path so later file operations do not use the
            // old one.
            documentControl?.setFilePath(newPath)
            PathFilter.addIgnoredPaths(newPath)

            FileRepository.updatePreviewWithCallback(currentEntity, null)
            PdfFileHelper.removePreviewEntity(this, currentEntity)

            EventBus.getDefault().post(
                ReaderEvent().apply {
                    renamed = true
                    entity = currentEntity
                }
            )
            ReaderPdfApplication.getInstance().fileListChanged.postValue(true)

            EventLogger.logEvent(
                this,
                kotlin.collections.i_2.k("LmkIdwdtN3Jl", "Jz0rB3MY"),
                kotlin.collections.i_2.k("LmkIdzVvKmUrcjZuFW0gXzFvOGU=", "Qre0T53L"),
                getTypeKey(),
                false
            )
        } else {
            renameDialog?.refresh()
        }
    }

    var pageLabel: TextView? = null
    var progressView: ProgressView? = null
    var fileTitle: String? = null
    var closeGuideIcon: ImageView? = null

    // --- Guide State ---
    var bottomGroup2: Group? = null
    var guideMask: View? = null
    var currentAnimator: AnimatorSet? = null
    var overlayView: View? = null
    var guideCloseView: View? = null
    var hideAnimator: ValueAnimator? = null



    fun showNextGuide() {
        // A guide is never started while the activity is hidden, while a guide animation is still
        // running, or while closing with the guide dialog up. The queue is left untouched in those
        // cases.
        if (!isVisibleToUser) return
        if (currentAnimator?.isRunning == true) return
        if (isClosing2 && animationListener?.isShowing == true) return

        // poll() removes the head of the queue, so each call consumes exactly one guide. An empty
        // queue yields null, which falls to the else branch and shows nothing.
        when (guideQueue.poll()) {
            PreviewGuideType.Word2PDFGuide -> {
                // Word2PDF guide: show the bottom bar
                PrefsHelper.putBoolean(this, "preview_docx2pdf_guide_show_in_159", false)
                bottomGroup2?.visibility = View.VISIBLE
                guideMask?.visibility = View.VISIBLE
            }

            PreviewGuideType.ReflowOpen -> {
                fun addLayoutListener() {
                    moreButton.viewTreeObserver?.addOnGlobalLayoutListener(
                        ReflowGuideLayoutListener(this@OfficeReaderActivity, moreButton)
                    )
                }
                addLayoutListener()
            }

            PreviewGuideType.ReflowInquiry -> {
                // While closing, the reader-mode guide is dropped and the next queued guide is
                // tried instead. The recursion ends because every call polls one element.
                if (isClosing2) {
                    showNextGuide()
                    return
                }
                // A ViewStub can be inflated only once, so a non-null overlay means this guide is
                // already on screen.
                if (overlayView != null) return

                try {
                    val stub = loadingStub
                    val view = stub.inflate() ?: return
                    guideCloseView = view.findViewById(R.id.audioback)
                    val leftArrow = view.findViewById<View>(R.id.audio_play_el)
                    leftArrow.setOnClickListener(pageListener)
                    view.findViewById<View>(R.id.audio_dot_left).setOnClickListener(pageListener)
                    view.findViewById<View>(R.id.audio_dot_right).setOnClickListener(pageListener)
                    moreButton.post {
                        // The guide overlay inflated here is the pointer placed under the more button.
                        val offset = overlayView
                        if (offset != null) {
                            val layoutParams = offset.layoutParams as ConstraintLayout.LayoutParams
                            val rtl = ContextExtensions.isRtl(this@OfficeReaderActivity)
                            val imageView = moreButton
                            // The margin centres the pointer under the icon. With LTR, a 1000 px
                            // container, an icon at left 800 and 100 wide, and a 40 px pointer, the margin
                            // is 1000 - 800 - 50 - 20 = 130. With RTL, the end edge is on the left, so an
                            // icon at left 100 gives 100 + 50 - 20 = 130.
                            layoutParams.marginEnd = if (rtl) {
                                imageView.left + imageView.width / 2 - offset.width / 2
                            } else {
                                containerView.width - imageView.left - imageView.width / 2 - offset.width / 2
                            }
                            offset.layoutParams = layoutParams
                        }
                    }

                    EventLogger.logEvent(
                        this@OfficeReaderActivity,
                        kotlin.collections.i_2.k("A2kTdw==", "wluvRcEH"),
                        kotlin.collections.i_2.k("ImlVdwpyCWYNbxJfMXNr", "oblFnUTK"),
                        "${getOpenSourceLabel()}_word",
                        false
                    )

                    val arrowHeight = view.getResources().getDimensionPixelSize(R.dimen.guide_dialog_tx)
                    // The keyframes run 0 → -1 → 0 → 1 → 0 with linear timing. Over 1500 ms each
                    // of the four legs takes 375 ms. The listener gets arrowHeight along with the
                    // view.
                    val animator = ValueAnimator.ofFloat(0.0f, -1.0f, 0.0f, 1.0f, 0.0f)
                    animator.addUpdateListener(TranslationYUpdateListener(view, arrowHeight))
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 1500L
                    animator.start()

                    // Stored so the overlay check above stops a second inflate.
                    hideAnimator = animator
                    overlayView = view
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            PreviewGuideType.AIGuide -> closeGuideIcon?.let { icon ->
                icon.viewTreeObserver?.addOnGlobalLayoutListener(
                    GuideImageLayoutListener(this, icon)
                )
            }

            PreviewGuideType.WordPrint -> favoriteButton.viewTreeObserver?.addOnGlobalLayoutListener(
                PrintGuideLayoutListener(this)
            )

            PreviewGuideType.ReflowMigrateTip -> {
                // This guide is consumed without trying the next one. The rest of the queue waits
                // for a later call.
                if (!moreButton.isVisible) {
                    return
                }

                // The flag is written false right after showing, so this guide appears at most
                // once.
                if (PrefsHelper.isEnabled(this, 120, "reflow_migrate_show_in_201")) {
                    if (isFinishingOrDestroyed()) return

                    val stub = guideStub
                    // The stub is inflated only while mainController is still null.
                    if (stub != null && mainController == null) {
                        stub.setOnInflateListener(ReaderStubInflateListener(this))
                        guideStub?.let { ViewUtils.inflateStub(it) }
                    }

                    EventLogger.logEvent(
                        this,
                        kotlin.collections.i_2.k("LmkIdw==", "K0qdl1S4"),
                        kotlin.collections.i_2.k("HGkfd2dyLWZbbxBfWmlYdA5zAG93", "z8jz8Hid"),
                        "word_" + if (isInversionEnabled()) kotlin.collections.i_2.k("OW4=", "8lV7AotE")
                        else kotlin.collections.i_2.k("O2Zm", "jhdcUs3u"),
                        false
                    )
                    mainController?.show(moreButton)
                    PrefsHelper.putBoolean(this, "reflow_migrate_show_in_201", false)
                    // Once the reflow guide shows, every remaining queued guide is discarded.
                    guideQueue.clear()
                } else {
                    // When the reflow guide is disabled, the next queued guide is tried
                    // immediately.
                    showNextGuide()
                }
            }

            else -> {}
        }
    }





    lateinit var moreButton: AppCompatImageView
    lateinit var loadingStub: ViewStub
    var lottieView: LottieAnimationView? = null
    lateinit var messageText: TextView
    lateinit var favoriteButton: AppCompatImageView

    var isStarted = false
    var isChanged = false

    var documentHelper: DocumentHelper? = null
    val pageListener = GuideClickListener(this)

    val isClosing = AtomicBoolean(false)

    @JvmField
    var contentContainer: FrameLayout? = null

    fun onConvertError(code: Int, e: Throwable) {
        // The error is handed to the activity handler rather than handled on the calling thread.
        getHandler().post(ErrorRunnable(code, 4, this, e))
    }

    /**
     * Returns 1 and defers the follow-up action to the decor view while closing, and 0 otherwise.
     */
    fun dismissOverlayIfShown(): Byte {
        if (isClosing2) {
            // The delayed action runnable's kind 1, copied: the top bar comes back without animating.
            window?.decorView?.post { animDuration = 0; setTopBarVisible(true) }
            return 1
        }
        return 0
    }

    var isFullscreen = false
    lateinit var actionLottieView: LottieAnimationView
    var isSearchOpen = false
    var hasPendingLayout = false
    var guideOverlay: GuideOverlay? = null
    lateinit var bottomBar: LinearLayout
    var fileOptionsDialog: FileOptionsDialog? = null
    lateinit var searchContainer: View
    lateinit var searchInput: EditText
    lateinit var backButton: AppCompatImageView
    lateinit var searchPrevButton: AppCompatImageView
    var isCreated = false
    lateinit var menuButton: AppCompatImageView
    var isWindowFocused = false
    var previewAiGuideView: PreviewAIGuideView? = null
    var dialogHolder: ReaderEditOverlay? = null
    var bottomView: View? = null
    var nextButton: View? = null
    lateinit var guideContainer: View
    lateinit var backButton2: AppCompatImageView
    lateinit var bookmarkButton: AppCompatImageView
    lateinit var containerLayout: FrameLayout
    var fadeAnimator2: ObjectAnimator? = null
    var isPageResumed = false
    @JvmField
    var loadingAnimation: LottieAnimationView? = null
    var guidesQueued = false
    var exitDialog: MessageDialog? = null
    @JvmField
    var previewEntity2: PdfPreviewEntity? = null
    @set:JvmName("assignContentView")
    var contentView: View? = null
    var filePath2: String? = null
    lateinit var viewModel: Lazy<*>
    lateinit var actionDispatcher: ReaderStartupRunnable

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
        // The document frame, under the name the document-view steps use.
        documentContainer = findViewById(R.id.main_container)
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
        blockingView = findViewById(R.id.office_blocking_view)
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
        // The blur transformation depends on the API level: RenderEffectBlur on 31 and above,
        // RenderScriptBlur below.
        banner.c(rootLayout,
                    if (Build.VERSION.SDK_INT >= 31) RenderEffectBlur()
                    else RenderScriptBlur(this)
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
        // The same views under the names that the other steps of the reader use.
        containerView = documentContainer
        thumbnailRecycler = pageRecycler
        currentPageText = pageNumberView
        totalPageText = pageNumberText
        pageSeparatorText = findViewById(R.id.divider)
        pageHintLayout = findViewById(R.id.page_info_layout)
        pageInfoBackground = findViewById(R.id.page_info_bg)
        pageTipText = findViewById(R.id.page_tip_text)
        searchNavGroup = findViewById(R.id.search_nav_group)
        controlsGroup = findViewById(R.id.controls_group)
        backIcon = backButton2
        bookmarkIcon = bookmarkButton
        tipStub = findViewById(R.id.tip_stub)

        // Each handler gets this activity and an int that picks its action. The view is skipped
        // when the layout lacks it.
        loadingAnimation?.let { view ->
            view.setOnViewClick(OfficeReaderActionHandler(this, 1))
        }

        animatedIcon?.let { view ->
            view.setOnViewClick(ActionDispatcher4(this, 29))
        }

        guideMask?.let { view ->
            view.setOnViewClick { onBackClick() } // copied from app.ui.ActionHandler kind 26, which stays out of the build
        }

        closeMask?.let { view ->
            view.setOnViewClick(OfficeMaskClickHandler(this, 1))
        }

        dimView?.let { view ->
            view.setOnViewClick(OfficeViewClickHandler(this, 1))
        }

        // Closing the Word-to-PDF guide hides its bottom group and mask before hideGuide runs.
        word2PdfGuideView?.onCloseClickListener = object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                bottomGroup2?.visibility = View.GONE
                guideMask?.visibility = View.GONE
                showNextGuide()
            }
        }

        closeGuideIcon?.let { view ->
            view.setOnViewClick(OfficeReaderActionHandler2(this, 1))
        }

        if (VersionExtensions.isAtLeastApi(23)) {
            // Window insets are only handled on API 23 and above.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, OfficeWindowInsetsListener(this))
        }

        contentView?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ScreenUtils.statusBarHeight(this@OfficeReaderActivity)
            }
            contentView?.layoutParams = layoutParams
        }

        val backButton3: View = findViewById<View>(R.id.back_button)
        backButton3.setOnViewClick {
            onOpenSearchClicked2()
        }

        // Consumes clicks so they don't reach the views below.
        containerLayout.setOnClickListener {
        }
        actionLottieView.setOnClickListener { view ->
            view.isVisible = false
            reflowGuideView?.isVisible = true
        }
        val openReflowView = findViewById<TextView>(R.id.tv_open_reflow)
        openReflowView.paintFlags = openReflowView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        openReflowView.setOnViewClick {
            onReflowOpenClicked()
        }
        backButton2.setOnViewClick {
            onWordBackClicked2()
        }
        bookmarkButton.setOnViewClick {
            onBookmarkClicked()
        }
        moreButton.setOnViewClick {
            onMoreClicked()
        }

        favoriteButton.setOnViewClick {
            onFavoriteClicked()
        }

        searchContainer.setOnClickListener {
        }
        backButton.setOnViewClick {
            onSearchBackClicked()
        }

        searchInput.hint = " " + getString(2131953267)

        searchInput.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (isPaused) {
                    return
                }
                if (editable == null || editable.length == 0) {
                    setControlsVisible(false)
                    backButton.visibility = View.GONE
                } else {
                    backButton.visibility = View.VISIBLE
                }
            }
        })
        searchInput.setOnEditorActionListener(ReaderSearchEditorListener(this))
        searchPrevButton.setOnClickListener {
            onPrevClicked()
        }

        menuButton.setOnClickListener {
            onMenuClicked()
        }
        guideContainer.setOnViewClick {
            onCancelClicked()
        }

        val layoutHelper = layoutHelper


        layoutHelper.callbackTask = object : BackgroundTaskHelper.CallbackTask {
            var animator: ValueAnimator? = null

            override fun run() {
                if (!isDestroyed && reflowGuideView != null) {
                    reflowGuideView?.setGotobarShown(true)
                    reflowGuideView?.let { animator = ReflowHelper.playReflowGuidePulseAnimation(it) }
                }
            }

            override fun onCancel(task: BackgroundTaskHelper.CallbackTask?) {
                task?.let { animator?.cancel() }
                reflowGuideView?.setGotobarShown(false)
                moreButton.callOnClick()
            }
        }
        reflowGuideView?.setOnReflowClickListener(object :
            ReflowOpenGuideView.OnReflowClickListener {
            override fun onOpenReflow() {
                openReflowMode()
                EventLogger.logEvent(
                    this@OfficeReaderActivity,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    false
                )
            }

            override fun onMoreClick() {
                moreButton.callOnClick()
            }
        })

        previewAiGuideView?.setOnAIAssistantClickListener(object :
            PreviewAIGuideView.OnAIAssistantClickListener {
            override fun onAiAskClicked() {
                if (isSupportDoc()) {
                    askAiAboutPage(
                        602,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                hideViewFromPreview(this@OfficeReaderActivity)
            }

            override fun onAiGuideDismissed() {
                hideViewFromPreview(this@OfficeReaderActivity)
                openReflowMode()
            }
        })


        dialogHolder?.owner = OfficeFindDelegate(this@OfficeReaderActivity)
        nextButton?.let {
            it.setOnViewClick {
                openOfficeFind()
            }
        }
        bottomView?.let {
            it.setOnViewClick {
            }
        }

        if (VersionExtensions.isApiAtLeast(35)) {

            val decorView = window.decorView

            ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                val orientation: Int = getResources().getConfiguration().orientation
                val bottomInset: Int = systemBars.bottom
                if (orientation == 2) {
                    view.setPadding(systemBars.left, 0, systemBars.right, bottomInset)
                } else {
                    view.setPadding(0, 0, 0, bottomInset)
                }


                windowInsets
            }
        }

    }

    fun showConfirmDialog(onConfirmClick: () -> Unit) {
        if (exitDialog == null) {
            exitDialog = MessageDialog(
                this,
                getResources().getString(R.string.tip_file_read_error),
                getResources().getString(R.string.dialog_confirm_title)
            )
        }
        if (exitDialog == null || exitDialog!!.isShowing) {
            return
        }
        if (exitDialog != null) {
            exitDialog!!.helpCallbackView = Action {
                onConfirmClick.invoke()
            }
        }
        exitDialog?.show()
    }

    override fun setFindBackForwardState(enabled: Boolean) {
        ReaderUtils.logMessage(LOG_TAG, "setFindBackForwardState false")
    }

    override fun onBindViews() {
        BillingConfigImpl.getPurchaseState().observe(this) { onBillingStateChanged(it) }
    }

    fun scheduleHideGuide() {
        if (!isDestroyed && !isFinishing && !isPaused) {
            DebugLog.log(i_2.k("", ""))
            val handler = getMainHandler()
            val task = hideGuideTask
            handler.removeCallbacks(task)
            getMainHandler().postDelayed(task, 2000L)
            showControls()
        }
    }

    fun requestOrientation(orientation: Int?) {
        OrientationUtils.prepare(this)
        getRotationObserver().rotate(orientation, RotationListener(this))
    }

    fun showThrottledToast() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 2500L) {
            lastClickTime = currentTime
            ToastHelper.showToastAtOffset(
                this@OfficeReaderActivity,
                getString(R.string.file_process_failed),
                false,
                null,
                getStatusBarOffset()
            )
        }
    }

    override fun showTextDialog(message: String?) {
        if (!isFinishing && message != null && message.length != 0) {
            if (isClosing2) {
                return
            }
            LinkTextDialog(this, message) {
                exitToFolderOrHome()
            }.show()
        }
    }

    fun exitToFolderOrHome() {
        AppExecutors.get().executor.execute(BackgroundTask(3))
        if (FileUtils.isFontFile(this.filePath)) {
            finish()
        } else if (this.isOfficeFormat && isFolderPath(this.filePath2)) {
            val parentFolder = parentFolderOf(this.filePath2)
            ReaderFolderActivity.start(this, parentFolder, false, null)
        } else {
            val toolsRouteParm = this.dataHolder.value as ToolsRouteParm?
            val rootFrom = toolsRouteParm?.rootFrom

            if (FileUtils.isFolderRoute(rootFrom)) {
                ReaderFolderActivity.start(this, null, true, null)
            } else if ((this@OfficeReaderActivity.isShareFile || this@OfficeReaderActivity.isOfficeFormat) && !this@OfficeReaderActivity.isBarsHidden) {
                DebugLog.log(
                    i_2.k(
                        "",
                        ""
                    )
                )
                this@OfficeReaderActivity.isBarsHidden = true
                val intent = Intent(this@OfficeReaderActivity, ReaderHomeActivity::class.java)
                intent.putExtra(i_2.k("", ""), this@OfficeReaderActivity.previewEntity2)
                startActivity(intent)
            }
        }
        finish()
    }

    fun showPopupMenu(isPositive: Boolean) {
        this.statusDialog = StatusDialog(this)
        if (isPositive) {
            statusDialog!!.setState(1)
        } else {
            statusDialog!!.setState(0)
        }
        statusDialog!!.listener = object : app.permission.PermissionCallback {
            override fun onCancel() {
                if (!ContextExtensions.hasStoragePermission(this@OfficeReaderActivity) && isPositive) {
                    ToastHelper.showShortToast(
                        this@OfficeReaderActivity,
                        getResources().getString(R.string.permission_denied)
                    )
                    checkPermission()
                }
                if (statusDialog != null) {
                    statusDialog!!.dismiss()
                    statusDialog = null
                }
            }

            override fun onConfirm() {
                ManageStorageHelper.openManageStorageSettings(this@OfficeReaderActivity)
            }
        }
        statusDialog?.show()
    }


    fun getCutoutOffset(): Point? {
        if (Build.VERSION.SDK_INT >= 28) {
            val window = getWindow()
            if (window != null) {
                val rootWindowInsets = window.getDecorView().getRootWindowInsets()
                if (rootWindowInsets != null) {
                    val cutout = rootWindowInsets.getDisplayCutout()
                    if (cutout != null) {
                        val layoutParams = this.bottomBar.getLayoutParams() as ViewGroup.MarginLayoutParams
                        val marginStart = layoutParams.marginStart
                        val topMargin = layoutParams.topMargin
                        val safeInsetTop: Int = cutout.getSafeInsetTop()
                        var left: Int = cutout.getSafeInsetLeft() - marginStart
                        var top = safeInsetTop - topMargin
                        if (left < 0) {
                            left = 0
                        }
                        if (top < 0) {
                            top = 0
                        }
                        return Point(left, top)
                    }
                }
                return null
            }
        }
        return null
    }

    var openFrom: String? = null
    var pageController: PageController? = null
    var aiIconLogged = false
    lateinit var pageNumberText: AppCompatTextView
    lateinit var tipStub: ViewStub
    var titleView: AppCompatTextView? = null
    var readerMenu: ReaderMenuDialog? = null
    var pageCountText: TextView? = null
    var pageIndicatorShown = false
    var viewToggleIcon: AppCompatImageView? = null
    var toolGroup: Group? = null
    var fadeAnimator: ValueAnimator? = null
    var showAnimator: ValueAnimator? = null
    lateinit var adContainer: ViewGroup
    var barHeight = 0
    var prevButton: View? = null
    var savedOrientation = 0
    var levelText: TextView? = null
    var screenCenter: Point? = null
    lateinit var backIcon: AppCompatImageView
    lateinit var bookmarkIcon: AppCompatImageView
    var progressBar: ProgressView? = null
    lateinit var guideGroup: Group
    @JvmField
    var animatedIcon: LottieAnimationView? = null
    var hintIcon: ImageView? = null
    var bannerPresenter: BannerAdPresenter? = null
    var aiIcon: ImageView? = null
    var hasWindowFocus = false
    var bookmarkBadge: View? = null
    var barLayout: ConstraintLayout? = null
    var iconAnimator: ObjectAnimator? = null
    var analyticsSent = false
    @set:JvmName("assignBottomBarVisible")
    var bottomBarVisible = false
    var optionEnabled = false
    var previewInfo: PdfItem? = null
    val handlerLazy: Lazy<*> = lazy { Handler(Looper.getMainLooper()) }
    // The observer and its listener are both bound to this activity instance (copied from app.ui.LazyInitializer kind 24, which stays out of the build).
    val rotationObserverLazy: Lazy<*> = lazy { RotationObserver(this, OfficeReaderActivity.RotationListener(this)) }
    val readerHelperLazy: Lazy<Any?> = lazy { ReaderHelper(this) }
    val toolsLazy: Lazy<Any?> = lazy { ReaderTools(this) }
    val viewModelLazy = viewModels<LanguageViewModel>()
    val previewLogPending = AtomicBoolean(true)
    val hideGuideTask = OfficeReaderTaskRunnable(this, 0)
    val hideTipRunnable3 = TipFadeRunnable(this)

    // Shows the toolbar groups and, once per session, queues the preview guides
    fun showControls() {
        if (guideGroup.visibility != View.VISIBLE) {
            backIcon.visibility = View.VISIBLE
            guideGroup.visibility = View.VISIBLE
            if (isVisibleToUser) {
                animatedIcon?.visibility = View.VISIBLE
            } else {
                animatedIcon?.visibility = View.GONE
            }

            if (BillingConfigImpl.isBillingAvailable() && BillingConfigImpl.isPromotionEnabled() && !BillingConfigImpl.isPremium()) {
                showHintLabel(true)
            } else {
                showHintLabel(false)
            }

            bookmarkIcon.visibility = if (isLoading) View.GONE else View.VISIBLE

            if (!isLoading) {
                val pending = previewLogPending
                if (pending.get()) {
                    pending.set(false)
                    AnalyticsLogger.logPreview(this, previewEntity2)
                }
            }

            if (!isExiting && isVisibleToUser && !guidesQueued) {
                guidesQueued = true
                val guideList = guideQueue
                guideList.clear()

                // AI Assistant guide
                if (isVisibleToUser && PrefsHelper.isRedDotShown(
                        this,
                        78,
                        "preview_ai_assistant_guide_show_in_162"
                    ) &&
                    AdConfigPrefs.isAiAssistantEnabled(this)
                ) {
                    guideList.add(PreviewGuideType.AIGuide)
                }
                // Reflow inquiry guide
                val info = previewInfo
                if (info != null && info.reflowEnabled || ReaderDebugActivity.debugAlpha) {
                    guideList.add(PreviewGuideType.ReflowInquiry)
                }
                // Word2PDF guide
                if (PrefsHelper.isRedDotShown(
                        this,
                        68,
                        "preview_docx2pdf_guide_show_in_159"
                    )
                ) {
                    guideList.add(PreviewGuideType.Word2PDFGuide)
                }
                // Reflow open guide, forced by the debug flag when not already queued
                var reflowOpenQueued = false
                if (isVisibleToUser) {
                    ReaderSettings.getInstance(this)
                    if (PrefsHelper2.getInstance(this).getBoolean(
                            ReaderSettings.KEY_SHOW_REFLOW_GUIDE,
                            true
                        ) && PrefsHelper.getFirstInstallVersion(this) < 65L
                    ) {
                        guideList.add(PreviewGuideType.ReflowOpen)
                        reflowOpenQueued = true
                    }
                }
                if (!reflowOpenQueued && ReaderDebugActivity.debugBeta) {
                    guideList.add(PreviewGuideType.ReflowOpen)
                }
                // Word print guide
                if (guideList.isEmpty() && isVisibleToUser) {
                    val type = fileExtension
                    if (type != null && !type.endsWith(i_2.k("", ""), false) &&
                        PrefsHelper.isRedDotShown(
                            this,
                            109,
                            "word_print_guide_show_in_190"
                        )
                    ) {
                        guideList.add(PreviewGuideType.WordPrint)
                    }
                }
                // Reflow migrate tip
                if (PrefsHelper.isRedDotShown(
                        this,
                        120,
                        "reflow_migrate_show_in_201"
                    ) &&
                    isVisibleToUser
                ) {
                    val type = fileExtension
                    if (type != null && !type.endsWith(i_2.k("", ""), false)
                    ) {
                        guideList.add(PreviewGuideType.ReflowMigrateTip)
                    }
                }
                showNextGuide()
            }
        }

        if (isVisibleToUser && AdConfigPrefs.isAiAssistantEnabled(this)) {
            aiIcon?.visibility = View.VISIBLE
            if (!aiIconLogged) {
                aiIconLogged = true
                AnalyticsTracker.logLaunch()
                EventLogger.logEvent(
                    this,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    getTypeKey(),
                    false
                )
            }
        } else {
            aiIcon?.visibility = View.GONE
        }
    }

    fun getDocumentTypeName(): String {
        return when (documentType) {
            0 -> if (fileExtension.endsWith(i_2.k("", ""), false)) {
                i_2.k("", "")
            } else {
                i_2.k("", "")
            }
            1 -> i_2.k("", "")
            2 -> i_2.k("", "")
            3 -> i_2.k("", "")
            else -> i_2.k("", "")
        }
    }

    // Inflates the tip view on first use and hides it again after two seconds
    fun showTip(text: String?, flag: Boolean, icon: Drawable?) {
        if (tipView2 == null) {
            try {
                tipView2 = tipStub.inflate()
            } catch (_: Exception) {
            }
        }
        if (tipView2 != null) {
            val handler = getMainHandler()
            val hideTip = hideTipRunnable3
            handler.removeCallbacks(hideTip)
            TipViewHelper.bindTip(tipView2, text, flag, icon)
            getMainHandler().postDelayed(hideTip, 2000L)
        }
    }

    fun getTypeKey(): String {
        return when (documentType.toByte().toInt()) {
            0 -> i_2.k("", "")
            1 -> i_2.k("", "")
            2 -> i_2.k("", "")
            else -> i_2.k("", "")
        }
    }

    fun showHintLabel(show: Boolean) {
        if (show) {
            if (isVisibleToUser) {
                hintIcon?.visibility = View.VISIBLE
            } else {
                hintIcon?.visibility = View.GONE
            }
        } else {
            hintIcon?.visibility = View.GONE
        }
    }

    // Refreshes the level buttons and label and logs the selected level
    fun refreshLevelViews() {
        val setting = LevelSetting.Holder.INSTANCE
        val enabled = setting.enabled
        if (enabled) {
            if (enabled) {
                nextButton?.isEnabled = setting.level != 5
                prevButton?.isEnabled = setting.level != 0
            }
            progressBar?.visibility = View.GONE
            levelText?.visibility = View.VISIBLE
            levelText?.text = setting.getLabel()
            val category = i_2.k("", "")
            val action = i_2.k("", "")
            val fileLabel = AnalyticsLogger.getFileLabel(previewEntity2)
            val level = setting.level
            val levelLabel = if (level >= 0 && level < 6) LevelSetting.LABELS[level] else "out of range"
            EventLogger.logEvent(this, category, action, fileLabel + "_" + levelLabel, false)
        }
    }

    override fun isSizeLocked(): Boolean {
        return optionEnabled
    }

    fun isInversionEnabled(): Boolean {
        val inversionType = when (documentType.toByte().toInt()) {
            0 -> if (fileExtension.endsWith(i_2.k("", ""), false)) {
                PrefsHelper.getInt(this, 0, "excel_inversion_type")
            } else {
                PrefsHelper.getInt(this, 0, "word_inversion_type")
            }
            1 -> PrefsHelper.getInt(this, 0, "excel_inversion_type")
            2 -> PrefsHelper.getInt(this, 0, "ppt_inversion_type")
            3 -> PrefsHelper.getInt(this, 0, "pdf_inversion_type")
            else -> PrefsHelper.getInt(this, 0, "txt_inversion_type")
        }
        return inversionType == 2
    }

    fun setReflowEnabled(enabled: Boolean) {
        val info = previewInfo
        if (info != null && info.reflowEnabled != enabled) {
            info.reflowEnabled = enabled
            val entity = previewEntity2
            if (entity != null) {
                ReaderUtils.updateJsonField(info, entity)
                val id = entity.id
                val otherStrOne: String = entity.otherStrOne
                val otherStrTwo: String = entity.otherStrTwo
                PreviewNotifier.notifyUpdated(id, otherStrOne, otherStrTwo)
                PdfPreviewCache.getInstance(this).syncPreviewState(entity)
            }
        }
    }

    override fun getWorkDirectory(): File {
        var externalFilesDir: File? = getExternalFilesDir(null)
        if (externalFilesDir == null) {
            externalFilesDir = filesDir
        }
        return externalFilesDir
    }

    fun getMainHandler(): Handler {
        return handlerLazy.value as Handler
    }

    fun getHandler(): Handler = getMainHandler()

    fun setPageCount(count: Int, flag: Boolean) {
        if (isExiting) {
            handleClosedPageCount()
            return
        }
        onPageChanged(count, flag)
        if (count <= 1) {
            pageIndicatorShown = false
            setBottomBarVisible(true)
        } else {
            pageNumberText.text = count.toString()
            pageCountText?.text = String.format(Locale.ENGLISH, i_2.k("", ""), count)
            updateSingleScreenFit()
        }
        pageController?.setPageCount(count)
    }

    fun executeReaderTask() {
        Logger2.log(i_2.k("", ""))
        AppExecutors.background().execute(OfficeReaderTaskRunnable(this, 2))
    }

    override fun getToolbarHeight(): Int {
        return resources.getDimensionPixelSize(2131165832)
    }

    fun getRotationObserver(): RotationObserver {
        return rotationObserverLazy.value as RotationObserver
    }

    override fun getDefaultTextSetting(): String {
        return i_2.k("", "")
    }

    fun getReaderHelper(): ReaderHelper {
        return readerHelperLazy.value as ReaderHelper
    }

    fun getOpenSourceLabel(): String {
        i_2.k("", "")
        return if (TextUtils.equals(i_2.k("", ""), openFrom)) {
            i_2.k("", "")
        } else if (thirdPartFile) {
            i_2.k("", "")
        } else if (isShareFile) {
            i_2.k("", "")
        } else {
            i_2.k("", "")
        }
    }

    override fun lockSize(enabled: Boolean) {
        optionEnabled = enabled
    }

    fun getLanguageViewModel(): LanguageViewModel {
        return viewModelLazy.value as LanguageViewModel
    }

    override fun getViewBackgroundColor(): Int? {
        return ContextCompat.getColor(this, 2131099799)
    }

    fun getReaderTools(): ReaderTools {
        return toolsLazy.value as ReaderTools
    }

    // Action 7 toggles the bars
    override fun onReaderEvent(action: Byte) {
        if (action.toInt() == 7) {
            if (isSearchBarVisible()) {
                return
            }
            if (!bottomBarVisible) {
                showBars()
            } else {
                EventLogger.logEvent(
                    ReaderPdfApplication.getInstance(),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    getTypeKey(),
                    false
                )
                startSlideAnimators()
            }
        }
    }

    // Top of the reader container below the status bar plus a fixed offset, or -1
    fun getStatusBarOffset(): Int {
        var offset = -1
        try {
            val loc = IntArray(2)
            bottomContainer.getLocationInWindow(loc)
            val top = loc[1] - ScreenUtils.getStatusBarHeight(this)
            if (top >= 0) {
                offset = (top + resources.getDimension(2131165885)).toInt()
            }
        } catch (_: Exception) {
        }
        return offset
    }

    // Hides the bars with the fade animation and, for Word and PPT, the slide animation
    fun startSlideAnimators() {
        if (barLayout != null && bottomBarVisible) {
            if (fadeAnimator == null) {
                fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupFadeAnimator()
            }
            if (showAnimator == null) {
                showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                setupShowAnimator()
            }

            val fade = fadeAnimator
            if (fade != null && fade.isRunning) return
            val show = showAnimator
            if (show != null && show.isRunning) return

            if (requestedOrientation == 1 && !LocaleUtils.isRtlLocale(this)) {
                if (screenCenter == null) {
                    screenCenter = getCutoutOffset()
                }
            } else {
                screenCenter = null
            }

            val layout = barLayout
            barHeight = layout?.height ?: barHeight
            updateTopPadding()
            bottomBarVisible = false

            fadeAnimator?.start()

            val type = documentType
            if (type == 0 || type == 2) {
                showAnimator?.start()
            }

            if (resources.configuration.orientation != 1) {
                adContainer.visibility = View.GONE
            }

            resetWordView()
        }
    }

    lateinit var listMask: View
    var isFileOpened = false
    lateinit var contentLayout: ConstraintLayout
    var interstitialNotShown = false
    lateinit var pageNumberView: AppCompatTextView
    lateinit var hintText: AppCompatTextView
    lateinit var reflowStub: ViewStub
    var pageIndicatorView: TextView? = null
    var titledTextDialog: TitledTextDialog? = null
    var currentPageIndex = 0
    var thumbnailAdapter: ThumbnailAdapter? = null
    var touchPoint: Point? = null
    var searchShown = false
    lateinit var menuIcon: AppCompatImageView
    var guideDisplayed = false
    var messageDialog: MessageDialog? = null
    var isBarVisible = false
    lateinit var pageRecycler: InterceptRecyclerView
    var pageLimit: PdfItem? = null
    var immersionBar: ImmersionBar? = null
    var currentFilePath: String = ""
    var currentFileName: String? = null
    var thumbnailName: String? = null
    val openTimer = ElapsedTimer(0)
    var hasPages = false
    val pendingTask = DelayedTask(this)
    val lifecycleHelper = ReaderStartupRunnable(this, 0)

    override fun openFileFinish(code: Int) {
        if (isFinishingOrDestroyed()) {
            return
        }
        Logger2.log(StringDecoder.decode("", ""))
        PrefsHelper.onFileOpened()
        AppOpenTracker2.logDeskOpen()
        AppOpenTracker2.logShareResume()
        isFileOpened = true
        openTimer.fileLoaded = true
        openTimer.pageRendered = true
        openTimer.tryReport()
        if (!isBarVisible) {
            AppFlags.markOpened()
        }
        DebugLog.log(LOG_TAG, "----openFileFinish $code")
        Logger2.log("OfficeReaderActivity openFileFinish $code")
        AppLogger.getInstance().log("OfficeReaderActivity openFileFinish $code")
        showLoadingAnimation(View.GONE, false)
        val limit = pageLimit
        if (limit != null) {
            // The progress stays until the expected number of pages has been laid out
            val type = documentType.toByte().toInt()
            if (limit.pageCount <= maxPages && type != 1) {
                if (type == 0 && documentControl?.view is Word) {
                    val loadedPages = (documentControl?.view as Word).pageCount
                    val expectedPages = limit.pageCount
                    if (loadedPages >= expectedPages || expectedPages <= 1) {
                        showControls()
                        hideProgressView()
                    }
                } else if (documentType.toByte().toInt() == 2) {
                    if (documentControl?.view is Presentation) {
                        try {
                            val model = (documentControl?.view as Presentation).printMode.pageListView.model
                            val loadedSlides = model.loadedCount()
                            val expectedPages = limit.pageCount
                            if (loadedSlides >= expectedPages || expectedPages <= 1) {
                                showControls()
                                hideProgressView()
                            }
                        } catch (e: Exception) {
                            showControls()
                            hideProgressView()
                        }
                    } else {
                        showControls()
                        hideProgressView()
                    }
                } else {
                    showControls()
                    hideProgressView()
                }
            } else {
                showControls()
                hideProgressView()
            }
            if (limit.pageCount <= 1) {
                showGuideHint()
            }
        } else {
            showControls()
            hideProgressView()
            showGuideHint()
        }

        if (StringDecoder.decode("", "") == filePath) {
            getHandler().postDelayed(ReaderStartupRunnable(this, 3), 2000L)
        } else {
            interstitialNotShown = !AdLoadGate.loadAd(this, null, 3, true)
        }

        val openCount = ReaderPrefs.getOpenCount(this)
        if (openCount < 2) {
            ReaderPrefs.setOpenCount(this, openCount + 1)
        }
        thumbnailName = if (TextUtils.isEmpty(currentFileName)) {
            ThumbnailFiles.createUniqueDir(this, System.currentTimeMillis().toString())
        } else {
            ThumbnailFiles.createUniqueDir(this, currentFileName!!)
        }

        getSettings().setListener(ThumbnailRequester { position, width, height, callback, onLoadListener, isExternal ->
            // The page strip's thumbnails: rendered from the document view, saved, and handed on through the activity's handler.
            val startTime = this
            val hostView = startTime.documentControl?.view
            var thumbnailBitmap: Bitmap? = null
            if (startTime.isFinishing || startTime.isDestroyed || hostView == null) {
                kotlin.collections.i_2.k("IGhFbTduDWls", "Q6zmgzgZ")
                return@ThumbnailRequester
            }
            try {
                if (TextUtils.isEmpty(startTime.thumbnailName) || !ThumbnailFiles.thumbnailExists(position, startTime.thumbnailName!!)) {
                    if (hostView is Word) {
                        thumbnailBitmap = hostView.pageToBitmap(position + 1)
                    } else if (hostView is Presentation) {
                        val pgPrintMode: PGPrintMode = hostView.printMode
                        val slide = pgPrintMode.model.getSlide(position)
                        if (slide != null) {
                            SlideRenderer.getInstance()
                            thumbnailBitmap = SlideRenderer.drawSlide(pgPrintMode.model, pgPrintMode.control, slide, 0.3f, true)
                        }
                    }
                    if (!startTime.cacheService.cancelled.get()) {
                        if (thumbnailBitmap != null) {
                            try {
                                ThumbnailFiles.saveBitmap(startTime.thumbnailName!!, thumbnailBitmap, position)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            startTime.handler.post(FocusChangeListener(callback, position, thumbnailBitmap, onLoadListener, isExternal, 1))
                        }
                    }
                }
            } catch (e: Exception) {
                onLoadListener.onError(e)
            }
        })

        val view = documentControl?.view
        if (view != null) {
            toolbarContainer.addView(view, LinearLayout.LayoutParams(-1, -1))
            var showIndicator = false
            when (documentType.toByte().toInt()) {
                0 -> {
                    if (view is Word) {
                        if (currentFilePath.endsWith(StringDecoder.decode("", ""), false)) {
                            fileType = Placement.PlacementBanner
                        } else {
                            fileType = Placement.PlacementPaywall
                        }
                        updateWordMode(PrefsHelper.getInt(this, 0, StringDecoder.decode("", "")))
                        if (!isBarVisible) {
                            AnalyticsLogger.logDocumentOpen(this, StringDecoder.decode("", ""))
                        }
                        setupThumbnails()
                        pageRecycler.visibility = View.VISIBLE
                        listMask.visibility = View.VISIBLE
                        hintText.text = currentFileName
                        scheduleHideGuide()
                        setBottomBarVisible(true)
                    }
                }
                1 -> {
                    fileType = Placement.PlacementBanner
                    bottomBar.setPadding(
                        resources.getDimensionPixelSize(2131165719), 0,
                        resources.getDimensionPixelSize(2131165719), 0
                    )
                    val set = ConstraintSet()
                    set.clone(contentLayout)
                    set.getConstraint(R.id.ll_search_bar).layout.horizontalBias = 0.5f
                    set.applyTo(contentLayout)
                    isFullscreen = false
                    hintText.text = currentFileName
                    scheduleHideGuide()
                    setBottomBarVisible(true)
                }
                2 -> {
                    if (view is Presentation) {
                        fileType = Placement.PlacementSettings
                        updateWordMode(PrefsHelper.getInt(this, 3, StringDecoder.decode("", "")))
                        if (!isBarVisible) {
                            AnalyticsLogger.logDocumentOpen(this, StringDecoder.decode("", ""))
                        }
                        setupThumbnails()
                        pageRecycler.visibility = View.VISIBLE
                        listMask.visibility = View.VISIBLE
                        try {
                            val model = (documentControl?.view as Presentation).printMode.pageListView.model
                            if (model.total <= 1) {
                                onPageChanged(1, true)
                            } else {
                                pageNumberView.text = Math.min(view.currentIndex + 1, pageCount).toString()
                                pageAdapter?.selectPage(Math.min(view.currentIndex + 1, pageCount))
                                onPageChanged(model.loadedCount(), true)
                                pageNumberText.text = model.total.toString()
                                showIndicator = true
                            }
                            isFullscreen = showIndicator
                        } catch (e: Exception) {
                            isFullscreen = false
                        }
                        hintText.text = currentFileName
                        scheduleHideGuide()
                        setBottomBarVisible(true)
                    }
                }
                else -> setBottomBarVisible(false)
            }

            if (documentControl?.view is Word) {
                (documentControl?.view as Word).setOnReflowStateCallBack(this)
                (documentControl?.view as Word).setListener(object : Word.ScrollStateListener {
                    override fun onIndicatorToggle(visible: Boolean) {
                        if (!bottomBarVisible) {
                            setBottomBarVisible(visible)
                        }
                    }

                    override fun onScrollStateChanged(scrolling: Boolean) {
                        if (scrolling) {
                            if (!isFullscreen) {
                                guideLayout?.visibility = View.GONE
                                hasPendingLayout = false
                            } else {
                                if (guideLayout == null) {
                                    if (hasPages) {
                                        hasPages = false
                                        getHandler().removeCallbacks(pendingTask)
                                    }
                                    try {
                                        val layout = reflowStub.inflate() as ConstraintLayout
                                        guideLayout = layout
                                        val indicator = layout.findViewById<TextView>(2131364403)
                                        pageIndicatorView = indicator
                                        if (indicator != null) {
                                            indicator.text = String.format(
                                                Locale.ENGLISH,
                                                StringDecoder.decode("", ""),
                                                currentPageIndex
                                            )
                                        }
                                        val countText = layout.findViewById<TextView>(2131364424)
                                        pageCountText = countText
                                        if (pageCount > 0 && countText != null) {
                                            countText.text = String.format(
                                                Locale.ENGLISH,
                                                StringDecoder.decode("", ""),
                                                pageCount
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                val layout = guideLayout
                                if (layout != null && layout.visibility != View.VISIBLE) {
                                    layout.alpha = 1.0f
                                    layout.visibility = View.VISIBLE
                                }
                                val handler = getHandler()
                                handler.removeCallbacks(lifecycleHelper)
                                getHandler().postDelayed(lifecycleHelper, 200L)
                                if (!hasPendingLayout) {
                                    hasPendingLayout = true
                                    updateToolbarVisibility()
                                }
                            }
                        } else {
                            hideGuideContainer()
                        }
                    }
                })
            }
        }
    }

    fun hideGuideContainer() {
        if (hasPendingLayout) {
            hasPendingLayout = false
            updateToolbarVisibility()
        }
        val layout = guideLayout
        if (layout != null && layout.visibility != View.GONE) {
            layout.alpha = 1.0f
            layout.animate().alpha(0.0f).setDuration(100L).setListener(HideOnAnimationEnd(layout)).start()
        }
    }

    override fun onDialogShown() {
    }

    override fun onDialogDismissed() {
        runCatching {
            if (isSearchBarVisible()) {
                submitPassword(searchInput.text.toString())
            }
        }
    }

    fun hideKeyboard() {
        val manager = getSystemService(StringDecoder.decode("", "")) as? InputMethodManager
        manager?.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }

    var scrollState: ThumbEntity? = null

    lateinit var documentContainer: InterceptTouchFrameLayout
    var isDocLoaded = false
    var isKeepScreenOn = false
    var isRestoring = false
    @JvmField
    var lastWriteTime: Long = 0
    var isSaveNeeded: Boolean = false

    val rewardDialog: Lazy<RewardVideoAdsDialog> = lazy { RewardVideoAdsDialog(this, 1) }
    var tipPending: Boolean = false
    @get:JvmName("measuredToolbarHeight")
    var toolbarHeight = 0
    var wordScrollMode: Byte = 0
    var isBannerShown: Boolean = false
    var guideView: View? = null
    var readerPanel: ReaderPanel? = null
    var hasShownTip = false
    var pendingPage = 0
    var retryCount = 0

    override fun onPageSelected(page: Int) {
        // Pages are 1-based, so anything outside 1..pageCount is ignored; while pageCount is still
        // 0 every jump is dropped.
        if (page !in 1..pageCount) return

        // The tip event is logged and tipPending cleared before the page-count check below, so
        // this happens even when the jump itself returns early.
        if (tipPending && !isBarVisible) {
            tipPending = false
            when (documentType) {
                0 -> AnalyticsLogger.logEvent(this, kotlin.collections.i_2.k("L28fZA==", "MlmwGoH0"))
                2 -> AnalyticsLogger.logEvent(this, kotlin.collections.i_2.k("KHB0", "YSQksiFe"))
            }
        }

        // Word documents count their pages only in fullscreen mode
        val maxPage = when (documentType) {
            0 -> (documentControl?.view as? Word)?.pageCount?.takeIf { isFullscreen } ?: 1
            2 -> (documentControl?.view as? Presentation)?.slideCount ?: 1
            else -> 1
        }

        // With one page, or with no control or view available, maxPage stays 1 and nothing moves.
        if (maxPage <= 1) return

        when (documentType) {
            0 -> {
                val controller = documentControl
                val wordView = documentControl?.view as? Word
                if (wordView != null) {
                    // The banner is hidden only when a jump actually happens; hideBanner also sets
                    // isSaveNeeded, which finish later logs.
                    hideBanner()
                    wordView.showPage(page)
                }
            }

            2 -> {
                val controller = documentControl
                val presentationView = documentControl?.view as? Presentation
                if (presentationView != null) {
                    val presentationControl: PGPrintMode = presentationView.printMode
                    try {
                        // The page list model's total is checked as well as slideCount. A model
                        // that is not a PageModel throws here, and the catch below only logs it.
                        if (page <= presentationControl.pageListView.model.total) {
                            hideBanner()
                            val slideShow: APageListView = presentationControl.pageListView
                            // The page number is set first and requestLayout then lays the list
                            // out again at that page.
                            slideShow.setCurrentPageNumber(page)
                            slideShow.requestLayout()
                        }
                    } catch (e: Exception) {
                        Logger2.log(e.toString())
                    }
                }
            }
        }
    }


    fun scheduleUiTask() {
        runOnUiThread(OfficeReaderTaskRunnable(this, 1))
    }

    override fun close() {

    }


    /**
     * resetOverlay cancels and clears hideAnimator again; since it is already null by then, that
     * second step does nothing.
     */
    fun cancelHideAnimator() {
        hideAnimator?.takeIf { it.isRunning }?.cancel()
        hideAnimator = null
        resetOverlay()
    }

    fun resetOverlay() {
        showControls()
        hideAnimator?.takeIf { it.isRunning }?.cancel()
        hideAnimator = null
        // After hiding, the reference is dropped, so a later reset leaves the same view alone.
        overlayView?.visibility = View.GONE
        overlayView = null
    }

    fun hideBanner() {
        bannerLayout?.visibility = View.GONE
        isSaveNeeded = true
    }

    var pageAdapter: ThumbAdapter2? = null
    var bannerLayout: ConstraintLayout? = null
    var loadedAtMillis: Long = 0
    @JvmField
    var dismissOnRotate = false
    var hideAnimator2: ObjectAnimator? = null

    override fun finish() {
        // The preview state is saved and the event posted only once. Pending handler callbacks are
        // removed before super.finish so queued UI work does not run afterwards.
        if (!isClosing2) {
            isClosing2 = true
            savePreviewState()
            val event = PreviewClosedEvent()
            event.entity = previewEntity2
            EventBus.getDefault().post(event)

            Logger2.log("red progress: office finish, isCancelTurnPage=$isSaveNeeded")
            getHandler().removeCallbacksAndMessages(null)
        }
        super.finish()

        // This runs on every call, after super.finish. Holding PathFilter.lock keeps the three
        // collections cleared together with respect to other holders of that lock.
        synchronized(PathFilter.lock) {
            PathFilter.ignoredPaths.clear()
            PathFilter.pendingPaths.clear()
            PathFilter.blockedPaths.clear()
        }
    }

    override fun onAdResult(isRewarded: Boolean) {
        // Only a result without a reward leaves the reader.
        if (!isRewarded) {
            exitToFolderOrHome()
        }
    }

    fun setupShowAnimator() {
        showAnimator?.addUpdateListener(ShowUpdateListener(this, 4))
        showAnimator?.addListener(EmptyAnimatorListener())
        showAnimator?.interpolator = LinearInterpolator()
        // The show animation runs for 200 ms, the same as the fade animation.
        showAnimator?.duration = 200
    }

    override fun getPageListViewMovingPosition(): Byte {
        return wordScrollMode
    }

    fun updateTopPadding() {
        // Presentations (type 2) use their own height; other types choose by isKeepScreenOn.
        toolbarHeight = if (documentType == 2) resources.getDimensionPixelSize(2131165915)
        else if (isKeepScreenOn) resources.getDimensionPixelSize(2131165874)
        else resources.getDimensionPixelSize(2131165933)

    }


    override fun onPageLayoutChanged() {
        kotlin.collections.i_2.k("O2gMbj9lAm8bbQ==", "rbiBVR0T")
        AppConfig2.decodedKey
        updateSingleScreenFit()
    }

    fun loadPageLimit() {
        // The limit loads only once. If previewEntity2 is still null, nothing is set and a later
        // call tries again.
        if (pageLimit == null) {
            previewEntity2?.let { entity ->
                pageLimit = ReaderUtils.toPdfItem(entity)
                previewEntity2?.path?.let { PathFilter.addIgnoredPaths(it) }
                kotlin.collections.i_2.k("J2FGZRZ1HnIEbhFQMWdl", "sQnhfbOU")
                AppConfig2.decodedKey
            }
        }
    }

    val savedStateRecord = ElapsedTimer(0)

    fun showInterstitial() {
        val manager = InterstitialAdLoader.getInstance()
        // Premium users never see the interstitial; the call only logs.
        if (BillingConfigImpl.instance.isPremium()) {
            val s = kotlin.collections.i_2.k(
                "KHIIbTF1NSABczZyWCA2azxwdnBAZTtpVXcNdV5sNmR4bAJhZA==",
                "0K2whcL5"
            )
            DebugLog.LEVEL
            Logger2.log(s)
        } else {
            // Any earlier listener is cleared before showing, so it gets no events from this show.
            manager.listener = null
            manager.show(this)
        }
    }

    fun initDocumentView(savedInstanceState: Bundle?) {
        // The shared font and paint caches are reset before a new OfficeControl is built for this
        // document.
        FontCache.Holder.INSTANCE.reset()
        val paints: ConcurrentHashMap<String, Paint>? = PaintCache.Store.paints
        paints?.clear()
        documentControl = OfficeController(this@OfficeReaderActivity)
        val controller = documentControl
        controller?.layoutListener = object : LayoutListener {
            override fun onLayoutFinished() {
                val activity = this@OfficeReaderActivity
                if (ContextExtensions.isAlive(activity)) {
                    PrefsHelper.markOpened()
                }

                System.currentTimeMillis()

                ReaderUtils.logMessage(
                    kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInk=", "GrjQwS4t"),
                    kotlin.collections.i_2.k("PGkebTFzK0QdYT9vZw==", "taKTZ7jE")
                )
                val limit = activity.pageLimit
                if (limit != null) {
                    val count = limit.pageCount
                    // The back button and UI task run only when the page count is above maxPages,
                    // when the type is 1, or when there is at most one page. With no limit loaded,
                    // both always run.
                    if (count > activity.maxPages || activity.documentType.toByte() == 1.toByte() || count <= 1) {
                        if (DisplayExt.shouldShowBack(activity)) {
                            activity.backButton2.setVisibility(View.VISIBLE)
                        }
                        activity.scheduleUiTask()
                    }
                } else {
                    activity.backButton2.setVisibility(View.VISIBLE)
                    activity.scheduleUiTask()
                }
            }

            override fun onLayoutStarted() {
                ReaderUtils.logMessage(
                    kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "IvKCm4m3"),
                    kotlin.collections.i_2.k("K2gCdxxpOWwbZw==", "uGBDKb05")
                )
                val startTime = System.currentTimeMillis()
                val activity = this@OfficeReaderActivity
                // The layout start time is kept in loadedAtMillis for later use.
                activity.loadedAtMillis = startTime

                activity.runOnUiThread(ReaderFlowRunnable(activity, 2))
            }
        }
        toolbarContainer = AppFrame(this)
        // The runnable is posted before addView below. A view that is not yet attached holds
        // posted work until it is attached.
        toolbarContainer.post(FrameReadyRunnable(this, 0))
        documentContainer.addView(toolbarContainer)
        showOrientationTip()
        setupReaderUi()

        // The open event is logged only on a fresh start. On restore, the timer's start time is
        // read back so elapsed time carries on.
        if (savedInstanceState == null) {
            EventLogger.logOpen(
                this,
                kotlin.collections.i_2.k("K3ABYSto", "cFz5AClC"),
                kotlin.collections.i_2.k("KHIIdjFlL18bbjByEWExZQ==", "CAGC415I"),
                AppFlags.source(),
                false
            )
        } else {
            savedStateRecord.elapsedMillis =
                savedInstanceState.getLong(kotlin.collections.i_2.k("KmUMZAxpNWU=", "pjS7ko7r"))
        }

        documentContainer.setTopTouchListener(ContainerTouchListener(this))
        pageRecycler.setTopTouchListener(RecyclerTouchListener(this, 20))
        AppFlags.previews
        isNewFile()

        AppFlags.refresh()
        ReaderEventLogger.logPreviewVersionOnce(this)
        EventFrequencyTracker.trackAppLaunch()
    }

    override fun getActivity(): Activity {
        return this
    }

    var thumbDir: String? = null

    fun setupThumbnails() {
        pageRecycler.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        // The entity takes pageCount as it is now, so this must run after pageCount is known.
        val entity = ThumbEntity(thumbnailName!!, pageCount)
        scrollState = entity
        val adapter = ThumbAdapter2(
            this,
            getSettings(),
            isInversionEnabled(),
            entity,
            documentType == 2,
            false,
            this
        )
        pageAdapter = adapter
        pageRecycler.setAdapter(pageAdapter)
        val params = pageRecycler.layoutParams
        params.height = if (documentType == 2) resources.getDimensionPixelSize(2131165914)
        else resources.getDimensionPixelSize(2131165932)
        pageRecycler.setLayoutParams(params)
    }

    fun onReaderIdle() {}

    fun setupFadeAnimator() {
        // The !! requires fadeAnimator to be assigned before this is called; otherwise it throws.
        fadeAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dialogHolder?.takeIf { it.isVisible() }?.anchorTo(favoriteButton)
            }

            override fun onAnimationStart(animation: Animator) {
                // Bottom padding is removed at the start only when screenCenter is null.
                if (screenCenter == null) {
                    bottomBar.setPadding(0, 0, 0, 0)
                }
            }
        })
        fadeAnimator?.addUpdateListener(HostAnimationUpdateListener(this, 1))
        fadeAnimator?.interpolator = LinearInterpolator()
        fadeAnimator?.duration = 200
    }

    /** AdLoadGate's type 3 (the reader's interstitial) loads and shows through the reader. */
    override fun loadAd() = loadInterstitial()

    override fun showAd() = showInterstitial()

    fun loadInterstitial() {
        val manager = InterstitialAdLoader.getInstance()
        val listener = InterstitialAdManager.WeakAdEventListener(this)
        manager.requestAd(this, listener)
    }

    fun onPurchaseInfo(info: PurchaseInfo) {
    }

    lateinit var toolbarContainer: AppFrame

    fun hasEnoughSpace(): Boolean {
        val availableSpace = CpuUsageMonitor.measure()
        // This needs filePath3 to be set. Integer division truncates: a 25.9 MB file counts as 25,
        // plus 10 makes 35, so more than 70 free is required. A missing file has length 0 and
        // needs more than 20.
        val fileSizeMb = File(filePath3).length() / 1024 / 1024 + 10
        Logger2.log("OfficeReaderActivityconvert needSpace: $fileSizeMb freeSize: $availableSpace")
        return availableSpace > fileSizeMb * 2
    }



    fun shouldShowAd(): Boolean = false


    fun isNewFile(): Boolean =
        kotlin.collections.i_2.k("ElJ_TQpUJEkzRA==", "Y2ApVOnE").equals(filePath)

    fun showRewardDialog() {

        rewardDialog.value.setOnDismissListener(RewardDismissListener(this, 5))
        rewardDialog.value.show()
        guidesQueued = true
    }

    // 0 goes back, 20 refreshes the toolbar; a failure is passed to the office error handler
    override fun handleAction(actionCode: Int, result: Any?): Boolean {
        val error: Exception = when (actionCode) {
            0 -> {
                try {
                    onBackPressed()
                    return true
                } catch (e: Exception) {
                    e
                }
            }

            20 -> {
                try {
                    updateToolbarStatus()
                    return true
                } catch (e: Exception) {
                    e
                }
            }

            else -> {
                // Other codes never reach the error report; true is returned only for this one
                // value.
                return actionCode == 1073741828
            }
        }
        // The result is true even after a reported failure.
        AppLogger.getInstance().record(error)
        return true
    }

    override fun onLayoutFinished() {
        kotlin.collections.i_2.k("O28AcDRlLGU4YSpvAXQ=", "alWoOIeC").also {
            ReaderUtils.logMessage(LOG_TAG, it)
            ReaderUtils.logDebug("completeLayout Thread --- =" + Thread.currentThread().name)
            Logger2.log(
                kotlin.collections.i_2.k(
                    "KmZRaRBlC2VWZAJyc2NCaSdpHHlQYz9tO2xUdCFMLnkKdXQ=",
                    "pwe7sYVh"
                )
            )
            AttributionCallback.reportError(
                "ImZfaVBlCmVWZAJyc2NCaSdpHHlQYz9tO2xUdCFMLnkCdXQ=",
                "mZm93Xte",
                AppLogger.snapshot()
            )
        }

        // This is set before updateReaderControls and the UI task so both see it.
        isRestoring = true

        updateReaderControls()

        scheduleUiTask()

        documentControl?.view?.let { view ->
            when (documentType.toByte()) {
                0.toByte() -> {
                    if (view is Word) {
                        // Word documents pass their total page count on to setPage.
                        setPageCount(view.pageCount, true)
                        hideBanner()
                    }
                }

                2.toByte() -> {
                    kotlin.collections.i_2.k("KHAZIDtvNXAYZSdlOGE8byB0", "WSI9bngg")
                }
            }
        }
    }


    private var isClosePending = false
    var animationListener: ActionDialog? = null
    /** The tools route the screen was opened with (the intent's route extra), read once. */
    val dataHolder: Lazy<Any?> = lazy { kotlin.collections.i_2.getRouteParm(intent) }

    private val isOfficeFormat: Boolean
        get() = kotlin.collections.i_2.k("KGEKZQd3MWQTZXQ=", "7mVmiSU7") == filePath

    /**
     * Each guard consumes the press and returns, so the order sets priority: bridge, overlays and
     * guides, animation, pending close, bottom group, confirm, search, full screen, and only then
     * leaving the preview.
     */
    override fun onBackPressed() {
        if (getBridge().handleBackPressed()) {
            return
        }
        if (dialogHolder?.isVisible() == true) {
            return
        }
        if (previewAiGuideView?.visibility == View.VISIBLE) {
            return
        }
        if (reflowGuideView?.visibility == View.VISIBLE) {
            return
        }
        // Back is swallowed while the hide animation still has an overlay attached, so the screen
        // cannot close partway through the animation.
        if (hideAnimator != null && overlayView != null) {
            return
        }

        // Once a close is pending, back closes right away and skips the confirm dialog below.
        if (isClosePending) {
            exitToFolderOrHome()
            return
        }

        if (bottomGroup?.visibility == View.VISIBLE) {
            return
        }

        if (isDocumentLoaded) {
            showConfirmDialog { exitToFolderOrHome() }
            return
        }

        if (isSearchBarVisible()) {
            // While a layout pass runs, back cancels the active task and keeps the search bar. A
            // later press hides it once the pass is done.
            if (layoutHelper.running) {
                val layoutHelper = layoutHelper
                val activeTask = documentControl?.getSearchController()
                kotlin.collections.i_2.k("N2FeYzBsTHMEYRdjaA==", "QPxOmA3P")
                layoutHelper.busy = true
                activeTask?.cancel()
                return
            }
            setSearchVisible(false)
            updateToolbarStatus()
        } else {
            val actionValue = documentControl?.getActionValue(1358954496)
            // The action value is read as a Boolean, and a null value counts as not full screen.
            if (actionValue != null && actionValue as Boolean) {
                fullScreen(false)
                documentControl?.actionEvent(1358954498, null)
            } else {
                // The reader is aborted before leaving the preview, and isCreated records that
                // this happened.
                if (documentControl?.reader != null) {
                    documentControl?.reader?.abortReader()
                    isCreated = true
                }
                handlePreviewOpen(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resources are updated only when their orientation differs from the new config, which
        // avoids a redundant update on other config changes.
        if (newConfig.orientation != resources.configuration.orientation) {
            resources.updateConfiguration(newConfig, null)
        }

        LocaleUtils.applyLocale(this, true)

        val currentOrientation = newConfig.orientation
        // lastOrientation starts at 0, which no real orientation uses, so the first call always
        // takes this branch. It reapplies the status-bar height and dismisses dialogs.
        if (lastOrientation != currentOrientation) {
            lastOrientation = currentOrientation
            val view = contentView
            if (view != null) {
                val layoutParams = view.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ScreenUtils.statusBarHeight(this)
                }
                contentView?.layoutParams = layoutParams
            }
            dismissDialogs()
        }

        loadingDialog?.setPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        // dismissOnRotate is one-shot. It is cleared before the loading dialog is dismissed, so
        // later rotations leave it alone.
        if (dismissOnRotate) {
            dismissOnRotate = false
            val dialog = loadingDialog
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        }

        AppLogger.getInstance().log("OfficeReaderActivity onConfigurationChanged ${newConfig.orientation}")

        ScreenUtils.receiver = ContextExtensions.isInDarkMode(this)
        // In portrait the ad container is always shown. In landscape it follows bottomBarVisible.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showOrientationTip()
            adContainer.visibility = View.VISIBLE
        } else {
            adContainer.visibility = if (bottomBarVisible) View.VISIBLE else View.GONE
        }
        // In portrait NO_EXTRACT_UI stops the keyboard from opening its full-screen editor. In
        // landscape that editor is allowed.
        searchInput.imeOptions =
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
            } else {
                EditorInfo.IME_ACTION_SEARCH
            }
        // The input connection is restarted so the keyboard picks up the changed imeOptions.
        searchInput.restartInputConnection()
        currentDialog?.let {
            if (it.isShowing) {
                when (it) {
                    is DefaultAppDialog -> it.updateLayout()
                    is ConsentBottomSheet -> it.updateLayout()
                }
            }
        }

        previewAiGuideView?.apply {
            if (visibility == View.VISIBLE) {
                // The anchor's position is valid only after the new layout, so repositioning waits
                // for the next layout pass. The listener then removes itself so it runs once per
                // configuration change.
                this@OfficeReaderActivity.closeGuideIcon?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@OfficeReaderActivity.previewAiGuideView?.positionAt(this@OfficeReaderActivity.closeGuideIcon)
                        this@OfficeReaderActivity.closeGuideIcon?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        dialogHolder?.let { overlay ->
            if (overlay.isVisible()) {
                // This overlay is re-anchored to the favorite button after layout, once.
                favoriteButton.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@OfficeReaderActivity.dialogHolder?.anchorTo(this@OfficeReaderActivity.favoriteButton)
                        this@OfficeReaderActivity.favoriteButton.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        mainController?.let { controller ->
            if (controller.binding.root.visibility == View.VISIBLE) {
                // This guide is realigned to the more button after layout, once.
                moreButton.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@OfficeReaderActivity.mainController?.alignTo(this@OfficeReaderActivity.moreButton)
                        this@OfficeReaderActivity.moreButton.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        animationListener?.let {
            if (it.isShowing) {
                it.refresh()
            }
        }
    }


    @JvmField
    var loader: DocumentLoader? = null




    var guideDialog: TitledTextDialog? = null

    @JvmField
    var isResumed = false

    // ads.banner.MiscProvider kind 22, copied; that provider stays out of the build.
    val sidebarTask by lazy { OperateExecuteTask() }

    lateinit var bookmarkView: View

    var loadingDialog5: LoadingDialog? = null






    var maxPages = 0






    val tempRunnable1 = OfficeDelayedRunnable(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        val jalraTecKey = kotlin.collections.i_2.k("P2VJXyFoBXIFXxZoMXJl", "RfLtViYx")
        val startIntent = intent
        // The extra is read only to test whether the launch extras can be unparcelled. The value
        // is thrown away, and a missing intent counts as readable.
        val parcelReadable = if (startIntent != null) {
            try {
                startIntent.getParcelableExtra<Parcelable>(jalraTecKey)
                true
            } catch (e: Exception) {
                AppLogger.getInstance().logException(this, e)
                false
            }
        } else true
        // A launch intent whose parcel cannot be read skips the normal setup
        skipInit = !parcelReadable

        filePath = intent?.getStringExtra(kotlin.collections.i_2.k("MnJfbQ==", "vyW1ycQt"))
        // Once the extras have proved unreadable, no further extra is read from this intent.
        fromExternal = if (skipInit) {
            false
        } else {
            intent?.getBooleanExtra(kotlin.collections.i_2.k("I2FZdAFoBXIFUARyI2U6cDFu", "uei2KKhY"), false) ?: false
        }
        val openWithSplash = if (skipInit) {
            false
        } else {
            intent.getBooleanExtra(kotlin.collections.i_2.k("M2UUXyxoMXIQXyBoFXIgXyBpCXNGYTll", "5mJiNnlF"), false)
        }
        val jalraTecBean: ThirdOpenBean? = if (skipInit) {
            null
        } else {
            intent.getParcelableExtra(kotlin.collections.i_2.k("BmUoXwRoIXJTXxRoU3Jl", "xQmQpHEA"))
        }
        // On a fresh launch the splash is wanted only when both the third-open bean and the splash
        // flag are present. After recreation it depends on whether the splash fragment survived in
        // the fragment manager.
        if (savedInstanceState == null) {
            if (jalraTecBean != null && openWithSplash) {
                isBannerShown = true
            }
        } else {
            val splashFragment = supportFragmentManager.findFragmentByTag(
                kotlin.collections.i_2.k("C3ABYStoFG8VZDpuE0Y3YTJtM250", "PCzM0TzJ"))
            if (splashFragment != null) {
                isBannerShown = true
            }
        }
        fromExternal = isBannerShown
        val listenerKey = kotlin.collections.i_2.k("KHIIdjFlL0IbdCdvGUIkbjtlJEFOcD9lHGldd3dvI3Q3bS9hNm49ckI=", "j85Wnnlg")
        AnalyticsBridge.addListener(listenerKey, bannerListener)
        ReaderUtils.aiSubscriptionActivity = this
        // Stored view modes 2 and 3 map to 0, every other mode to 1
        val scrollMode = if (documentType.toByte() == 0.toByte()) {
            val savedMode = PrefsHelper.getInt(this, 0, kotlin.collections.i_2.k("ImlVdwp3A3IFXwhvNGU=", "Yin3eW1E"))
            if (savedMode == 2 || savedMode == 3) 0 else 1
        } else {
            val savedMode = PrefsHelper.getInt(this, 3, kotlin.collections.i_2.k("LmkIdwdwKHQrbTxkZQ==", "CoOsS4d9"))
            if (savedMode == 2 || savedMode == 3) {
                0
            } else {
                1
            }
        }
        // This is assigned before super.onCreate, so the value is already set when the base class
        // setup runs.
        wordScrollMode = scrollMode.toByte()
        super.onCreate(savedInstanceState)
        ProviderHelper.initBaseActivity(this)
        val recallIntent = intent
        if (recallIntent != null && recallIntent.hasExtra(kotlin.collections.i_2.k("WGFXZxlhCmVocgJjU2xaXz9vHGkWaTNhP2lebht0Lmc=", "Qp49lmMM"))) {
            ReaderEventLogger.screenName = kotlin.collections.i_2.k("Om9EaQ==", "PLRoEDru")
            ReaderPdfApplication.refreshLocale()
            LanguageRecallUtils.clear()
            if (savedInstanceState == null) {
                ReaderEventLogger.sendLanguageRecallClickEvent(this, intent)
            }
        }
        toolbarHeight = resources.getDimensionPixelSize(2131165732)
        AppOpenTracker.registerExtraKeys()
        // The listener and activity reference set above are still released in onDestroy, so
        // returning early here leaves nothing registered.
        if (skipInit) {
            restartToSplash()
            return
        }

        // Without a third-open bean there is nothing to open and the user goes home. With one, its
        // uri is dispatched for parsing and setup continues.
        if (ReaderPdfApplication.mainPid == -1) {
            if (jalraTecBean == null) {
                restartToHome()
                return
            }
            JalraTecParseManager.dispatchParse(this, jalraTecBean.uri, intent)
        }
        // The registry holds this object, and it captures the activity, so onDestroy clears it.
        // Opening and closing the ad both run the same runnable. A reward earned after the
        // activity started finishing is ignored.
        RewardAdRegistry.listener = object : RewardAdCallback {
            override fun onOpened() {
                afterRewardRunnable.run()
            }
            override fun onClosed() {
                afterRewardRunnable.run()
            }
            override fun onRewardEarned() {
                val activity = this@OfficeReaderActivity
                if (activity.isFinishingOrDestroyed()) return
                activity.isAnimating = true
                activity.runBackgroundTask()
            }
        }
        // This only runs on the first creation of a splash launch. The two calls below run only
        // when no interstitial or splash ad is ready or loading. The splash fragment is shown in
        // either case.
        if (savedInstanceState == null && isBannerShown && jalraTecBean != null) {
            if (!InterstitialAdManager2.getInstance().isAdReady(this)
                && !InterstitialAdManager2.getInstance().isLoading()
                && !SplashAdLoader.getInstance().isAdFresh(this)
                && !SplashAdLoader.getInstance().isLoading
            ) {
                SplashAdLoader.getInstance().loadAd(this)
                FlutterEncryptConfig.prepare(this, kotlin.collections.i_2.k("J3BcYSZoM2kPdAByI3QcdD1hWV8JZXk=", "j8ZPlWsc"))
            }
            SplashLoadingFragment.show(supportFragmentManager, jalraTecBean)
        }
        if (isBannerShown) {
            setStatusBarHidden(true)
            containerLayout.visibility = View.VISIBLE
            // Setting the orientation can throw on some activity configurations. The splash then
            // simply stays unlocked.
            try {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getBridge().splashState.observe(this, Observer<Boolean> {
                // language.TaskLambda kind 9, copied; that file stays out of the build
                if (it != null && !it) {
                    val activity = this
                    if (!activity.getRotationObserver().isEnabled) {
                        activity.getRotationObserver().enable()
                    }
                    activity.containerLayout.setVisibility(View.GONE)
                    activity.setupReader(savedInstanceState)
                    activity.setStatusBarHidden(false)
                }
            })
        } else {
            setStatusBarHidden(false)
            containerLayout.visibility = View.GONE
        }
        // This is true only when the activity is being recreated.
        isBarVisible = savedInstanceState != null
        lastOrientation = resources.configuration.orientation
        val notifyIntent = intent
        // These notification events are logged only on first creation, so recreation does not
        // count the same open twice.
        if (notifyIntent != null && savedInstanceState == null && notifyIntent.hasExtra(kotlin.collections.i_2.k("Om9EaTNpD2EVaQpuD3QMcGU=", "MZQLPQVL"))) {
            if (notifyIntent.getIntExtra(kotlin.collections.i_2.k("Om9EaTNpD2EVaQpuD3QMcGU=", "BCrreklX"), 0) == 1) {
                val serializableExtra = notifyIntent.getSerializableExtra(kotlin.collections.i_2.k("K2gCdwdwPGY=", "neaMWage"))
                val entity = serializableExtra as? PdfPreviewEntity
                if (entity != null) {
                    val category = kotlin.collections.i_2.k("N29DaSZl", "4LY7EM4R")
                    val action = kotlin.collections.i_2.k("Nm8ZaTtlB24RdzVpGGUaYzlpNWs=", "0Gki3yQn")
                    val otherStrOne = entity.otherStrOne
                    // Locale.ROOT keeps the label the same whatever the device language is.
                    val label = otherStrOne.lowercase(Locale.ROOT)
                    EventLogger.logEvent(this, category, action, label, false)
                }
            } else if (notifyIntent.getIntExtra(kotlin.collections.i_2.k("Cm8haVFpEWFDaQhubXRPcGU=", "2JdU7rcK"), 0) == 2) {
                EventLogger.logEventSimple(this, kotlin.collections.i_2.k("PG9CaVpl", "RgR69bJ1"), kotlin.collections.i_2.k("Nm8ZaTtlB3UaZDxuEV8mbDxjaw==", "8mF0OGMe"))
            }
        }
        // Flags missing from the bundle keep their current values. A saved true toolbar flag
        // closes the activity at once instead of restoring it.
        if (savedInstanceState != null) {
            isToolbarVisible = savedInstanceState.getBoolean(kotlin.collections.i_2.k("KmUMZCFKLW0ESDxtEU8rUjBzI21l", "TwmOK5se"), false)
            if (isToolbarVisible) {
                isToolbarVisible = false
                finish()
                return
            }
            isClosing2 = savedInstanceState.getBoolean(kotlin.collections.i_2.k("PXN1biFlHlIEZglvJ00aZGU=", "zwkmQh1v"), isClosing2)
            isAttached = savedInstanceState.getBoolean(kotlin.collections.i_2.k("KmUMZCFXN3IQMgNkEkMtZTZrFGlebCRuDU8-Ui1zA21l", "jPHv5e0a"), isAttached)
            isKeepScreenOn = savedInstanceState.getBoolean(kotlin.collections.i_2.k("HnMXZSZhB2RzaQZsXWdlaD53DWQ=", "iqwEQu6v"), isKeepScreenOn)
            isAnimating = savedInstanceState.getBoolean(kotlin.collections.i_2.k("AHNhZTJhHGRkdQRjV3Nz","KCi3En39"), isAnimating)
        }
        kotlin.collections.i_2.k("NXIMdjNlBUZFb20=", "v7EiZrrj")
        AppUtils.restoreKeepScreenOn(this)
        // Splash launches are handled by the splash state observer, so only direct opens resolve a
        // path here.
        if (!fromExternal) {
            if (jalraTecBean != null) {
                openFromThirdParty(savedInstanceState)
            } else {
                val fromRoom = intent.getBooleanExtra(kotlin.collections.i_2.k("CnMIbzlpL2lUYRNpXW4=", "7vcFMIcZ"), false)
                var roomPath: String? = null
                if (fromRoom) {
                    roomPath = intent.getStringExtra(kotlin.collections.i_2.k("MmlcZQVhGGg=", "yx2LUX8I"))
                } else {
                    val previewIntent = intent
                    if (previewIntent != null) {
                        val obj = previewIntent.getSerializableExtra(kotlin.collections.i_2.k("K2gCdwdwPGY=", "1praZabq"))
                        val entity = obj as? PdfPreviewEntity
                        if (entity != null) {
                            roomPath = entity.path
                        }
                    }
                }
                // When neither the room extra nor a preview entity supplies a path, an empty
                // string is checked.
                val path = roomPath ?: ""
                // A preview is opened from the intent only when the bundle did not already restore
                // one.
                if (checkJalraTecEntity(path) && !handleSavedInstance(savedInstanceState)) {
                    initReader(savedInstanceState)
                }
            }
        }
        if (ReaderSettings.consumeRestoreFlag(this)) {
            if (TextUtils.equals(intent.getStringExtra(kotlin.collections.i_2.k("BWExZSdmOm9aMg==", "fzuVxHOj")), kotlin.collections.i_2.k("KGEKZQdsOW4TdTJnEV8maDpvJWU=", "u5ROJqV2"))) {
                val category = kotlin.collections.i_2.k("OmVHZjlvdw==", "G8kCnCtQ")
                val action = kotlin.collections.i_2.k("JHJVdjxlG18ObgZyNWEBZQtmXHIRdA==", "cmhiuphf")
                EventLogger.logEvent(this, category, action, ReaderSettings.getInstance(this).getRecallSource() + "_lang", false)
            } else if (TextUtils.equals(intent.getStringExtra(kotlin.collections.i_2.k("KGEKZQdmKm8ZMg==", "FzMCSutJ")), kotlin.collections.i_2.k("KGEKZQdsOW4TdTJnEV83ZTZhOmw=", "NB0WyMa7"))) {
                val category = kotlin.collections.i_2.k("NmUaZjRvdw==", "0j68R9Pu")
                val action = kotlin.collections.i_2.k("KHIIdjFlL18bbjByEWExZQpmP3JBdA==", "K0p3i1xO")
                EventLogger.logEvent(this, category, action, ReaderSettings.getInstance(this).getRecallSource() + "_noti", false)
            }
        }

        // On first launch the rated flag is set and saved right away.
        if (TimingStore.getInstance(this).isFirstLaunch) {
            TimingStore.getInstance(this).isRated = true
            TimingStore.getInstance(this).save(this)
        }
    }

    override fun onDestroy() {
        // The listener is detached before cancelling, so the cancellation does not call back into
        // a dying activity.
        getSettings().setListener(null)
        getSettings().cancel()
        AppExecutors.get().executor.execute(OfficeReaderRunnable(this, 2))
        AnalyticsBridge.removeListener(bannerListener)
        ReaderUtils.aiSubscriptionActivity = null
        AdLoadGate.cancelDelayedLoad(3)
        // Cancelling the loader can throw. Catching it lets the rest of the teardown still run.
        try {
            loader?.cancel(true)
            loader = null
        } catch (e: Exception) { e.printStackTrace() }
        (sidebarTask as OperateExecuteTask).destroy()
        super.onDestroy()
        loadingAnimation?.pauseAnimation()
        loadingAnimation?.cancelAnimation()
        Logger2.log(kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNED3MFcgF5", "jqnqj5Wd"))
        AttributionCallback.reportError("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNEDXMfcgx5", "hkcNOlH5", AppLogger.getInstance())
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (guideDialog?.isShowing == true) guideDialog?.dismiss()
        if (statusDialog?.isShowing == true) statusDialog?.dismiss()
        if (renameDialog?.isShowing == true) renameDialog?.dismiss()
        getHandler().removeCallbacks(tempRunnable1)
        if (loadingDialog5?.isShowing == true) loadingDialog5?.dismiss()
        if (fadeAnimator2?.isRunning == true) fadeAnimator2?.cancel()
        documentControl?.dispose()
        ReaderLauncher.getInstance().clear()
        if (savedStateRecord.started) {
            // The application context is used because this activity is being destroyed.
            val context = ReaderPdfApplication.getAppContext()
            val category = kotlin.collections.i_2.k("H2kOdw==", "dJikVHw1")
            val action = kotlin.collections.i_2.k("LmkIdwd0MW1l", "AaewqA6P")
            val typeTag = getTypeKey()
            EventLogger.logEvent(context, category, action, TaggedCallback.concatWithInt(
                savedStateRecord.getBilledMinutes(), typeTag, "_"), false)
        }
        // This clears the global reference that the reward callback holds to this activity.
        RewardAdRegistry.listener = null
    }

    override fun onPause() {
        Logger2.log(kotlin.collections.i_2.k("fWYoaVplO2VWZAJyc2NCaSdpHHlQbz5QKnVCZQ==", "fv2N9iXG"))
        // This mirrors onResume: the observer is only registered while the splash is not showing.
        if (!getBridge().isSplashShowing()) {
            getRotationObserver().unregister()
        }
        super.onPause()
        RewardAdController.Holder.instance.pause(this)
        AttributionCallback.reportError("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNQDnVKZQ==", "o9ZN7HH0", AppLogger.getInstance())
        // A redirected launch never started the guide, timer or ad groups, so there is nothing
        // further to pause.
        if (skipInit) {
            return
        }
        hideGuideTask?.let {
            Logger2.log(kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNQVHU_ZX4gQWU1bxtleGQ9bBV5c2cbbiAgJ3U4blNiIWU=", "5LR3e45S"))
            getHandler().removeCallbacks(it)
        }
        if (isSaveNeeded) {
            savePreviewState()
        }
        // The timer pauses here and resumes in onResume, so only time in the foreground is
        // counted.
        savedStateRecord.pause()
        PrimaryAdGroup.instance.pause()
        SecondaryAdGroup.instance.pause()
    }

    override fun onResume() {
        if (!getBridge().isSplashShowing()) {
            getRotationObserver().register()
        }
        // This is set before super.onResume, so it is already true while the base class resumes.
        AppOpenAdManager.getInstance().firstForeground = true
        super.onResume()
        RewardAdController.Holder.instance.resume(this)
        ProviderHelper.initBaseActivity(this)
        if (skipInit) {
            return
        }
        (sidebarTask as OperateExecuteTask).resume()

        AppUtils.updateBanner(this, bannerContainer, kotlin.collections.i_2.k("AmYzaRVl", "ITmUvgr7"), bannerListener)
        AppUtils.refreshBanner()
        // This flag is one-shot. When it is set, banner refresh, guide scheduling and ad loading
        // are all skipped for this resume.
        if (isToolbarVisible) {
            isToolbarVisible = false
            if (!isKeepScreenOn && PdfUtils.showGuideIfNeeded(this)) {
                return
            }
            getHandler().postDelayed(OfficeReaderRunnable(this, 0), 10L)
            return
        }
        // This flag is one-shot and runs the task only for premium users. A non-premium user loses
        // the pending run.
        if (isAttached) {
            isAttached = false
            if (BillingConfigImpl.isPremium()) {
                executeReaderTask()
            }
        }
        AppLogger.getInstance().log(kotlin.collections.i_2.k("NWYnaRplY2VWZAJyc2NCaSdpHHlQbz5SLnNEbWU=", "H7zAy1o3"))
        Logger2.log(kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNSNnM3bWU=", "SBEVuuiE"))
        scheduleHideGuide()
        // This flag is one-shot, so the preview open is handled once per setting.
        if (guideShown) {
            guideShown = false
            handlePreviewOpen(false)
        }
        savedStateRecord.resume()
        if (isResumed) {
            // This stays true while loadAd returns false, so the load is retried on every resume
            // until it succeeds.
            isResumed = !AdLoadGate.loadAd(this, null, 3, true)
        }
    }


    var fromExternal = false



    var lastOrientation = 0

    @JvmField
    var isToolbarVisible = false


    var isAttached = false


    var isAnimating = false


    var isPageReady = false

    var isLayoutDone = false

    var isExitRequested = false





    var searchReachedStart: Boolean = false
    var searchReachedEnd: Boolean = false
    lateinit var currentPageText: AppCompatTextView
    lateinit var pageSeparatorText: AppCompatTextView
    lateinit var totalPageText: AppCompatTextView
    lateinit var pageInfoBackground: View
    lateinit var pageTipText: AppCompatTextView
    var pendingAction: Triple<String, String, String>? = null
    lateinit var pageHintLayout: LinearLayout
    var pageNumberLabel: TextView? = null
    var loadJob: WorkJob? = null
    /** The same flag as [guideShown] (the default-app prompt of this resume), under the name onSaveInstanceState uses. */
    @set:JvmName("assignIsGuideShown")
    var isGuideShown: Boolean
        get() = guideShown
        set(value) { guideShown = value }
    var isDialogShown: Boolean = false
    var isTipShown: Boolean = false
    var isPromptShown: Boolean = false
    var isPageInfoEnabled: Boolean = false
    var isPageInfoHidden: Boolean = false
    lateinit var searchNavGroup: Group
    lateinit var controlsGroup: Group
    var loadedPageCount: Int = 0
    var thumbnailState: ThumbnailState? = null
    var footerView: View? = null
    var searchButton: AppCompatImageView? = null
    var lastPositionLayout: ConstraintLayout? = null
    var shareButton: AppCompatImageView? = null
    var isPositionRestored: Boolean = false
    var isPreparing: Boolean = false
    var isReloading: Boolean = false
    var hasChanges: Boolean = false
    var pendingEntity: PdfPreviewEntity? = null
    var openTime: Long = 0L
    var workHandle: WorkHandle? = null
    lateinit var thumbnailRecycler: InterceptRecyclerView
    var readRecord: ReadRecord? = null
    var isTipMode: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedStateRecord.pause()
        outState.putLong(i_2.k("", ""), savedStateRecord.elapsedMillis)
        outState.putBoolean(i_2.k("", ""), isGuideShown)
        outState.putBoolean(i_2.k("", ""), isEditMode)
        outState.putBoolean(i_2.k("", ""), isTipShown)
        outState.putBoolean(i_2.k("", ""), isDialogShown)
        outState.putBoolean(i_2.k("", ""), isPromptShown)
        if (isPositionRestored) {
            savePreviewState()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isDestroyed) {
            return
        }
        this.hasWindowFocus = hasFocus
        getBridge().setWindowFocused(hasFocus)
        getBridge().refresh()
        if (hasFocus) {
            val action = pendingAction
            if (action != null) {
                showSimpleDialog(this, action.first, action.second, action.third)
                pendingAction = null
            }
        }
    }

    fun isAdEnabled(): Boolean {
        return false
    }

    fun isSearchBarVisible(): Boolean {
        return searchInput.visibility == View.VISIBLE
    }

    override fun onFinished() {
        resetLoadingState()
        getMainHandler().post(ReaderLoadCompleteRunnable(this, true, false, -1, "", 0, null))
    }

    fun isHeaderHidden(): Boolean {
        return false
    }

    override fun showMessage(message: String, success: Boolean) {
        ToastHelper.showToastWithStatusIcon(this, false, message, !success, if (success) 2131232248 else 2131232247)
    }

    // Offers and performs the jump back to the last read page, then grows the thumbnail list.
    @SuppressLint("NotifyDataSetChanged")
    fun onPageChanged(pageCount: Int, includeLast: Boolean) {
        loadRecordIfNeeded()
        if (!isPositionRestored) {
            val record = readRecord
            if (record != null) {
                val banner = lastPositionLayout
                if (banner == null || banner.visibility != View.VISIBLE) {
                    val lastPage = record.lastPage
                    if (lastPage > pageThreshold && pageCount < lastPage) {
                        lastPositionLayout?.visibility = View.VISIBLE
                        EventTracker.logEvent(this, i_2.k("", ""),
                            i_2.k("", ""))
                    }
                }
                val lastPage = record.lastPage
                if (2 <= lastPage && lastPage <= pageCount) {
                    val view = documentControl?.view
                    if (view is Word) {
                        val word = documentControl?.view as? Word
                        if (word != null) {
                            hideBanner()
                            word.showPage(lastPage)
                        }
                    } else if (view is Presentation) {
                        val presentation = documentControl?.view as? Presentation
                        if (presentation != null) {
                            val printMode = presentation.printMode
                            try {
                                val model = printMode.pageListView.model
                                if (lastPage <= model.total && lastPage > 0) {
                                    hideBanner()
                                    val listView = printMode.pageListView
                                    listView.setCurrentPageNumber(lastPage)
                                    listView.requestLayout()
                                }
                            } catch (e: Exception) {
                                Logger2.log(e.toString())
                            }
                        }
                    }
                }
            }
        }
        if (loadedPageCount < pageCount) {
            loadedPageCount = pageCount
        }
        val state = scrollState
        if (state != null) {
            val adapter = pageAdapter
            if (adapter != null) {
                val count = if (includeLast) pageCount else pageCount - 1
                val oldCount = adapter.entity.count
                if (oldCount == 0) {
                    if (count <= 0) {
                        return
                    }
                    state.count = count
                    adapter.notifyDataSetChanged()
                } else {
                    if (count <= oldCount) {
                        return
                    }
                    state.count = count
                    adapter.notifyItemRangeInserted(oldCount, count - oldCount)
                }
            }
        }
    }

    fun updateToolbarVisibility() {
        if (isTipMode && isPageInfoEnabled && !isPageInfoHidden) {
            pageInfoBackground.visibility = View.VISIBLE
        } else {
            pageInfoBackground.visibility = View.GONE
        }
        currentPageText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        pageSeparatorText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        totalPageText.visibility = if (isPageInfoEnabled && !isPageInfoHidden) View.VISIBLE else View.GONE
        if (!isTipMode) {
            pageTipText.visibility = View.GONE
            if (isPageInfoEnabled && !isPageInfoHidden) {
                pageHintLayout.visibility = View.VISIBLE
            } else {
                pageHintLayout.visibility = View.GONE
            }
        }
    }

    fun onSystemUiChanged(visible: Boolean) {
        if (isSearchBarVisible()) {
            return
        }
        if (visible) {
            showBars()
        }
    }

    fun askAiAboutPage(page: Int, prompt: String, source: String) {
        if (isPreparing) {
            runWhenReady {
                val entity = previewEntity2
                if (entity != null) {
                    AiChatLauncher.launch(this, arrayListOf(entity), null, -1, page, prompt, source, false)
                }
            }
        } else {
            val entity = previewEntity2
            if (entity != null) {
                AiChatLauncher.launch(this, arrayListOf(entity), null, -1, page, prompt, source, false)
            }
        }
    }

    override fun onAdFailed() {}

    override fun onPageChanged() {
        val view = documentControl?.view
        if (view != null) {
            when (documentType.toByte()) {
                0.toByte() -> if (view is Word) {
                    currentPage = Math.min(view.currentPageNumber, loadedPageCount)
                    pageNumberLabel?.text = String.format(Locale.ENGLISH, i_2.k("", ""), currentPage)
                    currentPageText.text = Math.min(view.currentPageNumber, loadedPageCount).toString()
                    val adapter = pageAdapter
                    if (adapter == null || adapter.selectedPosition != view.currentPageNumber) {
                        pageRecycler.layoutManager?.scrollToPosition(view.currentPageNumber - 1)
                    }
                    pageAdapter?.selectPage(view.currentPageNumber)
                }
                2.toByte() -> if (view is Presentation) {
                    currentPage = Math.min(view.currentIndex + 1, loadedPageCount)
                    currentPageText.text = Math.min(view.currentIndex + 1, loadedPageCount).toString()
                    val adapter = pageAdapter
                    if (adapter == null || adapter.selectedPosition != Math.min(view.currentIndex + 1, loadedPageCount)) {
                        pageRecycler.layoutManager?.scrollToPosition(view.currentIndex)
                    }
                    pageAdapter?.selectPage(Math.min(view.currentIndex + 1, loadedPageCount))
                }
            }
        }
    }

    fun setControlsVisible(visible: Boolean) {
        controlsGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun savePreviewState() {
        loadRecordIfNeeded()
        if (readRecord != null) {
            val entity = previewEntity2
            if (entity != null) {
                val view = documentControl?.view
                if (view is Word) {
                    val word = documentControl?.view as? Word
                    if (word != null) {
                        readRecord?.lastPage = word.currentPageNumber
                    }
                } else if (view is Presentation) {
                    val presentation = documentControl?.view as? Presentation
                    if (presentation != null) {
                        readRecord?.lastPage = Math.min(presentation.currentIndex + 1, loadedPageCount)
                    }
                }
                val record = readRecord
                if (record != null) {
                    ReaderSupport.applyRecord(record, entity)
                }
                val id = entity.id
                val otherStrOne: String = entity.otherStrOne
                val otherStrTwo: String = entity.otherStrTwo
                PreviewNotifier.notifyUpdated(id, otherStrOne, otherStrTwo)
                PdfPreviewCache.getInstance(this).syncPreviewState(entity)
            }
        }
    }

    fun isFullScreenAllowed(): Boolean {
        return true
    }

    override fun fullScreen(fullScreen: Boolean) {
        ReaderSupport.log(LOG_TAG, "fullScreen $fullScreen")
        Logger2.log("OfficeReaderActivity fullScreen $fullScreen")
    }

    fun updateWordMode(mode: Int?) {
        val view = documentControl?.view
        if (view != null) {
            when (documentType.toByte()) {
                0.toByte() -> if (view is Word) {
                    if (mode != 2 && mode != 3) {
                        view.setPageMode(true)
                    } else {
                        view.setPageMode(false)
                    }
                }
                2.toByte() -> if (view is Presentation) {
                    val listView = (documentControl?.view as? Presentation)?.printMode?.pageListView
                    if (listView != null) {
                        if (mode != 2 && mode != 3) {
                            wordScrollMode = 1
                            listView.layoutDirty = true
                            listView.pagesChanged = true
                            listView.requestLayout()
                        } else {
                            wordScrollMode = 0
                            listView.layoutDirty = true
                            listView.pagesChanged = true
                            listView.requestLayout()
                        }
                    }
                }
            }
        }
    }

    fun submitPassword(text: String) {
        if (text.length > 0) {
            val finder = documentControl?.getSearchController()
            if (finder != null) {
                val helper = searchHelper()
                val callback = object : SearchParams {
                    override fun onSearchResult(found: Boolean) {
                        if (found) {
                            searchReachedEnd = false
                            searchReachedStart = false
                            searchNavGroup.visibility = View.VISIBLE
                            setControlsVisible(false)
                        } else {
                            searchNavGroup.visibility = View.GONE
                            setControlsVisible(true)
                        }
                    }
                }
                if (!helper.isSearching) {
                    helper.search(callback) { finder.find(text) }
                }
            }
        }
        hideKeyboard()
    }

    lateinit var dividerView: View
    /**
     * When true, showing the bars also restores the page indicator, and Word page tracking in
     * updateToolbarState is skipped.
     */
    lateinit var toggleAnimationView: LottieAnimationView
    lateinit var topBarContainer: ViewGroup
    var isLayoutReady = false
    var subscriptionRequested = false
    var featureEntryView: View? = null
    var floatingBarView: View? = null
    lateinit var landscapeToolsContainer: ViewGroup
    var toggleLabelView: TextView? = null
    lateinit var headerImageView: AppCompatImageView
    var secondaryImageView: AppCompatImageView? = null
    var lottieIconView: LottieAnimationView? = null
    var extraIconView: ImageView? = null
    var actionIconView: ImageView? = null
    var barAnimator: AnimatorSet? = null
    lateinit var bottomPanel: FrameLayout
    var readerSession: ReaderSession? = null
    var isCompactMode = false
    var isPendingReload = false
    var animationDuration = 0

    fun openSubscription(context: Context) {
        // Set before launching, so the flag is already true when control returns to this screen.
        subscriptionRequested = true
        BaseSubscriptionActivity.launchDarkTest(this, kotlin.collections.i_2.k("I29CZGdwCGY=", "k4PQloZv"))
    }

    // Slides the bars out (hidden == true) or back in, animating the icons, the page list and the floating bar together
    fun setBarsHidden(hidden: Boolean) {
        val state = ToolbarState.Holder.instance
        state.hidden = hidden
        state.mode = 1
        isBarsHidden = hidden
        if (hidden) {
            toggleLabelView?.text = state.label()
        }
        if (hidden) {
            // The animation runs only when all four optional views exist. Otherwise only the state
            // flags and the entry view change.
            if (actionIconView != null && lottieIconView != null && extraIconView != null && floatingBarView != null) {
                val currentAnimator = barAnimator
                // Cancel any running set first so two sets never animate the same properties at
                // once.
                if (currentAnimator != null && currentAnimator.isRunning) {
                    barAnimator?.cancel()
                }
                toggleAnimationView.setAnimation(2131886109)
                toggleAnimationView.playAnimation()
                val animator = fadeOutAnimator(headerImageView, true)
                val icon: View = actionIconView!!
                // In RTL the offset is negated. With a width of 48 px, translationX ends at 48 in
                // LTR and at -48 in RTL.
                val animator1 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(icon, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "QpxUhWe8"),
                        icon.translationX, -icon.width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(icon, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Y", "awoz82JY"),
                        icon.translationX, icon.width.toFloat())
                }
                val lottie: View = lottieIconView!!
                val animator2 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(lottie, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Y", "cBJTyX40"),
                        lottie.translationX, -lottie.width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(lottie, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "K2gWwUnJ"),
                        lottie.translationX, lottie.width.toFloat())
                }
                val extra: View = extraIconView!!
                // The extra icon is moved by the lottie icon's width, not its own.
                val width = lottieIconView!!.width
                val animator3 = if (ContextExtensions.isRtl(this)) {
                    ObjectAnimator.ofFloat(extra, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtY", "fcpO6hsl"),
                        extra.translationX, -width.toFloat())
                } else {
                    ObjectAnimator.ofFloat(extra, kotlin.collections.i_2.k("EHIqbkVsKXRebwlY", "jIdK6Hym"),
                        extra.translationX, width.toFloat())
                }
                val animator4 = fadeOutAnimator(pageRecycler, false)
                // Slides the page list down by its full height, so it ends just off its own bottom
                // edge.
                val animator5 = ObjectAnimator.ofFloat(pageRecycler, kotlin.collections.i_2.k("IHJRbiZsDXQIbwtZ", "3cmRWdG6"),
                    pageRecycler.translationY, pageRecycler.height.toFloat())
                val dimensionPixelSize = resources.getDimensionPixelSize(2131165874)
                val animator6: ValueAnimator = fadeInAnimator(floatingBarView!!)
                animator6.addUpdateListener(ViewHeightUpdater(this, dimensionPixelSize))
                // The divider is hidden at once, not animated.
                dividerView.visibility = View.GONE
                val set = AnimatorSet()
                set.playTogether(animator, animator1, animator2, animator3, animator4, animator5, animator6)
                set.addListener(ActivityAnimatorListener(this, 2))
                set.duration = animationDuration.toLong()
                set.interpolator = LinearInterpolator()
                set.start()
                // Kept so the next call can cancel it.
                barAnimator = set
            }
        } else if (actionIconView != null && lottieIconView != null && extraIconView != null && floatingBarView != null) {
            val currentAnimator = barAnimator
            if (currentAnimator != null && currentAnimator.isRunning) {
                barAnimator?.cancel()
            }
            // In compact mode the bars are not brought back. Only the bottom panel height is reset
            // to WRAP_CONTENT.
            if (!isCompactMode) {
                setBottomBarVisible(true)
                if (isRestoring) {
                    setBottomBarVisible(true)
                    updateToolbarVisibility()
                }
                topBarContainer.visibility = View.VISIBLE
                // Any orientation other than portrait, including undefined, shows the landscape
                // tools.
                if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    landscapeToolsContainer.visibility = View.VISIBLE
                }
            } else {
                val params = bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomPanel.layoutParams = params
            }
            toggleAnimationView.setAnimation(2131886103)
            toggleAnimationView.playAnimation()
            val animator = fadeInAnimator(headerImageView)
            val animator1 = slideInAnimator(actionIconView!!)
            val animator2 = slideInAnimator(lottieIconView!!)
            val animator3 = slideInAnimator(extraIconView!!)
            val animator4 = fadeInAnimator(pageRecycler)
            val animator5 = ObjectAnimator.ofFloat(pageRecycler, kotlin.collections.i_2.k("LHIMbitsOXQdbz1Z", "vadtrSGJ"),
                pageRecycler.translationY, 0.0f)
            val dimensionPixelSize = resources.getDimensionPixelSize(2131165874)
            // The floating bar must be visible before its fade runs, or the animation would not be
            // seen.
            floatingBarView?.visibility = View.VISIBLE
            val animator6: ValueAnimator = fadeOutAnimator(floatingBarView!!, false)
            animator6.addUpdateListener(TranslationHeightUpdater(this, dimensionPixelSize))
            val set = AnimatorSet()
            set.playTogether(animator, animator1, animator2, animator3, animator4, animator5, animator6)
            set.addListener(ReaderAnimatorListener(this, 3))
            set.interpolator = LinearInterpolator()
            set.duration = animationDuration.toLong()
            set.start()
            barAnimator = set
        }
        // While the bars are hidden the entry view is always gone. When they are shown it appears
        // only if flag 65 is enabled or debug mode is on.
        val entryView = featureEntryView
        if (entryView != null) {
            if (hidden) {
                entryView.visibility = View.GONE
            } else if (!PrefsHelper.isEnabled(this, 65, kotlin.collections.i_2.k("JGRWXyVyCXYIZRJfImUTbDt3anANaQl0", "1WKw8Gu2"))
                && !ReaderDebugActivity.debugMode) {
                entryView.visibility = View.GONE
            } else {
                entryView.visibility = View.VISIBLE
            }
        }
    }

    fun setStatusBarHidden(hidden: Boolean) {
        // 隐藏 / 显示状态栏和导航栏
        val bar = ImmersionBar.with(this)
        immersionBar = bar
        if (hidden) {
            // Hides both the status bar and the navigation bar.
            bar?.let {
                it.fullScreen(true)
                it.hideBar(BarHide.FLAG_HIDE_BAR)
                it.init()
            }
        } else {
            // In night mode only the navigation bar is hidden, and only when that check holds. In
            // day mode both bars are shown.
            if (isNightMode) {
                if (ImmersionBar.hasNavigationBar(this)) {
                    immersionBar?.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                }
            } else {
                bar?.hideBar(BarHide.FLAG_SHOW_BAR)
            }
            immersionBar?.init()

            // Second pass on contentView. It hides the status bar, and the icon colours follow the
            // inverse of the dark theme.
            immersionBar?.let {
                it.titleBar(contentView)
                it.fullScreen(false)
                it.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                it.statusBarDarkFont(!ContextExtensions.isDarkTheme(this))
                it.navigationBarDarkIcon(!ContextExtensions.isDarkTheme(this))
                it.navigationBarColor(2131099820)
                it.transparentStatusBar()
                it.init()
            }
        }
    }

    override fun updateToolbarStatus() {
        // Load callbacks can arrive after the activity has started finishing. Nothing is touched
        // then.
        if (ActivityExtensions.isFinishingOrDestroyed(this)) return
        // Type 0 is tracked as Word pages and type 2 as Presentation slides. Word tracking is
        // skipped while restoring.
        if (documentType == 0 && !isRestoring) {

            val word = documentControl?.view as? Word
            word?.let {
                // With a limit, loading counts as done only if the limit is within maxPages and
                // Word has reached it. For example, with a limit of 5 and maxPages 10, this fires
                // once pageCount is 5 or more. A limit above maxPages never fires here. Without a
                // limit it fires on every call.
                if (pageLimit != null) {
                    if (pageLimit!!.pageCount <= maxPages) {
                        if (it.pageCount >= pageLimit!!.pageCount) {
                            showControls()
                            hideProgressView()
                        }
                    }
                } else {
                    showControls()
                    hideProgressView()
                }
                // The page count is pushed on every call, whether or not loading counts as done.
                onPageChanged(it.pageCount, false)
            }
        }

        if (documentType == 2) {
            val presentation = documentControl?.view as? Presentation
            presentation?.let {
                it.realSlideCount
                // Any failure, including the model cast, is printed and swallowed, so the toolbar
                // refresh below still runs.
                try {
                    val slidePage = it.printMode.pageListView.model
                    if (pageLimit != null) {
                        // && binds tighter than ||, so all slides being loaded also counts as
                        // done, whatever the limit.
                        if (pageLimit!!.pageCount <= maxPages && slidePage.loadedCount() >= pageLimit!!.pageCount
                            || slidePage.loadedCount() == slidePage.total) {
                            showControls()
                            hideProgressView()
                        }
                    } else {
                        showControls()
                        hideProgressView()
                    }
                    onPageChanged(slidePage.loadedCount(), true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // update AToolsbar children
        for (i in 0 until toolbarContainer.childCount) {
            val child = toolbarContainer.getChildAt(i)
            if (child is AToolsbar) {
                child.refreshState()
            }
        }
    }

    // ----- Lifecycle flags -----
    /**
     * setSearchVisible clears this flag once it has logged the preview-opened event.
     */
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
    var viewsReady: Boolean = false

    var readerPopup: ReaderPopup? = null

    var dimView: View? = null
    var convertBackground: View? = null
    var adMask: View? = null
    var closeMask: View? = null

    var pageTotalView: AppCompatTextView? = null

    lateinit var contentFrame: FrameLayout
    var thumbnailContainer: FrameLayout? = null

    var container: InterceptTouchFrameLayout? = null


    var recycleBanner: ViewGroup? = null
    var progressContainer: ViewGroup? = null


    var previewStub: ViewStub? = null


    var convertMask: View? = null

    // Search overlay

    // Word-to-PDF conversion guide/progress

    // Optional overlay views (assigned via findViewById)
    var hiddenGuideView: View? = null

    lateinit var rootLayout: ConstraintLayout
    lateinit var bottomContainer: ConstraintLayout

    // Toolbar action views
    var bannerView: View? = null
    var bottomGroup: Group? = null
    lateinit var loadingGroup: Group

    var badgeView: ImageView? = null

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
            AnalyticsLogger.logPreviewOpened(this, previewEntity2)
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
            AppUtils.updateBanner(this, bannerContainer, kotlin.collections.i_2.k("HmZfaSxl", "MIq9OGUs"), bannerListener)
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
     * Built on first use and reused afterwards. Posting and removing it on the handler depends on
     * it being this one instance.
     */
    val exitTracker: ReaderStartupRunnable by lazy { ReaderStartupRunnable(this, 1) }

    /**
     * This is the offset used for every edge-anchored placement of the lock animation.
     */


    var dialogCancelled = false


    var isLocked = false
    /**
     * The dialog currently tracked by handlePreviewOpen. It is replaced only after any showing one
     * has been cancelled or has gone.
     */
    var currentDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null








    /**
     * The orientation the lock placement compares against. The method reads it but never updates
     * it.
     */
    var lastOrientation2: RotationObserver.Orientation? = null

    /**
     * Decides whether a dialog comes before opening the preview. Without an entity, or when
     * neither the search bar is visible nor the format is an office one, it always continues
     * straight away.
     */
    fun handlePreviewOpen(isTrialInfo: Boolean) {
        val entityData = previewEntity2
        if (entityData != null && (isSearchBarVisible() || isOfficeFormat)) {
            val source = entityData.path
            val guideType = ConsentBottomSheet.getDialogType(source)

            // Guide type 0 means no dialog for this path.
            if (guideType == 0) {
                exitToFolderOrHome()
                return
            }

            // The trial flag is passed inverted. Action 2 shows the trial dialog, action 3
            // continues directly, and any other value shows the consent sheet.
            when (ConsentBottomSheet.resolveDialogAction(this, guideType, !isTrialInfo)) {
                2 -> {
                    if (isTrialInfo) {
                        // Skips opening a second dialog while one is still showing. guideShown is
                        // still set below, even when nothing new is shown.
                        if (currentDialog == null || currentDialog?.isShowing != true) {
                            val trialDialog = DefaultAppDialog(this, guideType).apply {
                                onResult = OfficeWindowInsetsListener(this@OfficeReaderActivity)
                            }
                            currentDialog = trialDialog
                            trialDialog.show()
                        }
                    }

                    // Set for action 2 whether or not a dialog was actually opened.
                    guideShown = true
                }

                3 -> {
                    exitToFolderOrHome()
                }

                else -> {
                    // Cancel the dialog that is still showing before the new one is opened
                    if (currentDialog != null && currentDialog?.isShowing == true) {

                        val old = currentDialog

                        if (old is DefaultAppDialog) {
                            EventLogger.logEventWithValue(
                                this,
                                kotlin.collections.i_2.k("M3VZZGU=", "sJo8n2tY"),
                                kotlin.collections.i_2.k("N2xVYSdfHmUSZRFfNG8bZQ==", "wUo2z8Ev"),
                                old.buildTrackingKey(),
                                false
                            )
                        }

                        // The flag is set before cancel() so anything that runs during
                        // cancellation already sees it.
                        dialogCancelled = true
                        currentDialog?.cancel()
                    }

                    val consentDialog = ConsentBottomSheet(
                        this,
                        guideType,
                        kotlin.collections.i_2.k("LmkIdw==", "C0BDGWUF"),
                        EventDispatcher(
                            this,
                            12
                        )
                    )
                    currentDialog = consentDialog
                    consentDialog.show()
                }


            }
        } else {
            exitToFolderOrHome()
        }
    }

    fun showLoadingAnimation(visible: Int, isTxtOrDoc: Boolean) {
        // Drop any exitTracker still pending from an earlier call before anything else, including
        // the early return below. Otherwise a stale 5 second timer could fire against the new
        // state.
        getHandler().removeCallbacks(exitTracker)
        val anim = loadingAnimation ?: return
        anim.visibility = visible
        if (visible == View.VISIBLE) {
            // Logs the show event only once per activity instance, because isLocked is never reset
            // in this class.
            if (!isLocked) {
                isLocked = true
                EventLogger.logEvent(
                    this,
                    kotlin.collections.i_2.k("LmkIdw==", "0b4op4e4"),
                    kotlin.collections.i_2.k("ImlVdwpyA3QAdABfI2gadw==", "xc3NzQuV")
                )
            }
            // Place and rotate the lock animation according to the current and the previous orientation
            if (loadingAnimation != null && bottomContainer != null) {
                // Work on a copy of the live constraints and clear all four sides and margins of
                // lockImage first, so no anchor or margin from an earlier placement survives into
                // the new one.
                val set = ConstraintSet().apply {
                    clone(rootLayout)

                    clear(R.id.lockImage, ConstraintSet.START)
                    clear(R.id.lockImage, ConstraintSet.END)
                    clear(R.id.lockImage, ConstraintSet.TOP)
                    clear(R.id.lockImage, ConstraintSet.BOTTOM)

                    setMargin(R.id.lockImage, ConstraintSet.TOP, 0)
                    setMargin(R.id.lockImage, ConstraintSet.BOTTOM, 0)
                    setMargin(R.id.lockImage, ConstraintSet.START, 0)
                    setMargin(R.id.lockImage, ConstraintSet.END, 0)
                }
                // The lock animation is only repositioned when the orientation has changed. If
                // lastOrientation2 is null or matches the current orientation, every branch falls
                // to else and the cloned set is never applied, so the earlier placement stays.
                when (getRotationObserver().currentOrientation) {
                    RotationObserver.Orientation.PORTRAIT -> {

                        when (lastOrientation2) {
                            RotationObserver.Orientation.LANDSCAPE_LEFT -> {
                                // PORTRAIT <- LANDSCAPE_LEFT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.START, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                // Coming back to portrait from LANDSCAPE_LEFT, the animation is
                                // anchored to the start edge, offset by the toolbar height and
                                // turned 90 degrees. LANDSCAPE_RIGHT mirrors this on the end edge
                                // with 270 degrees.
                                loadingAnimation?.apply { rotation = 90f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                                // PORTRAIT <- LANDSCAPE_RIGHT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.END, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 270f }
                            }

                            else -> {}
                        }
                    }

                    RotationObserver.Orientation.LANDSCAPE_LEFT -> {

                        when (lastOrientation2) {
                            RotationObserver.Orientation.PORTRAIT -> {
                                // LANDSCAPE_LEFT <- PORTRAIT
                                val offset = toolbarHeight
                                // Rotating from portrait, each landscape side puts the animation
                                // on the opposite edge from the return case above, with the
                                // matching angle.
                                set.setMargin(R.id.lockImage, ConstraintSet.END, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 270f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                                // LANDSCAPE_LEFT <- LANDSCAPE_RIGHT
                                val height = bottomContainer?.height ?: 0
                                // Pushes the animation below the toolbar, the bottom container and
                                // that container's top margin. For example, 56 + 120 + 8 gives a
                                // top margin of 184 px. A missing container or non-margin layout
                                // params counts as 0.
                                val mTop =
                                    (toolbarHeight + height + ((bottomContainer?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                        ?: 0))
                                set.setMargin(R.id.lockImage, ConstraintSet.TOP, mTop)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END,
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.applyTo(rootLayout)
                                // Going between the two landscape sides turns the animation upside
                                // down and anchors it at the top, across the full width.
                                loadingAnimation?.apply { rotation = 180f }
                            }

                            else -> {}
                        }
                    }

                    RotationObserver.Orientation.LANDSCAPE_RIGHT -> {
                        when (lastOrientation2) {
                            RotationObserver.Orientation.PORTRAIT -> {
                                // LANDSCAPE_RIGHT <- PORTRAIT
                                val offset = toolbarHeight
                                set.setMargin(R.id.lockImage, ConstraintSet.START, offset)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 90f }
                            }

                            RotationObserver.Orientation.LANDSCAPE_LEFT -> {
                                // LANDSCAPE_RIGHT <- LANDSCAPE_LEFT
                                val mTop =
                                    (toolbarHeight + (bottomContainer?.height?.plus(
                                        (bottomContainer?.layoutParams as? ViewGroup.MarginLayoutParams)
                                            ?.topMargin ?: 0
                                    ) ?: 0))
                                set.setMargin(R.id.lockImage, ConstraintSet.TOP, mTop)
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                set.connect(
                                    R.id.lockImage,
                                    ConstraintSet.TOP,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.TOP
                                )
                                set.applyTo(rootLayout)
                                loadingAnimation?.apply { rotation = 180f }
                            }

                            else -> {}
                        }
                    }
                    else -> {}
                }
            }

            // Text and doc files get their own lock animation. Every other file uses the default
            // one.
            if (isTxtOrDoc) {
                anim.setAnimation(R.raw.lottie_lock_loadingtxtxdoc)

            } else {
                anim.setAnimation(R.raw.lottie_lock_loading)
            }
            anim.playAnimation()
            // Posts the same lazily created exitTracker instance that removeCallbacks above
            // cancels. A new instance here would not be removable.
            getHandler().postDelayed(exitTracker, 5000L)

        } else {
            anim.pauseAnimation()
            anim.cancelAnimation()
        }
    }


    /**
     * Returns true only for a non-null, non-empty path that PathUtils accepts as readable. Every
     * other case shows an error dialog and returns false.
     */
    /** An error dialog with the action bubble of [actionType] under its message, as the reader's other errors show. */
    fun showErrorDialog(context: Context, title: String, message: String, detail: String?, actionType: Int) {
        val dialog = ActionDialog(context, title, message, detail, actionType)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun checkJalraTecEntity(entity: String?): Boolean {
        Logger2.log(
            "pdfPreview jalraTec entity= " + (entity
                ?: kotlin.collections.i_2.k(
                    "NnUBbA==",
                    "RRRaxBLL"
                ))
        )
        // The explicit null check lets entity be smart-cast to String for the calls below.
        if (entity != null && !TextUtils.isEmpty(entity)) {
            if (PathUtils.isReadablePath(entity)) {
                return true
            } else {
                // The unreadable path is logged in the form produced by describePath before the
                // dialog is shown.
                val res = resources
                EventLogger.logEventWithValue(
                    this,
                    kotlin.collections.i_2.k("LmkIdw==", "LMZga6kA"),
                    kotlin.collections.i_2.k("LmkIdwduN3QHdSNwK281ZW4=", "5Cich5P3"),
                    PathUtils.describePath(entity),
                    false
                )

                showErrorDialog(
                    this,
                    res.getString(R.string.ads_work_in_progress),
                    res.getString(R.string.our_teams_are_working_on_this_feature_please_check_back_later),
                    res.getString(R.string.root_file_path),
                    8
                )
            }
        } else {
            Logger2.log(
                kotlin.collections.i_2.k(
                    "JGRWUCdlGmkEd0V0OGkHZBtwUG5CcAZyCmUxciRvcg==",
                    "yPxtytV1"
                )
            )
            // These are raw numeric resource ids. Unlike the named R.string entries above, they
            // have to be kept in step with the generated resources by hand.
            showErrorDialog(
                this,
                getString(2131953180),
                getString(2131953179),
                null,
                4
            )
        }
        return false
    }

    fun updateTipVisibility(show: Boolean) {
        if (show) {
            EventLogger.logEventWithValue(
                this,
                kotlin.collections.i_2.k("HWkUdw==", "rjkqOH4I"),
                kotlin.collections.i_2.k("ImlVdwpjA24XZRdiMW4bZSZfRmgNdw==", "VIwcoXtI"),
                StringKeys.firstKey,
                false
            )

            // The tip event above is logged each time the tip is shown. The AppOpenTracker event
            // fires at most once per activity instance.
            if (!analyticsSent) {
                val appSrc = AppOpenTracker.source
                AppOpenTracker.logEvent(kotlin.collections.i_2.k("LzIdXz5pNmkHaA==", "xfxTFZ0W"))
                analyticsSent = true
            }
            hiddenGuideView?.apply {
                visibility = View.VISIBLE
            }
        } else {
            // GONE also frees the layout space the tip took up, not just its pixels.
            hiddenGuideView?.visibility = View.GONE

        }
    }

    // Members the pieces call that none of them holds, written from their callers.

    var isPanelOpen = false
    var isPanelAnimating = false
    val layoutHelper by lazy { BackgroundTaskHelper(this) }
    val cacheService by lazy { ThumbnailLoader() }
    val searchTask by lazy { OfficeSearchTask(this) }

    fun getBridge(): LanguageViewModel = bridgeViewModel

    /** The loader of the page thumbnails. */
    fun getSettings(): ThumbnailLoader = cacheService

    fun searchHelper(): OfficeSearchTask = searchTask

    /** Takes the loading view off the thumbnail list once the pages are there. */
    fun hideProgressView() {
        runOnUiThread(OfficeReaderTaskRunnable(this, 1))
    }

    /** Opens the document the intent names: the document frame first, then the file. */
    fun initReader(savedInstanceState: Bundle?) {
        initDocumentView(savedInstanceState)
        OpenFileTask(this, 0).run()
    }

    /** Nothing of an open document is kept in the saved state, so there is nothing to restore. */
    fun handleSavedInstance(savedInstanceState: Bundle?): Boolean = false

    /**
     * The screen that [BackgroundTaskHelper] blocks while its work runs, and the animation of the
     * bottom bar that its blocking steps fold and unfold.
     */
    class LoadCallback(@JvmField val activity: OfficeReaderActivity) {
        var heightAnimator: ValueAnimator? = null
    }

    /** The document's frame: it takes every touch while [BackgroundTaskHelper] blocks input. */
    val interceptTouchLayout: InterceptTouchFrameLayout get() = documentContainer

    /** The cover over the document while [BackgroundTaskHelper] blocks input. */
    lateinit var blockingView: View

    /** True while a document another app handed in is being parsed (JalraTecObserver ends it). */
    var isJalraTecParsing = false

    /**
     * The parse of a handed-in document failed: [title] and [message] ([buttonText] for a type the
     * reader can't open) in the reader's error dialog; its cancel closes the screen, as the open
     * errors' dialog does.
     */
    fun showJalraTecFailDialog(title: String, message: String, buttonText: String? = null) {
        val dialog = ActionDialog(this, title, message, buttonText)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setOnCancelListener(CancelListener(this, 3))
        dialog.show()
    }

    /** The path chosen while the storage permission was asked becomes the document's new name. */
    fun applyRenamedPath(path: String) {
        renameDocument(File(path).name)
    }

    /** Brings the bars back: the top and bottom bar animators run forwards (hideBars reverses them). */
    fun showBars() {
        if (this.topBar == null || !isBarsHidden) return
        if (fadeAnimator == null) {
            fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            setupFadeAnimator()
        }
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            setupShowAnimator()
        }
        if (fadeAnimator?.isRunning == true || showAnimator?.isRunning == true) return
        updateTopPadding()
        isBarsHidden = false
        fadeAnimator?.start()
        if (documentType == 0 || documentType == 2) {
            showAnimator?.start()
        }
    }

    fun setTopBarVisible(visible: Boolean) {
        if (visible) showBars() else hideBars()
    }

    /** Closes the dialogs that a rotation would leave misplaced. */
    fun dismissDialogs() {
        dismissDialogSafely(pageDialog)
        dismissDialogSafely(menuHelper)
        dismissDialogSafely(exitDialog)
    }

    /** Puts the screen back to its state before the document was opened (after an error). */
    fun resetState() {
        showLoadingAnimation(View.GONE, false)
        hideProgressView()
        isDocumentLoaded = false
    }

    /** The Word-to-PDF conversion ended: its progress view goes away. */
    fun resetLoadingState() {
        contentContainer?.visibility = View.GONE
        isDocumentLoaded = false
    }

    override fun onProgressChanged(progress: Float) {
        setConvertProgress(progress)
    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {}

    override fun onContextReady(context: Context?) {}

    override fun initData() {}

    override fun initLayout() {}

    override fun onProductsLoaded(productInfo: ProductInfo) {}

    // The members below are called by the merged pieces and held by none of them.

    /** Opened from the program's own lists by a path (not handed in by another app or a share). */
    fun isLocalFileMode(): Boolean = !thirdPartFile && !isShareFile

    /** The share-open variant: a document handed in by a share is logged apart from the others. */
    fun isVariantB(): Boolean = isShareFile

    /** The opening goes on once the interstitial was shown or skipped: the reader task runs. */
    fun onAdFlowFinished() {
        executeReaderTask()
    }

    /** Applies the bottom bar's current state again. */
    fun refreshBottomBar() {
        setBottomBarVisible(bottomBarVisible)
    }

    /** Whether the first-open guide (the preview prompt) is up. */
    fun updatePreviewFlag(preview: Boolean) {
        isPreviewMode = preview
    }

    /** A user who bought the no-ads plan loses the banner at once. */
    fun onBillingStateChanged(state: BillingState) {
        if (state == BillingState.NoAds) {
            hideBanner()
        }
    }

    /** The back arrow of the top bar. */
    fun onOpenSearchClicked2() {
        onBackPressed()
    }

    /** The "open reflow" link of the reflow tip. */
    fun onReflowOpenClicked() {
        openReflowMode()
    }

    /** The back arrow of the Word bar. */
    fun onWordBackClicked2() {
        onBackPressed()
    }

    /** The top bar's search entry (hidden while searching) opens the search bar. */
    fun onBookmarkClicked() {
        setSearchVisible(true)
    }

    fun onMoreClicked() {
        showMenuDialog()
    }

    /** The edit button: its "tap to edit" overlay shows at it. */
    fun onFavoriteClicked() {
        dialogHolder?.anchorTo(favoriteButton)
    }

    /** The search bar's back button: the previous hit. */
    fun onSearchBackClicked() {
        findInDocument(false)
    }

    /** The search bar's next arrow: the next hit. */
    fun onPrevClicked() {
        findInDocument(true)
    }

    /** The search bar's close button. */
    fun onMenuClicked() {
        setSearchVisible(false)
    }

    /** A tap on the arrow container hides it. */
    fun onCancelClicked() {
        hideGuideContainer()
    }

    /** The next hit of the search. */
    fun openOfficeFind() {
        findInDocument(true)
    }

    /** Runs the next (forward) or previous search step of the current query. */
    fun findInDocument(forward: Boolean) {
        val finder = documentControl?.getSearchController() ?: return
        val helper = searchHelper()
        if (helper.isSearching) return
        val callback = object : SearchParams {
            override fun onSearchResult(found: Boolean) {
                if (forward) searchReachedEnd = !found else searchReachedStart = !found
            }
        }
        helper.search(callback, if (forward) SearchForwardAction(finder) else SearchBackwardAction(finder))
    }

    /** Word documents leave the page layout for the continuous text. */
    fun openReflowMode() {
        reflowGuideView?.isVisible = false
        isReflowing = true
        (documentControl?.view as? Word)?.setPageMode(false)
    }

    /** A page count that arrives while the screen closes only ends the loading. */
    fun handleClosedPageCount() {
        hideProgressView()
    }

    fun showGuideHint() {
        showNextGuide()
    }

    /** A Word page zoomed in counts as scaled. */
    fun updateZoom(zoom: Float) {
        (documentControl?.view as? Word)?.isScaled = zoom > 1.0f
    }

    /** In portrait the page number tip shows for the current page. */
    fun showOrientationTip() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateToolbarVisibility()
        }
    }

    /** The bars take the document's sizes once its frame is in place. */
    fun setupReaderUi() {
        updateTopPadding()
        updateToolbarVisibility()
    }

    fun updateReaderControls() {
        updateToolbarStatus()
    }

    /** Closing the search drops its hit marks from the page. */
    fun refreshSearch() {
        documentControl?.view?.invalidate()
    }

    /** Runs [action] once the document is prepared (on the next frame of the main thread). */
    fun runWhenReady(action: () -> Unit) {
        getHandler().post { action() }
    }

    /** The last read page comes from the document's entry the first time it is needed. */
    fun loadRecordIfNeeded() {
        if (readRecord == null) {
            previewEntity2?.let { readRecord = ReadRecord(it.page) }
        }
    }

    /** A reward earned opens the document as a paid open does. */
    fun runBackgroundTask() {
        executeReaderTask()
    }

    /** The reward prompt closes when its ad opens or closes. */
    val afterRewardRunnable = Runnable {
        if (rewardDialog.isInitialized() && rewardDialog.value.isShowing) {
            rewardDialog.value.dismiss()
        }
    }

    /** The splash page is gone (TaskLambda 9): the document handed in by the other app opens. */
    fun setupReader(bundle: Bundle?) {
        openFromThirdParty(bundle)
    }

    /** The document's Uri as the intent handed it in (null when it came by path). */
    val uri: Uri?
        get() = intent?.data

    /** The document's info dialog of the file options, built once. */
    var entityDialog: FileInfoDialog? = null

    /** The file options' info entry (app.ui.ReaderCallback 8, copied here): the document's info dialog. */
    fun showEntityDialog() {
        val activity = this
        val dialog = activity.entityDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val entity = activity.previewEntity2
            AnalyticsLogger.logEvent(
                activity,
                i_2.k("", ""),
                i_2.k("", ""),
                AnalyticsLogger.entityParams(entity)
            )
            val currentEntity = activity.previewEntity2
            val newDialog = FileInfoDialog(activity, currentEntity)
            newDialog.show()
            activity.entityDialog = newDialog
        }
    }

    /** A guide's anchor is not laid out yet: its layout listener waits for the next pass. */
    fun onGuideUnavailable() {
        Logger2.log("$LOG_TAG guide waits for its anchor")
    }

    /** The tool button's click: open dialogs and the search keyboard go first. */
    fun prepareToolAction() {
        hideKeyboard()
        setControlsVisible(false)
    }

    /** The tool (the Word to PDF conversion) starts as the loading prompt starts it. */
    fun startToolAction(fromMenu: Boolean) {
        handleLoadingState()
    }

    /** The loading view comes: the conversion's progress views are reset. */
    fun prepareLoadingState() {
        setConvertProgress(0.0f)
        contentContainer?.visibility = View.GONE
    }

    /** The default-app prompt went away without a cancel: the screen leaves as it would without it. */
    fun onDialogClosed() {
        exitToFolderOrHome()
    }

    /** No rewarded ad can be had: the document opens as it does when rewards are off. */
    fun onRewardUnavailable(context: Context) {
        executeReaderTask()
    }

    /** A tap on the guide's mask counts as back. */
    fun onBackClick() {
        onBackPressed()
    }

    /** The storage access is asked again; granted, the document opens. */
    fun checkPermission() {
        requestStoragePermission(ReopenTask(7, this, null), null)
    }

    /** The page indicator hides once the scrolling stopped (ReaderStartupRunnable 0). */
    fun onDelayedStart() {
        hideGuideContainer()
    }
}
