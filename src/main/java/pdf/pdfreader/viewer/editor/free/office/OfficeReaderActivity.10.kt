package pdf.pdfreader.viewer.editor.free.office

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import ads.banner.MiscProvider
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import app.ads4.AdLoadGate
import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdManager
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import analytics.AppOpenTracker
import analytics.ReaderEventLogger
import banner.AppUtils
import app.callback.ReaderUtils
import com.airbnb.lottie.LottieAnimationView
import app.ads2.Logger2
import app.ads2.PrefsHelper
import app.ads2.ReaderLauncher
import common.ThreadUtils
import dialogs.LoadingDialog
import app.ui.RenameDialog2
import app.ui.StatusDialog
import app.ui.TitledTextDialog
import app.analytics3.AnalyticsBridge
import app.analytics.EventLogger
import app.pdfreader.bridge.AttributionCallback
import app.pdfreader.bridge.TaggedCallback
import java.util.Locale
import java.util.PriorityQueue
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.PreviewGuideHelper
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterBridgeCallback
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import app.progress.DocumentLoader
import app.progress.ProgressListener
import settings.ReaderSettings
import app.startup.ProviderHelper
import app.db.binding.TimingStore
import language.TaskLambda
import app.jalratec.JalraTecParseManager
import app.thumbs.PageSelectListener
import app.timer.ElapsedTimer
import app.util.PdfUtils

class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    OfficeHostCallback, InterstitialAdManager.AdEventListener,
    FlutterBridgeCallback, PageSelectListener, Word.Listener, ProgressListener, PreviewGuideHelper.Listener,
    RewardAdRegistry.ContextCallback {

    companion object {
        @JvmField
        val TAG: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")
    }

    lateinit var containerLayout: FrameLayout

    var loader: DocumentLoader? = null

    var loadingAnimation: LottieAnimationView? = null

    var fadeAnimator: ValueAnimator? = null

    var filePath: String? = null

    var contentView: View? = null
    var confirmDialog: StatusDialog? = null
    var guideDialog: TitledTextDialog? = null
    val onLayoutListener: ReaderListener
    var adHelper: RenameDialog2? = null

    var isResumed = false

    val sidebarTask by lazy(MiscProvider(22))

    lateinit var bookmarkView: View

    var loadingDialog5: LoadingDialog? = null

    var favoriteButton: AppCompatImageView? = null

    var bannerContainer: LinearLayout? = null

    val savedStateRecord: ElapsedTimer

    var showAnimator: ValueAnimator? = null

    var fadeAnimator2: ObjectAnimator? = null

    var maxPages = 0


    var documentControl: OfficeController? = null

    var lastWriteTime: Long = 0

    var isSaveNeeded = false


    val tempRunnable1: OfficeDelayedRunnable

    var documentType = 0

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
                AppLogger.getInstance().logException(e)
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
        AnalyticsBridge.addListener(listenerKey, onLayoutListener)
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
            LanguageRecallUtils.onRecallClicked()
            if (savedInstanceState == null) {
                ReaderEventLogger.sendLanguageRecallClickEvent(this, intent)
            }
        }
        toolbarHeight = resources.getDimensionPixelSize(2131165732)
        AppOpenTracker.registerExtraKeys()
        // The listener and activity reference set above are still released in onDestroy, so
        // returning early here leaves nothing registered.
        if (skipInit) {
            openSplashActivity()
            return
        }

        // Without a third-open bean there is nothing to open and the user goes home. With one, its
        // uri is dispatched for parsing and setup continues.
        if (ReaderPdfApplication.mainPid == -1) {
            if (jalraTecBean == null) {
                openHomeActivity()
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
                if (isFinishingOrDestroyed(activity)) return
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
                && !SplashAdLoader.getInstance().isAdReady(this)
                && !SplashAdLoader.getInstance().isLoading()
            ) {
                kotlin.collections.i_2.r(this, true, false)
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
            getBridge().splashState.observe(this, Observer(
                TaskLambda(9, this, savedInstanceState)
            ))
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
                handleJalraTec(savedInstanceState)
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
                if (checkJalraTecEntity(path) && !restoreFromBundle(savedInstanceState)) {
                    openPreviewFromIntent(savedInstanceState)
                }
            }
        }
        if (ReaderSettings.getInstance(this).consumeRestoreFlag(this)) {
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
        ThreadUtils.getExecutor().execute(OfficeReaderRunnable(this, 2))
        AnalyticsBridge.removeListener(onLayoutListener)
        ReaderUtils.aiSubscriptionActivity = null
        AdLoadGate.cancelDelayedLoad(3)
        // Cancelling the loader can throw. Catching it lets the rest of the teardown still run.
        try {
            loader?.cancel(true)
            loader = null
        } catch (e: Exception) { e.printStackTrace() }
        (sidebarTask as OperateExecuteTask).release()
        super.onDestroy()
        loadingAnimation?.h()
        loadingAnimation?.d()
        Logger2.log(kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNED3MFcgF5", "jqnqj5Wd"))
        AttributionCallback.reportError("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNEDXMfcgx5", "hkcNOlH5", AppLogger.getInstance())
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (guideDialog?.isShowing == true) guideDialog?.dismiss()
        if (confirmDialog?.isShowing == true) confirmDialog?.dismiss()
        if (adHelper?.isShowing == true) adHelper?.dismiss()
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
            val typeTag = getTypeTag()
            EventLogger.logEvent(context, category, action, TaggedCallback.concatWithInt(
                savedStateRecord.billedMinutes(), typeTag, "_"), false)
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
        RewardAdController.Holder.onActivityPaused(this)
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
        PrimaryAdGroup.onHostPause()
        SecondaryAdGroup.onHostPause()
    }

    override fun onResume() {
        if (!getBridge().isSplashShowing()) {
            getRotationObserver().register()
        }
        // This is set before super.onResume, so it is already true while the base class resumes.
        AppOpenAdManager.getInstance().firstForeground = true
        super.onResume()
        RewardAdController.Holder.onActivityResumed(this)
        ProviderHelper.initBaseActivity(this)
        if (skipInit) {
            return
        }
        (sidebarTask as OperateExecuteTask).resume()

        AppUtils.updateBanner(this, bannerContainer, kotlin.collections.i_2.k("AmYzaRVl", "ITmUvgr7"), onLayoutListener)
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
                runBackgroundTask()
            }
        }
        AppLogger.getInstance().log(kotlin.collections.i_2.k("NWYnaRplY2VWZAJyc2NCaSdpHHlQbz5SLnNEbWU=", "H7zAy1o3"))
        Logger2.log(kotlin.collections.i_2.k("F2YLaTtlCmUVZDZyNWMxaSNpInkSbyNSNnM3bWU=", "SBEVuuiE"))
        scheduleGuide()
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

    val hideGuideTask: OfficeReaderTaskRunnable?

    var fromExternal = false

    var isBannerShown = false

    var isBarVisible = false

    var lastOrientation = 0

    var isToolbarVisible = false

    var isClosing2 = false

    var isAttached = false

    var isKeepScreenOn = false

    var isAnimating = false

    var guideShown = false

    var isPageReady = false

    var isLayoutDone = false

    var isExitRequested = false

    var wordScrollMode: Byte = 0

    var toolbarHeight = 0

    val guideQueue: PriorityQueue<PreviewGuideType>

    val guideCount: Int
}
