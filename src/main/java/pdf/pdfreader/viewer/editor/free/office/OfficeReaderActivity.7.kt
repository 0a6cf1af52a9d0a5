package pdf.pdfreader.viewer.editor.free.office

import app.ads4.AdLoadGate
import app.ads4.InterstitialAdManager
import app.analytics.Placement
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.bridge.EventHandler
import com.gyf.immersionbar.ImmersionBar
import app.ads2.AnalyticsLogger
import app.ads2.PrefsHelper
import common.TraceRecorder
import app.crash.AppLogger
import app.ui.ClickHandler3
import app.ui.MessageDialog
import app.ui.RenameDialog2
import app.ui.TitledTextDialog
import app.font.keys.PdfItem
import java.util.Locale
import java.util.PriorityQueue
import kotlin.collections.StringDecoder
import lib.zj.office.officereader.AppFrame
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import logging.Logger
import model.SlideModel
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideUi
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridgeListener
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptRecyclerView
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import preview.PreviewPrefs
import app.progress.ProgressListener
import thumbnail.ThumbnailFiles
import thumbs.PageAdapter
import app.thumbs.PageSelectListener
import thumbs.ThumbnailAdapter
import app.timer.AppFlags
import app.timer.ElapsedTimer
import analytics.AppOpenTracker2

class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    OfficeHostCallback,
    InterstitialAdManager.AdEventListener,
    FnBridgeListener,
    PageSelectListener,
    Word.OnReflowStateCallBack,
    ProgressListener,
    GuideUi.GuideEventListener,
    RewardAdRegistry.ContextCallback {

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode("", "")
    }

    lateinit var listMask: View
    var documentControl: OfficeController? = null
    lateinit var appFrame: AppFrame
    var filePath: String? = null
    var isFileOpened = false
    lateinit var contentLayout: ConstraintLayout
    var interstitialNotShown = false
    lateinit var pageNumberView: AppCompatTextView
    lateinit var pageNumberText: AppCompatTextView
    lateinit var hintText: AppCompatTextView
    lateinit var reflowStub: ViewStub
    lateinit var bottomBar: LinearLayout
    var guideLayout: ConstraintLayout? = null
    var pageIndicatorView: TextView? = null
    var titledTextDialog: TitledTextDialog? = null
    var pageCountText: TextView? = null
    lateinit var searchInput: EditText
    var isFullscreen = false
    var pageAdapter: PageAdapter? = null
    var hasPendingLayout = false
    var currentPageIndex = 0
    var pageCount = 0
    var thumbnailAdapter: ThumbnailAdapter? = null
    var progressAnimator: ValueAnimator? = null
    var loadingView: View? = null
    var touchPoint: Point? = null
    lateinit var backIcon: AppCompatImageView
    var searchShown = false
    lateinit var progressView: ProgressView
    lateinit var menuIcon: AppCompatImageView
    var guideAnimatorSet: AnimatorSet? = null
    var guideDisplayed = false
    var renameDialog: RenameDialog2? = null
    var previewEntity: PdfPreviewEntity? = null
    var bottomBarVisible = false
    var messageDialog: MessageDialog? = null
    var isBarVisible = false
    lateinit var pageRecycler: InterceptRecyclerView
    var pageLimit: PdfItem? = null
    var immersionBar: ImmersionBar? = null
    var currentFilePath: String = ""
    var currentFileName: String? = null
    var documentType = 0
    var thumbnailName: String? = null
    val openTimer: ElapsedTimer
    val guideQueue: PriorityQueue<PreviewGuideType>
    val maxPages: Int
    var hasPages = false
    val pendingTask: DelayedTask
    val activityCallback: ActivityCallback
    val lifecycleHelper: ReaderStartupRunnable
    val clickHandler: ClickHandler3

    override fun openFileFinish(code: Int) {
        if (isFinishingOrDestroyed()) {
            return
        }
        TraceRecorder.record(StringDecoder.decode("", ""))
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
        Logger.log(LOG_TAG, "----openFileFinish $code")
        TraceRecorder.record("OfficeReaderActivity openFileFinish $code")
        AppLogger.getInstance().log("OfficeReaderActivity openFileFinish $code")
        hideLoadingAnimation()
        val limit = pageLimit
        if (limit != null) {
            // The progress stays until the expected number of pages has been laid out
            val type = documentType.toByte().toInt()
            if (limit.pageCount <= maxPages && type != 1) {
                if (type == 0 && documentControl?.view is Word) {
                    val loadedPages = (documentControl?.view as Word).pageCount
                    val expectedPages = limit.pageCount
                    if (loadedPages >= expectedPages || expectedPages <= 1) {
                        refreshGuideOverlay()
                        hideProgressView()
                    }
                } else if (documentType.toByte().toInt() == 2) {
                    if (documentControl?.view is Presentation) {
                        try {
                            val model = (documentControl?.view as Presentation).pgControl.editor.model as SlideModel
                            val loadedSlides = model.getLoadedSlideCount()
                            val expectedPages = limit.pageCount
                            if (loadedSlides >= expectedPages || expectedPages <= 1) {
                                refreshGuideOverlay()
                                hideProgressView()
                            }
                        } catch (e: Exception) {
                            refreshGuideOverlay()
                            hideProgressView()
                        }
                    } else {
                        refreshGuideOverlay()
                        hideProgressView()
                    }
                } else {
                    refreshGuideOverlay()
                    hideProgressView()
                }
            } else {
                refreshGuideOverlay()
                hideProgressView()
            }
            if (limit.pageCount <= 1) {
                showGuideHint()
            }
        } else {
            refreshGuideOverlay()
            hideProgressView()
            showGuideHint()
        }

        if (StringDecoder.decode("", "") == filePath) {
            getHandler().postDelayed(ReaderStartupRunnable(this, 3), 2000L)
        } else {
            interstitialNotShown = !AdLoadGate.tryShow(this, null, 3, true)
        }

        val openCount = PreviewPrefs.getOpenCount(this)
        if (openCount < 2) {
            PreviewPrefs.setOpenCount(this, openCount + 1)
        }
        thumbnailName = if (TextUtils.isEmpty(currentFileName)) {
            ThumbnailFiles.createUniqueDir(this, System.currentTimeMillis().toString())
        } else {
            ThumbnailFiles.createUniqueDir(this, currentFileName)
        }

        getSettings().setListener(EventHandler(this, 14))

        val view = documentControl?.view
        if (view != null) {
            appFrame.addView(view, LinearLayout.LayoutParams(-1, -1))
            var showIndicator = false
            when (documentType.toByte().toInt()) {
                0 -> {
                    if (view is Word) {
                        if (currentFilePath.endsWith(StringDecoder.decode("", ""), false)) {
                            setFileType(Placement.PlacementBanner)
                        } else {
                            setFileType(Placement.PlacementPaywall)
                        }
                        updateWordMode(PrefsHelper.getInt(this, 0, StringDecoder.decode("", "")))
                        if (!isBarVisible) {
                            AnalyticsLogger.logDocumentOpen(this, StringDecoder.decode("", ""))
                        }
                        initPageView()
                        pageRecycler.visibility = View.VISIBLE
                        listMask.visibility = View.VISIBLE
                        hintText.text = currentFileName
                        scheduleGuide()
                        setBottomBarVisible(true)
                    }
                }
                1 -> {
                    setFileType(Placement.PlacementBanner)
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
                    scheduleGuide()
                    setBottomBarVisible(true)
                }
                2 -> {
                    if (view is Presentation) {
                        setFileType(Placement.PlacementSettings)
                        updateWordMode(PrefsHelper.getInt(this, 3, StringDecoder.decode("", "")))
                        if (!isBarVisible) {
                            AnalyticsLogger.logDocumentOpen(this, StringDecoder.decode("", ""))
                        }
                        initPageView()
                        pageRecycler.visibility = View.VISIBLE
                        listMask.visibility = View.VISIBLE
                        try {
                            val model = (documentControl?.view as Presentation).pgControl.editor.model as SlideModel
                            if (model.slideCount <= 1) {
                                onPageChanged(1, true)
                            } else {
                                pageNumberView.text = Math.min(view.currentIndex + 1, pageCount).toString()
                                pageAdapter?.selectPage(Math.min(view.currentIndex + 1, pageCount))
                                onPageChanged(model.getLoadedSlideCount(), true)
                                pageNumberText.text = model.slideCount.toString()
                                showIndicator = true
                            }
                            isFullscreen = showIndicator
                            hintText.text = currentFileName
                            scheduleGuide()
                            setBottomBarVisible(true)
                        } catch (e: Exception) {
                        }
                    }
                }
                else -> setBottomBarVisible(false)
            }

            if (documentControl?.view is Word) {
                (documentControl?.view as Word).setOnReflowStateCallBack(this)
                (documentControl?.view as Word).setListener(object : Word.OnStateListener {
                    override fun onToolbarVisibilityChanged(visible: Boolean) {
                        if (!bottomBarVisible) {
                            setBottomBarVisible(visible)
                        }
                    }

                    override fun onScrollChanged(scrolling: Boolean) {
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
}
