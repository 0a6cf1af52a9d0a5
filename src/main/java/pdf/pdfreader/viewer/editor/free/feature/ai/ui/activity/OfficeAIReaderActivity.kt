package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.graphics.Bitmap
import lib.zj.office.pg.control.PGPrintMode
import pgrender.SlideRenderer
import thumbnail.ThumbnailRequester
import app.analytics3.AnalyticsBridge
import app.analytics3.ResultCallback
import ads.banner.AdGroupRouter
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdManager
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import analytics.ReaderEventLogger
import app.analytics.EventLogger
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import app.banner.AppUtils
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import app.crash.AppLogger
import app.ui.ActionDialog
import app.ui.LinkTextDialog
import dialogs.GoToPageDialog
import event.PreviewClosedEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.pdfreader.bridge.helpers.TaggedCallback
import helper.TopTouchListener
import java.io.File
import java.util.Locale
import kotlin.collections.i_2
import lib.zj.office.officereader.AppFrame
import lib.zj.office.officereader.beans.AToolsbar
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import motion.BottomBarUpdateListener
import officerender.FontCache
import officerender.PaintCache
import password.PasswordCallback
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.anim.BannerLoadingAnimation
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.bean.ThirdOpenBean
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterBridgeHost
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.service.LanguageRecallUtils
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.getScreenMode
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.setImmersiveWindow
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import app.db.binding.TimingStore
import analytics.EventFrequencyTracker
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import screen.ScreenInfo
import settings.ReaderSettings
import app.startup.ProviderHelper
import app.jalratec.JalraTecParseManager
import thumbnail.ThumbnailFiles
import thumbnail.ThumbnailLoader
import app.thumbs.PageSelectListener
import app.thumbs.ThumbAdapter2
import app.thumbs.ThumbEntity
import app.timer.AppFlags
import app.timer.ElapsedTimer
import app.callback.ReaderUtils
import app.ads2.AnalyticsLogger
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.debug.DebugLog
import app.ads2.IntentUtils
import app.ads2.PrefsHelper
import app.ads2.Logger2
import screen.ScreenUtils
import app.font.keys.PdfItem
import helpers.LogConfig
import helpers.ReaderEventTracker
import app.db2.PdfPreviewCache
import overall.OverallUtils
import files.FileUtils
import lib.zj.office.officereader.beans.PDFToolsbar
import lib.zj.office.officereader.beans.PGToolsbar
import lib.zj.office.officereader.beans.SSToolsbar
import lib.zj.office.officereader.beans.WPToolsbar
import pdf.pdfreader.viewer.editor.free.utils.extension.isRtl

class OfficeAIReaderActivity : BasePdfActivity(), OfficeHostCallback,
    InterstitialAdManager.AdEventListener, FlutterBridgeHost, PageSelectListener {

    companion object {
        @JvmField
        val logTag: String = i_2.k("", "")
    }

    var sourceType: String? = null
    var fileOpened = false
    lateinit var topContainer: ViewGroup
    lateinit var toolbarRoot: ConstraintLayout
    lateinit var backButton: ImageView
    lateinit var touchFrame: InterceptTouchFrameLayout
    lateinit var currentPageText: AppCompatTextView
    lateinit var pageSeparatorText: AppCompatTextView
    lateinit var totalPagesText: AppCompatTextView
    lateinit var titleText: AppCompatTextView
    lateinit var toolbarLayout: LinearLayout
    lateinit var headerContainer: ViewGroup
    var adContainer: LinearLayout? = null
    lateinit var bottomContainer: ViewGroup
    lateinit var contentFrame: FrameLayout
    lateinit var thumbnailFrame: FrameLayout
    lateinit var thumbnailList: InterceptRecyclerView
    lateinit var thumbnailShadow: View
    lateinit var viewStub: ViewStub

    /** bottom hint layout, inflated from [viewStub] on first scroll */
    var pageLayout: ConstraintLayout? = null
    var hintPageText: TextView? = null
    var hintTotalText: TextView? = null
    var readerLoading: ReaderLoadingViewV2? = null
    lateinit var footerContainer: ViewGroup
    val touchZoomEnabled = true
    var barsHidden = false
    var sizeLocked = false
    var fileName = ""
    var fileTitle = ""
    /** The path of the opened document. */
    var filePath = ""
    var previewEntity: PdfPreviewEntity? = null
    var documentInfo: PdfItem? = null
    /** The opened file's record with its saved reading state. */
    var pdfItem: PdfItem? = null
    var controller: OfficeController? = null
    lateinit var appFrame: AppFrame
    var docType = -1
    var documentReady = false
    var pageDialog: GoToPageDialog? = null
    val rotationObserver: RotationObserver by lazy { RotationObserver(this) }
    var restoreFinish = false
    var lastOrientation = 1
    val thumbnailLoader: ThumbnailLoader by lazy { ThumbnailLoader() }
    var thumbnailAdapter: ThumbAdapter2? = null
    var currentPage = 0
    var pageCount = 0
    var thumbnailData: ThumbEntity? = null
    var tempPath = ""
    var firstPageShown = true
    var hasWindowFocus = false
    var rootLayout: ConstraintLayout? = null
    var statusBarSpacer: View? = null
    var restored = false
    var openDeferred = false
    var showSplash = false
    var openTime = 0L
    var bannerShown = false
    var abortRequested = false

    /** dialog waiting for the window to gain focus */
    var pendingDialog: Triple<String?, String?, String?>? = null
    private var pendingIconStyle: Int? = null
    var showPageInfo = false
    var hintShown = false
    var topBarAnimator: ValueAnimator? = null
    var bottomBarAnimator: ValueAnimator? = null
    @JvmField
    var topBarHeight = 0
    var bottomBarHeight = 0
    var cutoutOffset: Point? = null
    var jumpedHome = false

    val bannerListener = object : ResultCallback {
        override fun onResult(id: String) {
            val activity = this@OfficeAIReaderActivity
            if (ContextExtensions.isAlive(activity)) {
                if (BillingConfigImpl.isPremium()) {
                    val message = i_2.k(
                        "",
                        ""
                    )
                    DebugLog.LEVEL
                    DebugLog.log(message)
                    return
                }
                val layout = activity.adContainer
                if (layout != null) {
                    AdGroupRouter.routeAdGroup(id, layout)
                    AppUtils.refreshBanner()
                }
            }
        }

        override fun onCancel() {
            val activity = this@OfficeAIReaderActivity
            if (ContextExtensions.isAlive(activity)) {
                val layout = activity.adContainer
                val loadingView = layout?.children?.firstOrNull { it is BannerLoadingAnimation }
                if (loadingView != null) {
                    activity.adContainer?.removeAllViews()
                }
            }
        }
    }
    val readTimer: ElapsedTimer = ElapsedTimer(0L)
    /** Hides the bars a while after the last touch (scheduleAutoHide). */
    val autoHideTask = Runnable { hideBars() }
    val hideHintTask = Runnable { hidePageHint() }

    /** Hides the page indicator once it has faded out. */
    val toolbarHideListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            toolbarLayout.visibility = View.GONE
        }
    }

    /** Shows the dialog now, or keeps it until the window has focus. */
    fun showAlertDialog(
        title: String?,
        message: String?,
        buttonText: String? = null,
        iconStyle: Int? = null
    ) {
        if (!hasWindowFocus) {
            pendingDialog = Triple(title, message, buttonText)
            pendingIconStyle = iconStyle
        } else {
            barsHidden = true
            val dialog = ActionDialog(this, title ?: "", message ?: "", buttonText)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            if (iconStyle != null) {
                dialog.updateActionType(iconStyle)
            }
            dialog.setOnCancelListener(AlertCancelListener(this, 0))
            dialog.show()
        }
    }

    override fun getLayoutResId(): Int {
        return 2131558463
    }

    fun updatePageIndicator() {
        val visibility = if (showPageInfo && !hintShown) View.VISIBLE else View.GONE
        currentPageText.visibility = visibility
        pageSeparatorText.visibility = visibility
        totalPagesText.visibility = visibility

        toolbarLayout.visibility =
            if (showPageInfo && !hintShown) View.VISIBLE else View.GONE
    }

    fun onAdClosed() {
    }

    override fun onAdOpened() {
    }

    fun togglePageIndicator(show: Boolean) {
        DebugLog.LEVEL
        if (!showPageInfo) {
            if (toolbarLayout.visibility != View.GONE) {
                toolbarLayout.alpha = 1f
                toolbarLayout.animate().alpha(0f).setDuration(450L).setListener(toolbarHideListener)
            }
            return
        }
        if (!show) {
            if (toolbarLayout.visibility != View.GONE) {
                toolbarLayout.alpha = 1f
                toolbarLayout.animate().alpha(0f).setDuration(450L)
                    .setListener(toolbarHideListener).start()
            }
            return
        }
        if (toolbarLayout.visibility != View.VISIBLE) {
            toolbarLayout.alpha = 0f
            toolbarLayout.animate().alpha(1f).setDuration(450L).setListener(null).start()
        }
        toolbarLayout.visibility = View.VISIBLE
        updatePageIndicator()
    }

    /** Animates the bars out of the screen. */
    fun hideBars() {
        if (rootLayout != null && !barsHidden) {
            i_2.k("", "")
            DebugLog.LEVEL
            if (documentReady) {
                togglePageIndicator(true)
                refreshWordPageNumber()
            }
            if (topBarAnimator == null) {
                topBarAnimator = ValueAnimator.ofFloat(0f, 1f)
                setupTopBarAnimator()
            }
            if (bottomBarAnimator == null) {
                bottomBarAnimator = ValueAnimator.ofFloat(0f, 1f)
                setupBottomBarAnimator()
            }
            if (topBarAnimator?.isRunning == true)
                return
            if (bottomBarAnimator?.isRunning == true)
                return
            if (requestedOrientation == 1 && !ScreenUtils.isMultiWindow(this)) {
                if (cutoutOffset == null) {
                    cutoutOffset = computeCutoutOffset()
                }
            } else {
                cutoutOffset = null
            }
            topBarHeight = rootLayout?.height ?: topBarHeight
            bottomBarHeight = if (this.docType == 2) {
                resources.getDimensionPixelSize(2131165915)
            } else {
                resources.getDimensionPixelSize(2131165933)
            }
            barsHidden = true
            topBarAnimator?.reverse()
            if (this.docType == 0 || this.docType == 2) {
                bottomBarAnimator?.reverse()
            }
            if (resources.configuration.orientation != 1) {
                this.bottomContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(errorCode: Int, error: Throwable?) {
        if (abortRequested) {
            DebugLog.log(i_2.k("", ""))
            return
        }
        if (fileOpened) {
            DebugLog.log(i_2.k("", ""))
            return
        }

        AppLogger.getInstance().log("OfficeAIReaderActivity errorCode $errorCode error $error")
        if (error != null) {
            AppLogger.getInstance().logException(this, error)
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            i_2.k("", "")
            DebugLog.LEVEL
            return
        }
        Logger2.logError("OfficeAIReaderActivity errorCode $errorCode error", error)
        togglePageIndicator(false)

        val title: String
        val message: String
        val reason: Int
        when (errorCode) {
            0 -> {
                title = resources.getString(2131953225)
                message = resources.getString(2131953198)
                reason = 2
            }

            11, 2, 3, 4, 5 -> {
                title = resources.getString(2131953225)
                message = resources.getString(2131953199)
                reason = 1
            }

            6, 7 -> {
                title = resources.getString(2131953302)
                message = resources.getString(2131953303)
                reason = 3
            }

            else -> {
                title = resources.getString(2131953225)
                message = resources.getString(2131953200)
                reason = 4
            }
        }

        val dialog = ActionDialog(this, title, message)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setOnCancelListener(ErrorCancelListener(this))
        dialog.show()

        postUiUpdate()
        val category = i_2.k("", "")
        val action = i_2.k("", "")
        val labelText: String
        val labelKey: String
        if (isTrackedSource()) {
            labelText = "HWgBcmQ="
            labelKey = "wnihqoJM"
        } else {
            labelText = "PGUeaw=="
            labelKey = "0gNN0IJI"
        }
        EventLogger.logEvent(
            this,
            category,
            action,
            i_2.k(labelText, labelKey) + "_" + getDocTypeLabel() + "_" + reason,
            false
        )
    }

    fun refreshWordPageNumber() {
        val view = controller?.getView()
        if (view != null && view is Word) {
            view.isScaled = false
            view.refresh(true, false)
        }
    }

    override fun updateViewImages(list: List<Int>?) {
        val s = "updateViewImages " + list?.size
        DebugLog.log(logTag, s)
    }

    fun showPageJumpDialog(type: Int) {
        val slideCount: Int
        if (type != 0) {
            if (type == 1) {
                val presentation = controller?.getView() as? Presentation
                slideCount = presentation?.slideCount ?: 1
            } else {
                slideCount = 1
            }
        } else {
            val word = controller?.getView() as? Word
            if (word != null) {
                var count = word.pageCount
                if (!showPageInfo) {
                    count = 1
                }
                slideCount = count
            } else {
                slideCount = 1
            }
        }
        if (slideCount <= 1) {
            return
        }
        val entity = previewEntity
        val labelText: String
        val labelKey: String
        if (i_2.k("", "") == sourceType) {
            labelText = "OWk="
            labelKey = "9yGS4OYO"
        } else {
            labelText = "Nm8fbTls"
            labelKey = "LuHtRV80"
        }
        AnalyticsLogger.logPageJump(this, entity, false, i_2.k(labelText, labelKey))
        val dialog = pageDialog
        if (dialog != null) {
            dialog.show()
        } else {
            val newDialog = GoToPageDialog(this, slideCount)
            newDialog.onJumpListener = object : GoToPageDialog.Listener {
                override fun onPageSelected(page: Int) {
                    this@OfficeAIReaderActivity.onPageSelected(page)
                    pageDialog?.dismiss()
                }

                override fun onCancel() {
                }
            }
            newDialog.show()
            pageDialog = newDialog
        }
    }

    override fun getAppLabel(): String {
        return resources.getString(2131953144)
    }

    fun onPageCountChanged(count: Int) {
        this.updatePageCount(count)
        if (count <= 1) {
            showPageInfo = false
            togglePageIndicator(true)
        } else {
            this.totalPagesText.text = count.toString()
            hintTotalText?.text =
                String.format(Locale.ENGLISH, i_2.k("", ""), count)
            updateOneScreenState()
        }
        this.pageDialog?.setPageCount(count)
    }

    override fun isTouchZoomEnabled(): Boolean {
        return touchZoomEnabled
    }

    override fun getDefaultViewMode(): Byte {
        return 0
    }

    override fun initData() {
    }

    /** The status bar spacer's height and the title and back clicks; the end of [initViews]. */
    fun initListener() {
        val spacer = statusBarSpacer
        if (spacer != null) {
            val layoutParams = spacer.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ScreenUtils.getStatusBarHeight(this)
            }
            statusBarSpacer?.layoutParams = layoutParams
        }
        val titleView = findViewById<View>(2131364192)
        titleView.setOnViewClick {
            // ViewActionHandler4 kind 19, copied; that dispatcher stays out of the build.
            val view = controller?.getView()
            if (view is Word) {
                showPageJumpDialog(0)
            } else if (view is Presentation) {
                showPageJumpDialog(1)
            }
        }
        backButton.setOnClickListener { v ->
            onBackPressed()
        }
    }

    override fun setFindBackForwardState(state: Boolean) {
        DebugLog.log(logTag, "setFindBackForwardState false")
    }

    override fun onBindViews() {
        val onPremiumChanged = { showClose: Boolean ->
            // ViewActionHandler kind 15, copied; that dispatcher stays out of the build.
            if (showClose) {
                adContainer?.let { container ->
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
                PrimaryAdGroup.release(this)
                SecondaryAdGroup.release(this)
            }
        }
        BillingConfigImpl.getPremiumState().observe(this) { onPremiumChanged(it) }
    }

    override fun showTextDialog(text: String?) {
        if (!isFinishing && text != null && text.length != 0) {
            LinkTextDialog(this, text) { exitToHome() }.show()
        }
    }

    override fun isSizeLocked(): Boolean {
        return sizeLocked
    }

    override fun getWorkDirectory(): File {
        val dir = getExternalFilesDir(null) ?: filesDir
        return dir
    }

    override fun getToolbarHeight(): Int {
        return resources.getDimensionPixelSize(2131165832)
    }

    override fun getDefaultTextSetting(): String {
        return i_2.k("", "")
    }

    override fun onAdLoaded() {
    }

    override fun lockSize(locked: Boolean) {
        this.sizeLocked = locked
    }

    override fun getViewBackgroundColor(): Int? {
        return ContextCompat.getColor(this, 2131099799)
    }

    /** Event 7 is a tap on the document: it hides or shows the bars. */
    override fun onReaderEvent(eventType: Byte) {
        if (eventType.toInt() == 7) {
            AnalyticsLogger.tag
            if (!barsHidden) {
                hideBars()
            } else {
                val type = docType.toByte().toInt()
                val label = if (type == 0) {
                    i_2.k("", "")
                } else if (type == 1) {
                    i_2.k("", "")
                } else if (type == 2) {
                    i_2.k("", "")
                } else {
                    i_2.k("", "")
                }
                EventLogger.logEvent(
                    ReaderPdfApplication.getAppContext(),
                    i_2.k("", ""),
                    i_2.k("", ""),
                    label,
                    false
                )
                if (rootLayout != null && barsHidden) {
                    if (topBarAnimator == null) {
                        topBarAnimator = ValueAnimator.ofFloat(0f, 1f)
                        setupTopBarAnimator()
                    }
                    if (bottomBarAnimator == null) {
                        bottomBarAnimator = ValueAnimator.ofFloat(0f, 1f)
                        setupBottomBarAnimator()
                    }
                    if (topBarAnimator?.isRunning != true) {
                        if (bottomBarAnimator?.isRunning != true) {
                            if (requestedOrientation == 1 && !ScreenUtils.isMultiWindow(this)) {
                                if (cutoutOffset == null) {
                                    cutoutOffset = computeCutoutOffset()
                                }
                            } else {
                                cutoutOffset = null
                            }
                            topBarHeight = rootLayout?.height ?: topBarHeight
                            bottomBarHeight = if (this.docType == 2)
                                resources.getDimensionPixelSize(2131165915)
                            else
                                resources.getDimensionPixelSize(2131165933)

                            barsHidden = false
                            topBarAnimator?.start()
                            if (this.docType == 0 || this.docType == 2) {
                                bottomBarAnimator?.start()
                            }
                            if (resources.configuration.orientation != 1) {
                                this.bottomContainer.visibility = View.GONE
                            }
                            refreshWordPageNumber()
                        }
                    }
                }
            }
        }
    }

    override fun openFileFinish(result: Int) {
        DebugLog.log(i_2.k("", ""))
        PrefsHelper.onFileOpened()

        this.fileOpened = true
        val timer = this.readTimer
        timer.running = true
        timer.started = true
        timer.resume()

        if (!restored) {
            AppFlags.markOpened()
        }

        DebugLog.log(logTag, "openFileFinish $result")
        DebugLog.log("OfficeAIReaderActivity openFileFinish $result")
        AppLogger.getInstance().log("OfficeAIReaderActivity openFileFinish $result")

        if (this.documentInfo == null) {
            val entity = this.previewEntity
            if (entity != null) {
                this.documentInfo = ReaderUtils.toPdfItem(entity)
                i_2.k("", "")
                DebugLog.LEVEL
            }
        }
        postUiUpdate()

        this.tempPath =
            if (TextUtils.isEmpty(this.fileTitle)) ThumbnailFiles.createUniqueDir(
                this,
                System.currentTimeMillis().toString()
            ) else ThumbnailFiles.createUniqueDir(this, this.fileTitle)
        thumbnailLoader.setListener(ThumbnailRequester { position, width, height, callback, onLoadListener, isExternal ->
            // The page strip's thumbnails: rendered from the document view, saved, and handed on through the activity's handler.
            val startTime = this
            val hostView = startTime.controller?.getView()
            var thumbnailBitmap: Bitmap? = null
            // A finishing or destroyed activity, or one with no document view, gets no thumbnail,
            // and onLoadListener is not called.
            if (startTime.isFinishing || startTime.isDestroyed || hostView == null) {
                kotlin.collections.i_2.k("LGgYbTpuOWls", "KsXjd0I6")
                return@ThumbnailRequester
            }
            try {
                // Rendering happens only when no temp path is set or no cached file exists for
                // this position. A cached hit posts nothing here.
                if (TextUtils.isEmpty(startTime.tempPath) || !ThumbnailFiles.thumbnailExists(position, startTime.tempPath)) {
                    if (hostView is Word) {
                        // pageToBitmap takes a 1-based page number while position is 0-based, so
                        // position 0 renders page 1.
                        thumbnailBitmap = hostView.pageToBitmap(position + 1)
                    } else if (hostView is Presentation) {
                        val pgPrintMode: PGPrintMode = hostView.printMode
                        val slide = pgPrintMode.model.getSlide(position)
                        if (slide != null) {
                            SlideRenderer.getInstance()
                            thumbnailBitmap = SlideRenderer.drawSlide(pgPrintMode.model, pgPrintMode.control, slide, 0.3f, true)
                        }
                    }
                    // After cancellation the rendered bitmap is neither saved nor posted. A null
                    // bitmap (no slide, or a view that is neither Word nor Presentation) also
                    // produces no callback.
                    if (!startTime.thumbnailLoader.cancelled.get()) {
                        if (thumbnailBitmap != null) {
                            // A failed save is only printed, and the bitmap is still delivered.
                            try {
                                ThumbnailFiles.saveBitmap(startTime.tempPath, thumbnailBitmap, position)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            // Delivery goes through the activity's handler, so the view update
                            // runs on that handler's thread.
                            startTime.handler.post(FocusChangeListener(callback, position, thumbnailBitmap, onLoadListener, isExternal, 0))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any other exception, including one from rendering, is reported here instead of
                // propagating.
                onLoadListener.onError(e)
            }
        }) // 缩略图回调

        val view = controller?.getView() ?: return
        appFrame.addView(view, LinearLayout.LayoutParams(-1, -1))

        when (this.docType.toByte().toInt()) {
            0 -> {
                if (view is Word) {
                    if (!restored) {
                        AnalyticsLogger.logFileOpened(this, i_2.k("", ""))
                    }
                    setupThumbnailList()
                    thumbnailList.visibility = View.VISIBLE
                    thumbnailShadow.visibility = View.VISIBLE
                    titleText.text = this.fileTitle
                    scheduleAutoHide()
                    togglePageIndicator(true)
                }
            }

            1 -> {
                toolbarLayout.setPadding(
                    resources.getDimensionPixelSize(2131165719), 0,
                    resources.getDimensionPixelSize(2131165719), 0
                )
                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(toolbarRoot)
                constraintSet.getConstraint(2131362179).layout.horizontalBias = 0.5f
                constraintSet.applyTo(toolbarRoot)

                showPageInfo = false
                this.titleText.text = this.fileTitle
                scheduleAutoHide()
                togglePageIndicator(true)
            }

            2 -> {
                if (view is Presentation) {
                    if (!restored) {
                        AnalyticsLogger.logFileOpened(this, i_2.k("", ""))
                    }
                    setupThumbnailList()
                    thumbnailList.visibility = View.VISIBLE
                    thumbnailShadow.visibility = View.VISIBLE
                    try {
                        val presentation = controller?.getView() as Presentation
                        val model = presentation.printMode.pageListView.getModel()
                        var hasPages = false
                        if (model.total <= 1) {
                            updatePageCount(1)
                        } else {
                            currentPageText.text = (view.currentIndex + 1).toString()
                            thumbnailAdapter?.selectPage(view.currentIndex + 1) // 设置选中的索引
                            updatePageCount(model.loadedCount())
                            totalPagesText.text = model.total.toString()
                            hasPages = true
                        }
                        showPageInfo = hasPages
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showPageInfo = false
                    }
                    titleText.text = this.fileTitle
                    scheduleAutoHide()
                    togglePageIndicator(true)
                }
            }

            else -> togglePageIndicator(false)
        }

        if (controller?.getView() is Word) {
            val word = controller?.getView() as Word
            word.setListener(object : Word.ScrollStateListener {
                override fun onIndicatorToggle(show: Boolean) {
                    if (!barsHidden) {
                        togglePageIndicator(show)
                    }
                }

                override fun onScrollStateChanged(scrolling: Boolean) {
                    if (scrolling) {
                        if (!showPageInfo) {
                            pageLayout?.visibility = View.GONE
                            hintShown = false
                        } else {
                            if (pageLayout == null) {
                                try {
                                    val layout = viewStub.inflate() as ConstraintLayout
                                    pageLayout = layout
                                    val pageText = layout.findViewById<TextView>(2131364403)
                                    hintPageText = pageText
                                    if (pageText != null) {
                                        pageText.text = String.format(
                                            Locale.ENGLISH,
                                            i_2.k("", ""),
                                            currentPage
                                        )
                                    }
                                    val totalText = layout.findViewById<TextView>(2131364424)
                                    hintTotalText = totalText
                                    if (pageCount > 0 && totalText != null) {
                                        totalText.text = String.format(
                                            Locale.ENGLISH,
                                            i_2.k("", ""),
                                            pageCount
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            val layout = pageLayout
                            if (layout != null && layout.visibility != View.VISIBLE) {
                                layout.alpha = 1f
                                layout.visibility = View.VISIBLE
                            }

                            getUiHandler().removeCallbacks(hideHintTask)
                            getUiHandler().postDelayed(hideHintTask, 200L)

                            if (!hintShown) {
                                hintShown = true
                                updatePageIndicator()
                            }
                        }
                    } else {
                        hidePageHint()
                    }
                }
            })
        }
    }

    override fun onAdResult(b: Boolean) {
    }

    override fun onAdFailed() {
    }

    override fun onPageSelected(page: Int) {
        if (1 <= page && page <= this.pageCount) {
            if (firstPageShown && !restored) {
                firstPageShown = false
                if (this.docType == 0) {
                    AnalyticsLogger.logPageSelected(this, i_2.k("", ""))
                } else if (this.docType == 2) {
                    AnalyticsLogger.logPageSelected(this, i_2.k("", ""))
                }
            }
            val slideCount: Int
            if (this.docType != 0) {
                if (this.docType == 2) {
                    val presentation = controller?.getView() as? Presentation
                    slideCount = presentation?.slideCount ?: 1
                } else {
                    slideCount = 1
                }
            } else {
                val word = controller?.getView() as? Word
                if (word != null) {
                    var count = word.pageCount
                    if (!showPageInfo) {
                        count = 1
                    }
                    slideCount = count
                } else {
                    slideCount = 1
                }
            }
            if (slideCount <= 1) {
                return
            }
            if (this.docType != 0) {
                if (this.docType == 2) {
                    val presentation = controller?.getView() as? Presentation
                    if (presentation != null) {
                        val printMode = presentation.printMode
                        try {
                            val model = printMode.pageListView.getModel()
                            if (page <= model.loadedCount()) {
                                printMode.pageListView.setCurrentPageNumber(page)
                                printMode.pageListView.requestLayout()
                            }
                        } catch (e: Exception) {
                            DebugLog.log(e.toString())
                        }
                    }
                }
            } else {
                val word = controller?.getView() as? Word
                if (word != null) {
                    val pageRoot = word.pageRoot
                    if (pageRoot != null) {
                        val pageView = pageRoot.getChildAt(page - 1)
                        if (pageView != null) {
                            val top = pageView.top
                            word.scrollTo(0, (word.zoom * top).toInt())
                        }
                    }
                }
            }
        }
    }

    override fun close() {
    }

    override fun finish() {
        val event = PreviewClosedEvent()
        event.entity = previewEntity
        EventBus.getDefault().post(event)
        DebugLog.log(i_2.k("", ""))
        getUiHandler().removeCallbacksAndMessages(null)
        super.finish()
    }

    override fun onOpenConfirmed(confirmed: Boolean) {
        if (!confirmed) {
            exitToHome()
        }
    }

    override fun getPageListViewMovingPosition(): Byte {
        return if (this.docType.toByte().toInt() == 0) 1 else 0
    }

    override fun onPageLayoutChanged() {
        i_2.k("", "")
        DebugLog.LEVEL
        updateOneScreenState()
    }


    fun onAdRequested() {
    }

    /** Loads the banner once, in portrait only. */
    fun loadBanner() {
        if (adContainer == null) return

        if (!bannerShown && resources.configuration.orientation == 1) {
            bannerShown = true
            AppUtils.showBannerInGroup(
                this,
                adContainer,
                i_2.k("", "")
            )
        }
    }

    override fun getActivity(): Activity = this

    fun checkOpenPath(path: String?): Boolean {
        DebugLog.log("pdfPreview jalraTec entity= " + (path ?: i_2.k("", "")))
        if (path != null && !TextUtils.isEmpty(path)) {
            if (PathUtils.isSupportedFile(path)) {
                return true
            }
            val res = resources
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                PathUtils.getFileExtension(path),
                false
            )
            val title = res.getString(2131951770)
            val message = res.getString(2131951771)
            showAlertDialog(title, message, res.getString(2131951772))
        } else {
            DebugLog.log(i_2.k("", ""))
            val title = getString(2131953180)
            val message = getString(2131953179)
            showAlertDialog(title, message, iconStyle = 5)
        }
        return false
    }

    /** Asks for storage access when the file lies outside the app's own folders. */
    fun requestPermissionIfNeeded(bundle: Bundle?): Boolean {
        if (!ContextExtensions.isTablet(this) && !IntentUtils.isAndroid11OrLater()) {
            val launchIntent = intent ?: return false
            val data = launchIntent.data ?: return false
            val path = Uri.decode(data.encodedPath)
            if (!TextUtils.isEmpty(path)) {
                val packageName = packageName
                if (!path.contains(packageName, false)) {
                    i_2.k("", "")
                    // Granted, the document opens; refused, the screen leaves (app.ui.ReaderCallback 5, copied here).
                    requestStoragePermission(object : BasePdfActivity.PermissionCallback {
                        override fun onResult(granted: Boolean) {
                            if (granted) openDocument(bundle) else exitToHome()
                        }
                    }, null)
                    return true
                }
            }
        }
        return false
    }

    override fun onBridgeReady() {
    }

    /** Shows the page indicator only when the document is taller than the screen. */
    fun updateOneScreenState() {
        if (this.docType.toByte().toInt() == 0) {
            val view = controller?.getView()
            if (view != null && view is Word) {
                val f = view.contentHeight
                val total = view.zoom * f
                val height = touchFrame.height
                val totalPages = view.pageCount
                DebugLog.LEVEL
                val visibility = if (!(total < height) && totalPages > 1) 0 else 8
                view.setIsInOneScreen(visibility == 8)
                showPageInfo = visibility == 0
                togglePageIndicator(true)
            }
        }
    }

    override fun isZoomHintEnabled(): Boolean {
        return false
    }

    fun scheduleAutoHide() {
        if (!isDestroyed && !isFinishing && !this.isPaused) {
            getUiHandler().removeCallbacks(this.autoHideTask)
            getUiHandler().postDelayed(this.autoHideTask, 2000L)
            refreshWordPageNumber()
        }
    }

    override fun handleAction(actionId: Int, data: Any?): Boolean {
        val error: Exception = when (actionId) {
            0 -> try {
                onBackPressed()
                return true
            } catch (e: Exception) {
                e
            }

            20 -> try {
                updateToolbarStatus()
                return true
            } catch (e: Exception) {
                e
            }

            else -> return actionId == 1073741828
        }
        AppLogger.getInstance().record(error)
        return true
    }

    override fun onLayoutFinished() {
        val s = i_2.k("", "")
        DebugLog.log(logTag, s)
        DebugLog.log(i_2.k("", ""))
        AppLogger.getInstance().log(i_2.k("", ""))
        documentReady = true
        postUiUpdate()
        val view = controller?.getView() ?: return
        val type = this.docType.toByte().toInt()
        if (type == 0) {
            if (view is Word) {
                onPageCountChanged(view.pageCount)
            }
        } else if (type == 2) {
            i_2.k("", "")
        }
    }

    fun exitToHome() {
        if (i_2.k("", "") == this.sourceType && !this.jumpedHome) {
            DebugLog.log(i_2.k("", ""))
            this.jumpedHome = true
            val intent = Intent(this, ReaderHomeActivity::class.java)
            intent.putExtra(i_2.k("", ""), this.previewEntity)
            startActivity(intent)
        }
        finish()
    }

    override fun onBackPressed() {
        val value = controller?.getActionValue(1358954496)
        if (value != null && value as Boolean) {
            fullScreen(false)
            controller?.actionEvent(1358954498, null)
        } else {
            val ctrl = controller
            if (ctrl?.reader != null) {
                ctrl.reader?.abortReader()
                abortRequested = true
            }
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != resources.configuration.orientation) {
            resources.updateConfiguration(newConfig, null)
        }
        ScreenUtils.refreshDensity(this, true)
        val orientation = newConfig.orientation
        if (lastOrientation != orientation) {
            lastOrientation = orientation
            val spacer = statusBarSpacer
            if (spacer != null) {
                val layoutParams = spacer.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ScreenUtils.getStatusBarHeight(this)
                }
                statusBarSpacer?.layoutParams = layoutParams
            }
            updateSystemBars()
        }
        AppLogger.getInstance().log("OfficeAIReaderActivity onConfigurationChanged " + newConfig.orientation)
        ScreenInfo.screenMode = getScreenMode(this)
        if (newConfig.orientation == 1) {
            loadBanner()
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = if (!barsHidden) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val startIntent = intent
        openDeferred = startIntent?.getBooleanExtra(i_2.k("", ""), false) ?: false
        val splashRequested = intent
            .getBooleanExtra(i_2.k("", ""), false)
        val jalraTecBean = intent
            .getParcelableExtra<ThirdOpenBean>(i_2.k("", ""))
        if (bundle == null) {
            if (jalraTecBean != null && splashRequested) {
                showSplash = true
            }
        } else if (supportFragmentManager.findFragmentByTag(i_2.k("", "")) != null) {
            showSplash = true
        }
        openDeferred = showSplash
        AnalyticsBridge.addListener(
            i_2.k("", ""),
            bannerListener
        )
        super.onCreate(bundle)
        ProviderHelper.initBaseActivity(this)
        val bar = ImmersionBar.with(this)
        if (hideNavigationBar && ImmersionBar.hasNavigationBar(this)) {
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        bar.titleBar(statusBarSpacer)
        bar.fullScreen(false)
        val lightStatusBar = !ContextExtensions.isDarkMode(this)
        bar.statusBarDarkFont(lightStatusBar)
        bar.navigationBarDarkIcon(!lightStatusBar)
        bar.navigationBarColor(2131100064)
        // The fit type goes back to none (titleBar set it): the spacer gets its height by hand.
        bar.fitsSystemWindows(false)
        bar.transparentStatusBar()
        bar.init()
        if (bundle == null && showSplash && jalraTecBean != null) {
            if (!SplashAdLoader.getInstance().isAdFresh(this) && !SplashAdLoader.getInstance().isLoading
                && !InterstitialAdManager2.getInstance().isAdReady(this)
                && !InterstitialAdManager2.getInstance().isLoading()
            ) {
                SplashAdLoader.getInstance().loadAd(this)
                FlutterEncryptConfig.prepare(this, i_2.k("", ""))
            }
            SplashLoadingFragment.show(supportFragmentManager, jalraTecBean)
        }
        setImmersiveWindow()
        restored = bundle != null
        lastOrientation = resources.configuration.orientation
        val launchIntent = intent
        if (launchIntent != null) {
            sourceType = launchIntent.getStringExtra(i_2.k("", ""))
            if (bundle == null && launchIntent.hasExtra(i_2.k("", ""))) {
                if (launchIntent.getIntExtra(i_2.k("", ""), 0) == 1) {
                    val entity = launchIntent.getSerializableExtra(
                        i_2.k("", "")
                    ) as? PdfPreviewEntity
                    if (entity != null) {
                        val category = i_2.k("", "")
                        val action = i_2.k("", "")
                        val label = entity.otherStrOne.lowercase(Locale.ROOT)
                        EventLogger.logEvent(this, category, action, label, false)
                    }
                } else if (launchIntent.getIntExtra(i_2.k("", ""), 0) == 2) {
                    EventLogger.logSimpleEvent(
                        this,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
            }
        }
        if (bundle != null) {
            restoreFinish = bundle.getBoolean(i_2.k("", ""), false)
            if (restoreFinish) {
                restoreFinish = false
                finish()
                return
            }
        }
        i_2.k("", "")
        isTrackedSource()
        AppUtils.restoreKeepScreenOn(this)
        if (intent.hasExtra(i_2.k("", ""))) {
            ReaderEventLogger.screenName = i_2.k("", "")
            ReaderPdfApplication.markLaunched()
            LanguageRecallUtils.clear()
            if (bundle == null) {
                ReaderEventLogger.sendLanguageRecallClickEvent(this, intent)
            }
        }
        if (!openDeferred) {
            if (jalraTecBean != null) {
                i_2.k("", "")
                DebugLog.LEVEL
                val bean = intent
                    .getParcelableExtra<ThirdOpenBean>(i_2.k("", ""))
                if (bean != null) {
                    JalraTecParseManager.instance.parse(this, JalraTecCallback(bean, this, bundle))
                } else {
                    val title = getString(2131953180)
                    val message = getString(2131953179)
                    showAlertDialog(title, message, iconStyle = 5)
                }
            } else {
                val fromSearch = intent
                    .getBooleanExtra(i_2.k("", ""), false)
                var path = ""
                if (fromSearch) {
                    val stringExtra = intent.getStringExtra(i_2.k("", ""))
                    if (stringExtra != null) {
                        path = stringExtra
                    }
                } else {
                    val entity = intent?.getSerializableExtra(
                        i_2.k("", "")
                    ) as? PdfPreviewEntity
                    if (entity != null) {
                        val entityPath = entity.path
                        if (entityPath != null) {
                            path = entityPath
                        }
                    }
                }
                if (checkOpenPath(path) && !requestPermissionIfNeeded(bundle)) {
                    openDocument(bundle)
                }
            }
        }
        if (ReaderSettings.consumeRestoreFlag(this)) {
            if (TextUtils.equals(
                    intent.getStringExtra(i_2.k("", "")),
                    i_2.k("", "")
                )
            ) {
                val category = i_2.k("", "")
                val action = i_2.k("", "")
                EventLogger.logEvent(
                    this, category, action,
                    ReaderSettings.getInstance(this).getRecallSource() + "_lang", false
                )
            } else if (TextUtils.equals(
                    intent.getStringExtra(i_2.k("", "")),
                    i_2.k("", "")
                )
            ) {
                val category = i_2.k("", "")
                val action = i_2.k("", "")
                EventLogger.logEvent(
                    this, category, action,
                    ReaderSettings.getInstance(this).getRecallSource() + "_noti", false
                )
            }
        }
        if (TimingStore.getInstance(this).isFirstLaunch) {
            TimingStore.getInstance(this).isRated = true
            TimingStore.getInstance(this).save(this)
        }
    }

    override fun onDestroy() {
        val loader = this.thumbnailLoader
        loader.setListener(null)
        loader.cancel()
        AppExecutors.io().execute(ThumbnailCleanupTask(this, 1))
        AnalyticsBridge.removeListener(bannerListener)
        super.onDestroy()
        AppLogger.getInstance().log(i_2.k("", ""))
        controller?.dispose()

        if (topBarAnimator?.isRunning == true) {
            topBarAnimator?.cancel()
        }
        if (bottomBarAnimator?.isRunning == true) {
            bottomBarAnimator?.cancel()
        }

        val timer = this.readTimer
        if (timer.started) {
            val context = ReaderPdfApplication.getAppContext()
            val category = i_2.k("", "")
            val action = i_2.k("", "")
            val typeLabel = getDocTypeLabel()
            EventLogger.logEvent(
                context, category, action,
                TaggedCallback.concatWithInt(timer.getBilledMinutes(), typeLabel, "_"), false
            )
        }
    }

    override fun onPause() {
        DebugLog.log(i_2.k("", ""))
        rotationObserver.unregister()
        super.onPause()
        AppLogger.getInstance().log(i_2.k("", ""))

        DebugLog.log(i_2.k("", ""))
        getUiHandler().removeCallbacks(autoHideTask)

        readTimer.pause()
        PrimaryAdGroup.instance.pause()
        SecondaryAdGroup.instance.pause()
    }

    override fun onResume() {
        rotationObserver.register()
        AppOpenAdManager.getInstance().firstForeground = false
        super.onResume()
        ProviderHelper.initBaseActivity(this)
        AppUtils.updateBanner(
            this,
            adContainer,
            i_2.k("", ""),
            bannerListener
        )
        AppUtils.refreshBanner()
        if (restoreFinish) {
            restoreFinish = false
            getUiHandler().postDelayed({ exitToHome() }, 10L)
            return
        }
        AppLogger.getInstance().log(i_2.k("", ""))
        DebugLog.log(i_2.k("", ""))
        scheduleAutoHide()
        readTimer.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val timer = readTimer
        timer.started = false
        outState.putLong(i_2.k("", ""), timer.elapsedMillis)
        outState.putBoolean(i_2.k("", ""), restoreFinish)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        if (hasFocus) {
            val pending = pendingDialog
            if (pending != null) {
                showAlertDialog(
                    pending.first as String?,
                    pending.second as String?,
                    pending.third as String?,
                    pendingIconStyle
                )
                pendingDialog = null
                pendingIconStyle = null
            }
        }
    }

    override fun isProgressShown(): Boolean {
        return false
    }

    /** Part of the display cutout that overlaps the page indicator. */
    fun computeCutoutOffset(): Point? {
        if (Build.VERSION.SDK_INT >= 28) {
            val activityWindow = window
            if (activityWindow != null) {
                val indicator = toolbarLayout
                val rootWindowInsets = activityWindow.decorView.rootWindowInsets ?: return null
                val displayCutout = rootWindowInsets.displayCutout ?: return null
                val marginLayoutParams = indicator.layoutParams as ViewGroup.MarginLayoutParams
                val marginStart = marginLayoutParams.marginStart
                val topMargin = marginLayoutParams.topMargin
                val safeInsetTop = displayCutout.safeInsetTop
                val left = Math.max(displayCutout.safeInsetLeft - marginStart, 0)
                val top = Math.max(safeInsetTop - topMargin, 0)
                return Point(left, top)
            }
        }
        return null
    }

    override fun isFindDialogEnabled(): Boolean {
        return false
    }

    fun getDocTypeLabel(): String {
        return when (this.docType) {
            0 -> if (fileName.endsWith(i_2.k("", ""), false))
                i_2.k("", "") else i_2.k("", "")

            1 -> i_2.k("", "")
            2 -> i_2.k("", "")
            3 -> i_2.k("", "")
            else -> i_2.k("", "")
        }
    }

    fun getUiHandler(): Handler = handler

    override fun onLoadingChanged(loading: Boolean) {
    }

    fun hidePageHint() {
        if (this.hintShown) {
            this.hintShown = false
            updatePageIndicator()
        }

        val layout = pageLayout
        if (layout != null && layout.visibility != View.GONE) {
            layout.alpha = 1f
            layout.animate().alpha(0f).setDuration(100L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layout.visibility = View.GONE
                }
            }).start()
        }
    }

    override fun onBridgeClosed() {
    }

    override fun onPageChanged() {
        i_2.k("", "")
        DebugLog.LEVEL

        val view = controller?.getView() ?: return
        val type = this.docType.toByte().toInt()
        if (type == 0) {
            if (view is Word) {
                this.currentPage = view.currentPageNumber
                hintPageText?.text =
                    String.format(Locale.ENGLISH, i_2.k("", ""), this.currentPage)

                this.currentPageText.text = view.currentPageNumber.toString()

                val adapter = thumbnailAdapter
                if (adapter == null || adapter.selectedPosition != view.currentPageNumber) {
                    thumbnailList.layoutManager?.scrollToPosition(view.currentPageNumber - 1)
                }
                thumbnailAdapter?.selectPage(view.currentPageNumber) // 设置选中的索引
            }
        } else if (type == 2 && view is Presentation) {
            this.currentPage = view.currentIndex + 1
            this.currentPageText.text = (view.currentIndex + 1).toString()
            val adapter = thumbnailAdapter
            if (adapter == null || adapter.selectedPosition != view.currentIndex + 1) {
                thumbnailList.layoutManager?.scrollToPosition(view.currentIndex)
            }
            thumbnailAdapter?.selectPage(view.currentIndex + 1) // 设置选中的索引
        }
    }

    fun postUiUpdate() {
        runOnUiThread(LoadingRemoveRunnable(this))
    }

    override fun isPageNumberDrawn(): Boolean {
        return true
    }

    override fun fullScreen(enabled: Boolean) {
        val s = "fullScreen $enabled"
        DebugLog.log(logTag, s)
        DebugLog.log("OfficeAIReaderActivity fullScreen $enabled")
    }

    fun setupBottomBarAnimator() {
        bottomBarAnimator?.addUpdateListener(BottomBarUpdateListener(this, 2))
        bottomBarAnimator?.addListener(OfficeReaderActivity.EmptyAnimatorListener())
        val animator = bottomBarAnimator
        if (animator != null) {
            animator.interpolator = LinearInterpolator()
        }
        bottomBarAnimator?.duration = 200L
    }

    fun openDocument(bundle: Bundle?) {
        FontCache.Holder.INSTANCE.reset()
        PaintCache.Store.paints?.clear()
        val newController = OfficeController(this)
        this.controller = newController
        newController.passwordCallback = PasswordCallback(this)
        val frame = AppFrame(this)
        this.appFrame = frame
        frame.post {
            val target = this@OfficeAIReaderActivity
            AppLogger.get().log(i_2.k("", ""))
            ScreenInfo.screenWidth =
                target.resources.displayMetrics.widthPixels
            val screenHeight = target.resources.displayMetrics.heightPixels
            val intent = target.intent
            if (intent != null) {
                if (intent.action == i_2.k("", "")) {
                    if (target.intent.getBooleanExtra(i_2.k("", ""), false)) {
                        val tempPath = target.intent.getStringExtra(i_2.k("", ""))
                        target.filePath = tempPath ?: ""
                        target.previewEntity = PdfPreviewEntity(java.io.File(target.filePath))

                        val path = target.filePath
                        if (!TextUtils.isEmpty(path)) {
                            // As the office reader's open: the file is marked recent only if a
                            // record already exists for the path; none is created here.
                            Thread {
                                val info = PdfPreviewCache.getInstance(target).findByPath(path)
                                if (info != null) {
                                    info.setRecent(1)
                                    info.setRecentDate(System.currentTimeMillis())
                                    PdfPreviewCache.getInstance(target).syncPreviewState(info)
                                }
                            }.start()
                        }
                    } else {
                        target.previewEntity =
                            target.intent.getSerializableExtra(i_2.k("", "")) as PdfPreviewEntity?
                    }

                    target.filePath = target.previewEntity?.getPath() ?: ""

                    AppLogger.get().log("OfficeAIReaderActivity filePath ${target.filePath}")
                } else {
                    target.filePath =
                        intent.getStringExtra(i_2.k("", "")) ?: ""
                }
            }

            if (target.pdfItem == null && target.previewEntity != null) {
                target.pdfItem = ReaderUtils.toPdfItem(target.previewEntity!!)
                i_2.k("", "")
                LogConfig.tag
            }

            if (target.previewEntity != null && target.pdfItem != null && target.pdfItem!!.pageNumber != -1) {

                OverallUtils.applyPosition(target, target.pdfItem!!.pageNumber)

                target.previewEntity!!.setRecent(1)
                target.previewEntity!!.setRecentDate(System.currentTimeMillis())
                target.previewEntity!!.setSize(target.previewEntity!!.getFile().length())
                val cache = PdfPreviewCache.getInstance(target)
                ReaderUtils.updateJsonField(target.pdfItem!!, target.previewEntity!!)
                cache.syncPreviewState(target.previewEntity!!)
            }

            if (target.filePath.isNotEmpty()) {
                val file = File(target.filePath).takeIf { it.exists() && it.length() >= 0 }

                file?.let {
                    target.fileName = it.name
                    target.titleText.text = target.fileName
                    val fileName = target.fileName
                    i_2.k("", "")
                    Regex("").matches(fileName)
                    target.docType = when (FileUtils.getExtension(it)) {
                        i_2.k("", "") -> {
                            PDFToolsbar(target.applicationContext, target.controller)
                            3
                        }

                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", "") -> {
                            SSToolsbar(target.applicationContext, target.controller)
                            1
                        }

                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", "") -> {
                            PGToolsbar(target.applicationContext, target.controller)
                            2
                        }

                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", "") -> {
                            WPToolsbar(target.applicationContext, target.controller)
                            0
                        }

                        else -> {
                            WPToolsbar(target.applicationContext, target.controller)
                            0
                        }
                    }
                }

                target.controller?.openFile(target.filePath)
            }

            ScreenInfo.rtlLayout =
                target.isRtl()

            ReaderEventTracker.logOpen(
                target,
                if (i_2.k("", "") == target.sourceType) i_2.k("", "")
                else {
                    if (target.isOpenedExternally()) i_2.k("", "")
                    else i_2.k("", "")
                },
                target.previewEntity
            )
        }
        this.controller?.settings = ReaderSettings()
        this.touchFrame.addView(this.appFrame)
        loadBanner()
        hideBars()
        if (bundle == null) {
            EventLogger.logEvent(
                this,
                i_2.k("", ""),
                i_2.k("", ""),
                AppFlags.getOpenSource(),
                false
            )
        } else {
            this.readTimer.elapsedMillis = bundle.getLong(i_2.k("", ""))
        }
        this.touchFrame.setTopTouchListener(TopTouchListener(19))
        this.thumbnailList.setTopTouchListener(TopTouchListener(19))
        AppFlags.reset()
        ReaderEventLogger.logPreviewVersionOnce(this)
        EventFrequencyTracker.trackAppLaunch()
    }

    override fun updateToolbarStatus() {
        val s = i_2.k("", "")
        DebugLog.log(logTag, s)
        if (docType == 0 && !documentReady) {
            val word = controller?.getView() as? Word
            if (word != null) {
                postUiUpdate()
                onPageCountChanged(word.pageCount)
            }
        }
        if (docType == 2) {
            val presentation = controller?.getView() as? Presentation
            if (presentation != null) {
                presentation.realSlideCount
                try {
                    val model = presentation.printMode.pageListView.getModel()
                    postUiUpdate()
                    updatePageCount(model.loadedCount())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val childCount = appFrame.childCount
        for (childIndex in 0 until childCount) {
            val child = appFrame.getChildAt(childIndex)
            if (child is AToolsbar) {
                child.refreshState()
            }
        }
    }

    fun setupThumbnailList() {
        this.thumbnailList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val data = ThumbEntity(this.tempPath, this.pageCount)
        this.thumbnailData = data
        val adapter = ThumbAdapter2(this, this.thumbnailLoader, false, data, this.docType == 2, false, this)
        this.thumbnailAdapter = adapter
        this.thumbnailList.adapter = adapter
        val layoutParams = this.thumbnailList.layoutParams
        layoutParams.height =
            if (this.docType == 2) resources.getDimensionPixelSize(2131165914)
            else resources.getDimensionPixelSize(2131165932)
        this.thumbnailList.layoutParams = layoutParams
    }

    fun setupTopBarAnimator() {
        val animator = topBarAnimator!!
        animator.addListener(TopBarAnimatorListener(this))
        topBarAnimator?.addUpdateListener(TopBarSlideListener(this))
        val current = topBarAnimator
        if (current != null) {
            current.interpolator = LinearInterpolator()
        }
        topBarAnimator?.duration = 200L
    }

    override fun initViews() {
        statusBarSpacer = findViewById(2131365915)
        topContainer = findViewById(2131364666)
        toolbarRoot = findViewById(2131362569)
        backButton = findViewById(2131362155)
        touchFrame = findViewById(2131364541)
        currentPageText = findViewById(2131362664)
        pageSeparatorText = findViewById(2131364197)
        totalPagesText = findViewById(2131365262)
        titleText = findViewById(2131362956)
        toolbarLayout = findViewById(2131362179)
        headerContainer = findViewById(2131361857)
        adContainer = findViewById(2131361907)
        bottomContainer = findViewById(2131362208)
        thumbnailFrame = findViewById(2131365183)
        thumbnailList = findViewById(2131365188)
        thumbnailShadow = findViewById(2131365187)
        contentFrame = findViewById(2131363834)
        findViewById<ViewStub>(2131365212)
        viewStub = findViewById(2131364412)
        footerContainer = findViewById(2131363095)
        val layout = findViewById<ConstraintLayout>(2131365251)
        rootLayout = layout
        layout?.addOnLayoutChangeListener(OfficeReaderActivity.HeightChangeListener())
        initListener()
    }

    /** Whether another app handed the document over (a view or send intent). */
    fun isOpenedExternally(): Boolean =
        intent?.action == Intent.ACTION_VIEW || intent?.action == Intent.ACTION_SEND

    /** After a rotation the dialogs laid out for the old orientation go (as in OfficeReaderActivity). */
    fun updateSystemBars() {
        pageDialog?.dismiss()
    }

    fun isTrackedSource(): Boolean =
        i_2.k("", "") == this.sourceType || i_2.k(
            "",
            ""
        ) == this.sourceType

    /** Grows the thumbnail list when more pages become known. */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePageCount(count: Int) {
        val oldCount = this.pageCount
        if (oldCount >= count)
            return
        val firstLoad = oldCount == 0
        this.pageCount = count
        val data = this.thumbnailData
        if (data != null) {
            val adapter = this.thumbnailAdapter
            if (adapter != null) {
                if (firstLoad) {
                    data.count = count
                    adapter.notifyDataSetChanged()
                } else {
                    val start = adapter.entity.count
                    data.count = count
                    adapter.notifyItemRangeInserted(start, count - start)
                }
            }
        }
    }
}

/** The top bar's slide (kind 1 of app.ui.animation.AnimatorCallbacks, copied): without a cutout the bar's padding starts at 0. */
private class TopBarAnimatorListener(val target: OfficeAIReaderActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
                val activity = target
                if (activity.cutoutOffset == null) {
                    activity.toolbarLayout.setPadding(0, 0, 0, 0)
                }
    }
}

/** The top bar's slide frames (kind 2 of app.ui.listener.SlidingAnimationListener, copied). */
private class TopBarSlideListener(val target: OfficeAIReaderActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
                val translationY = animation.animatedValue as Float

                with(target) {
                    val params = rootLayout?.layoutParams as? ViewGroup.MarginLayoutParams
                    // The value is a fraction of the bar height: topBarHeight 120 at 0.5 gives
                    // topMargin -60, moving the root up by half the bar.
                    params?.topMargin = -(topBarHeight * translationY).toInt()
                    rootLayout?.layoutParams = params

                    // Padding scales by the same fraction, so offset.x 80 at 0.25 gives left
                    // padding 20; right and bottom are always reset to 0.
                    cutoutOffset?.let { offset ->
                        toolbarLayout.setPadding(
                            (offset.x * translationY).toInt(),
                            (offset.y * translationY).toInt(),
                            0,
                            0
                        )
                    }
                }
    }
}

/** Takes the reader's loading view out of the content frame once the document shows. */
private class LoadingRemoveRunnable(val target: OfficeAIReaderActivity) : Runnable {
    override fun run() {
                val loading = target.readerLoading
                if (loading != null && target.contentFrame.indexOfChild(loading) != -1) {
                    target.contentFrame.removeView(target.readerLoading)
                    if (target.openTime != 0L) {
                        i_2.k("", ""); System.currentTimeMillis()
                    }
                    if (target.openTime != 0L) {
                        i_2.k("", ""); System.currentTimeMillis()
                    }
                }
    }
}
