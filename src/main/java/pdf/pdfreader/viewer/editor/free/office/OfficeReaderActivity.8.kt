package pdf.pdfreader.viewer.editor.free.office

import app.debug.DebugLog
import analytics.EventFrequencyTracker
import analytics.ReaderEventLogger
import animhelpers.ShowUpdateListener
import app.pdfreader.bridge.AttributionCallback
import app.crash.AppLogger
import app.font.keys.PdfItem
import events.EventHub
import app.ads4.InterstitialAdLoader
import app.ads4.InterstitialAdManager
import lazyinit.LazyValue
import officerender.FontCache
import officerender.LayoutListener
import officerender.PaintCache
import pagelist.PageModel
import app.progress.ProgressListener
import progress.ProgressTracker
import purchase.PurchaseInfo
import readerevents.PreviewUpdateEvent
import app.ads2.AnalyticsLogger
import app.ads2.AppConfig2
import app.ads2.Logger2
import app.ads2.PrefsHelper
import app.callback.ReaderUtils
import readerui.PageJumpHelper
import readerui.ReaderPanel
import readerui.RecyclerTouchListener
import app.ui.RenameDialog2
import readerui.RewardDismissListener
import app.ui.StatusDialog
import app.timer.AppFlags
import app.timer.ElapsedTimer
import app.handlers.ViewCallbackHandler
import app.thumbs.PageSelectListener
import app.thumbs.ThumbAdapter2
import app.thumbs.ThumbEntity
import app.analytics.EventLogger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import lib.zj.office.officereader.AppFrame
import lib.zj.office.pg.control.PGPrintMode
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeControl
import lib.zj.office.system.OfficeFrame
import lib.zj.office.system.beans.pagelist.APageListView
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.HostAnimationUpdateListener
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuidePopup
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeCallback
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExt
import pdf.pdfreader.viewer.editor.free.utils.extension.DisplayExt

class OfficeReaderActivity : AISimpleSubscriptionActivity(), OfficeFrame,
    InterstitialAdManager.AdEventListener, BridgeCallback, PageSelectListener, Word.PageListener,
    ProgressListener, GuidePopup.Callback, RewardAdRegistry.ContextCallback {

    companion object {
        @JvmField
        val LOG_TAG: String = kotlin.collections.i_2.k("G2ZWaTZlPmUAZAByEWMBaSJpQXk=", "6olodB1g")
    }

    var pageCount = 0
    var fadeAnimator: ValueAnimator? = null
    var scrollState: ThumbEntity? = null
    var showAnimator: ValueAnimator? = null

    lateinit var documentContainer: InterceptTouchFrameLayout
    var isDocLoaded = false
    var filePath: String? = null
    var confirmDialog: StatusDialog? = null
    var bookmarkView: View? = null
    var isKeepScreenOn = false
    var documentType = 0
    var overlayView: View? = null
    var hasWindowFocus = false
    var isBarVisible = false
    var isRestoring = false
    var pageLimit: PdfItem? = null
    var currentAnimator: AnimatorSet? = null
    var lastWriteTime: Long = 0
    var isSaveNeeded: Boolean = false
    var screenCenter: Point? = null
    var dialogHolder: ReaderEditOverlay? = null
    var contentContainer: FrameLayout? = null

    val rewardDialog: LazyValue<RewardVideoAdsDialog>
    var guideShown: Boolean = false
    var isFullscreen: Boolean = false
    var tipPending: Boolean = false
    var toolbarHeight = 0
    var wordScrollMode: Byte = 0
    var isBannerShown: Boolean = false
    var guideView: View? = null
    var readerPanel: ReaderPanel? = null
    var hasShownTip = false
    var pendingPage = 0
    var retryCount = 0
    val screenStateCallback: ScreenStateCallback
    val progressTracker: ProgressTracker
    val layoutObserver: ReaderLayoutObserver
    val pageJumpHelper: PageJumpHelper
    val readerFlowTask: ReaderFlowRunnable

    override fun jumpToPage(page: Int) {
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
                val wordView = controller?.view as? Word
                if (wordView != null) {
                    // The banner is hidden only when a jump actually happens; hideBanner also sets
                    // isSaveNeeded, which finish later logs.
                    hideBanner()
                    wordView.showPage(page)
                }
            }

            2 -> {
                val controller = documentControl
                val presentationView = controller?.view as? Presentation
                if (presentationView != null) {
                    val presentationControl: PGPrintMode = presentationView.printMode
                    try {
                        // The page list model's total is checked as well as slideCount. A model
                        // that is not a PageModel throws here, and the catch below only logs it.
                        if (page <= (presentationControl.pageListView.model as PageModel).pageTotal()) {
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
        runOnUiThread(ReaderUiRunnable(this, 1))
    }

    override fun close() {

    }

    var hideAnimator: ValueAnimator? = null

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
        refreshGuideOverlay()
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
    lateinit var readerLoadingView: ReaderLoadingViewV2
    lateinit var pageRecycler: InterceptRecyclerView
    lateinit var bottomBar: LinearLayout
    lateinit var backButton2: AppCompatImageView
    lateinit var bookmarkButton: AppCompatImageView
    lateinit var favoriteButton: AppCompatImageView
    var bannerLayout: ConstraintLayout? = null
    var guidesQueued: Boolean = false
    var adHelper: RenameDialog2? = null
    var loadedAtMillis: Long = 0
    var dismissOnRotate = false
    var previewEntity2: PdfPreviewEntity? = null
    var contentFrame: FrameLayout? = null
    var hideAnimator2: ObjectAnimator? = null

    override fun finish() {
        // The preview state is saved and the event posted only once. Pending handler callbacks are
        // removed before super.finish so queued UI work does not run afterwards.
        if (!isClosing2) {
            savePreviewState()
            val event = PreviewUpdateEvent()
            event.entity = previewEntity2
            EventHub.getInstance().post(event)

            Logger2.log("red progress: office finish, isCancelTurnPage=$isSaveNeeded")
            getHandler().removeCallbacksAndMessages(null)
        }
        super.finish()

        // This runs on every call, after super.finish. Holding PathFilter.lock keeps the three
        // collections cleared together with respect to other holders of that lock.
        synchronized(PathFilter.lock) {
            PathFilter.ignoredPaths.clear()
            PathFilter.pendingPaths.clear()
            PathFilter.watchedPaths.clear()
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
        showAnimator?.addListener(ShowAnimatorListener())
        showAnimator?.let { androidx.core.view.d_2.q(it) }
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

    val maxPages: Int

    override fun onTurnPage() {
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
                previewEntity2?.path?.let { PathFilter.addIgnoredPath(it) }
                kotlin.collections.i_2.k("J2FGZRZ1HnIEbhFQMWdl", "sQnhfbOU")
                AppConfig2.decodedKey
            }
        }
    }

    val savedStateRecord = ElapsedTimer()

    override fun showInterstitial() {
        val manager = InterstitialAdLoader.manager()
        // Premium users never see the interstitial; the call only logs.
        if (BillingConfigImpl.instance.isPremium()) {
            val s = kotlin.collections.i_2.k(
                "KHIIbTF1NSABczZyWCA2azxwdnBAZTtpVXcNdV5sNmR4bAJhZA==",
                "0K2whcL5"
            )
            DebugLog.level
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
        documentControl = OfficeControl(this@OfficeReaderActivity)
        val controller = documentControl
        controller?.layoutListener = object : LayoutListener {
            override fun onLayoutFinished() {
                val activity = this@OfficeReaderActivity
                if (ActivityExt.isAlive(activity)) {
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
        documentControl?.frameCallback = FrameCallback()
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
            savedStateRecord.startMillis =
                savedInstanceState.getLong(kotlin.collections.i_2.k("KmUMZAxpNWU=", "pjS7ko7r"))
        }

        documentContainer.setTopTouchListener(ContainerTouchListener(this))
        pageRecycler.setTopTouchListener(RecyclerTouchListener(this, 20))
        AppFlags.previews
        isNewFile()

        AppFlags.refresh()
        ReaderEventLogger.register(this)
        EventFrequencyTracker.flush()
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
        val entity = ThumbEntity(thumbDir, pageCount)
        scrollState = entity
        val adapter = ThumbAdapter2(
            this,
            getSettings(),
            false,
            entity,
            documentType == 2,
            false,
            this
        )
        pageAdapter = adapter
        // Day mode is always the opposite of isInverted.
        adapter.isDayMode = !isInverted()
        pageRecycler.setAdapter(pageAdapter)
        val params = pageRecycler.layoutParams
        params.height = if (documentType == 2) resources.getDimensionPixelSize(2131165914)
        else resources.getDimensionPixelSize(2131165932)
        pageRecycler.setLayoutParams(params)
    }

    override fun onReaderIdle() {}

    fun setupFadeAnimator() {
        // The !! requires fadeAnimator to be assigned before this is called; otherwise it throws.
        fadeAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dialogHolder?.takeIf { it.isShowing() }?.showAt(favoriteButton)
            }

            override fun onAnimationStart(animation: Animator) {
                // Bottom padding is removed at the start only when screenCenter is null.
                if (screenCenter == null) {
                    bottomBar.setPadding(0, 0, 0, 0)
                }
            }
        })
        fadeAnimator?.addUpdateListener(HostAnimationUpdateListener(this, 1))
        fadeAnimator?.let { androidx.core.view.d_2.q(it) }
        fadeAnimator?.duration = 200
    }

    override fun loadInterstitial() {
        val manager = InterstitialAdLoader.manager()
        val listener = InterstitialAdManager.WeakAdEventListener(this)
        manager.load(this, listener)
    }

    override fun onPurchaseInfo(info: PurchaseInfo) {
    }

    lateinit var toolbarContainer: AppFrame
    var documentControl: OfficeControl? = null

    fun hasEnoughSpace(): Boolean {
        val availableSpace = ViewCallbackHandler.freeSpace()
        // This needs filePath3 to be set. Integer division truncates: a 25.9 MB file counts as 25,
        // plus 10 makes 35, so more than 70 free is required. A missing file has length 0 and
        // needs more than 20.
        val fileSizeMb = File(filePath3).length() / 1024 / 1024 + 10
        Logger2.log("OfficeReaderActivityconvert needSpace: $fileSizeMb freeSize: $availableSpace")
        return availableSpace > fileSizeMb * 2
    }

    var filePath3: String? = null


    override fun shouldShowAd(): Boolean = false

    var filePath2: String? = null

    fun isNewFile(): Boolean =
        kotlin.collections.i_2.k("ElJ_TQpUJEkzRA==", "Y2ApVOnE").equals(filePath)

    override fun showRewardDialog() {

        rewardDialog.value.setOnDismissListener(RewardDismissListener(this, 5))
        rewardDialog.value.show()
        guidesQueued = true
    }

    // 0 goes back, 20 refreshes the toolbar; a failure is passed to the office error handler
    override fun onOptionsAction(actionCode: Int, result: Any?): Boolean {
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
                    updateToolbarState()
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
        documentControl?.officeSystem?.getErrorHandler()?.report(false, error)
        return true
    }

    override fun onCompleteLayout() {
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
                        setPage(view.pageCount, true)
                        hideBanner()
                    }
                }

                2.toByte() -> {
                    kotlin.collections.i_2.k("KHAZIDtvNXAYZSdlOGE8byB0", "WSI9bngg")
                }
            }
        }
    }

}
