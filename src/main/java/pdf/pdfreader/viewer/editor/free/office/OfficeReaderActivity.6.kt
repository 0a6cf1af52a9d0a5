package pdf.pdfreader.viewer.editor.free.office

import app.ads4.InterstitialAdManager
import analytics.AnalyticsTracker
import analytics.TraceLog
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.V_2
import app.db2.PdfPreviewCache
import com.airbnb.lottie.LottieAnimationView
import delegate.LazyValue
import app.analytics.EventLogger
import helper.GuideHelper
import java.io.File
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.collections.i_2
import lib.zj.office.system.h_2
import lib.zj.office.wp.control.Word
import mapper.PdfItemMapper
import app.font.keys.PdfItem
import app.ads.banner.BannerAdPresenter
import app.ui.animation.GuideOverlay
import panel.PageController
import panel.ReaderMenuDialog
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.bridge.LanguageViewModel
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideView
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeCallback
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.rotate.RotationObserver
import popup.MoreMenuPopup
import settings.ReaderSettings
import app.progress.ProgressListener
import app.progress.UiActionRunnable
import screen.ScreenUtils
import setting.LevelSetting
import store.PreviewStore
import app.thumbs.PageSelectListener
import toolkit.ReaderTools
import app.ads2.AnalyticsLogger
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import util.HabitFileStore
import app.ads2.LocaleUtils
import util.OfficeGuideShowLoader
import app.ads2.PrefsHelper2
import util.TipViewHelper

class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    h_2,
    InterstitialAdManager.AdEventListener,
    BridgeCallback, PageSelectListener, Word.i_2,
    ProgressListener, GuideView.Listener,
    RewardAdRegistry.ContextCallback {

    var openFrom: String? = null
    var hasPendingLayout = false
    var pageController: PageController? = null
    var aiIconLogged = false
    lateinit var bottomContainer: InterceptTouchFrameLayout
    var guidesQueued = false
    lateinit var pageNumberText: AppCompatTextView
    var moreMenu: MoreMenuPopup? = null
    lateinit var tipStub: ViewStub
    var titleView: AppCompatTextView? = null
    var guideHelper: GuideHelper? = null
    var bottomBar: LinearLayout? = null
    var filePath: String? = null
    var readerMenu: ReaderMenuDialog? = null
    var pageCountText: TextView? = null
    var tipView: View? = null
    var menuIcon: AppCompatImageView? = null
    var pageIndicatorShown = false
    var viewToggleIcon: AppCompatImageView? = null
    var isFullscreen = false
    var toolGroup: Group? = null
    var fadeAnimator: ValueAnimator? = null
    var showAnimator: ValueAnimator? = null
    lateinit var adContainer: ViewGroup
    var nextButton: View? = null
    var barHeight = 0
    var prevButton: View? = null
    var savedOrientation = 0
    var levelText: TextView? = null
    var isDocumentLoaded = false
    var screenCenter: Point? = null
    lateinit var backIcon: AppCompatImageView
    var isLoading = false
    lateinit var bookmarkIcon: AppCompatImageView
    var progressBar: ProgressView? = null
    var isExiting = false
    lateinit var guideGroup: Group
    var animatedIcon: LottieAnimationView? = null
    var isVisibleToUser = false
    var hintIcon: ImageView? = null
    var bannerPresenter: BannerAdPresenter? = null
    var aiIcon: ImageView? = null
    var hasWindowFocus = false
    var bookmarkBadge: View? = null
    var barLayout: ConstraintLayout? = null
    var iconAnimator: ObjectAnimator? = null
    var analyticsSent = false
    var isFlipping = false
    var mainController: GuideOverlay? = null
    var loadingLottie: LottieAnimationView? = null
    var bottomBarVisible = false
    var optionEnabled = false
    var previewEntity: PdfPreviewEntity? = null
    var previewInfo: PdfItem? = null
    var fileType: String? = null
    var documentType = 0
    val handlerLazy: LazyValue
    val rotationObserverLazy: LazyValue
    val readerHelperLazy: LazyValue
    val toolsLazy: LazyValue
    val viewModelLazy: V_2
    val eventHelper: ReaderEventHandler
    val previewLogPending: AtomicBoolean
    val guideQueue: PriorityQueue<PreviewGuideType>
    val maxPages: Int
    val hideGuideTask: OfficeReaderTaskRunnable
    val hideTipRunnable3: UiActionRunnable
    val lifecycleHelper: ReaderEventHandler
    val fadeListener: ReaderAnimatorListener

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
                    AnalyticsLogger.logPreview(this, previewEntity)
                }
            }

            if (!isExiting && isVisibleToUser && !guidesQueued) {
                guidesQueued = true
                val guideList = guideQueue
                guideList.clear()

                // AI Assistant guide
                if (isVisibleToUser && HabitFileStore.shouldShowGuide(
                        this,
                        78,
                        "preview_ai_assistant_guide_show_in_162"
                    ) &&
                    OfficeGuideShowLoader.isAiAvailable(this)
                ) {
                    guideList.add(PreviewGuideType.AIGuide)
                }
                // Reflow inquiry guide
                val info = previewInfo
                if (info != null && info.reflowEnabled || ReaderDebugActivity.debugAlpha) {
                    guideList.add(PreviewGuideType.ReflowInquiry)
                }
                // Word2PDF guide
                if (HabitFileStore.shouldShowGuide(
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
                        ) && HabitFileStore.getFirstInstallVersion(this) < 65L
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
                    val type = fileType
                    if (type != null && !type.endsWith(i_2.k("", ""), false) &&
                        HabitFileStore.shouldShowGuide(
                            this,
                            109,
                            "word_print_guide_show_in_190"
                        )
                    ) {
                        guideList.add(PreviewGuideType.WordPrint)
                    }
                }
                // Reflow migrate tip
                if (HabitFileStore.shouldShowGuide(
                        this,
                        120,
                        "reflow_migrate_show_in_201"
                    ) &&
                    isVisibleToUser
                ) {
                    val type = fileType
                    if (type != null && !type.endsWith(i_2.k("", ""), false)
                    ) {
                        guideList.add(PreviewGuideType.ReflowMigrateTip)
                    }
                }
                showNextGuide()
            }
        }

        if (isVisibleToUser && OfficeGuideShowLoader.isAiAvailable(this)) {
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
            0 -> if (fileType.endsWith(i_2.k("", ""), false)) {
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
        if (tipView == null) {
            try {
                tipView = tipStub.inflate()
            } catch (_: Exception) {
            }
        }
        if (tipView != null) {
            val handler = getMainHandler()
            val hideTip = hideTipRunnable3
            handler.removeCallbacks(hideTip)
            TipViewHelper.bindTip(tipView, text, flag, icon)
            getMainHandler().postDelayed(hideTip, 2000L)
        }
    }

    override fun N0(zoom: Float) {
        updateZoom(zoom)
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
    override fun O() {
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
            val fileLabel = AnalyticsLogger.getFileLabel(previewEntity)
            val level = setting.level
            val levelLabel = if (level >= 0 && level < 6) LevelSetting.LABELS[level] else "out of range"
            EventLogger.logEvent(this, category, action, fileLabel + "_" + levelLabel, false)
        }
    }

    override fun O0(): Boolean {
        return optionEnabled
    }

    fun isInversionEnabled(): Boolean {
        val inversionType = when (documentType.toByte().toInt()) {
            0 -> if (fileType.endsWith(i_2.k("", ""), false)) {
                HabitFileStore.getInt(this, 0, "excel_inversion_type")
            } else {
                HabitFileStore.getInt(this, 0, "word_inversion_type")
            }
            1 -> HabitFileStore.getInt(this, 0, "excel_inversion_type")
            2 -> HabitFileStore.getInt(this, 0, "ppt_inversion_type")
            3 -> HabitFileStore.getInt(this, 0, "pdf_inversion_type")
            else -> HabitFileStore.getInt(this, 0, "txt_inversion_type")
        }
        return inversionType == 2
    }

    fun setReflowEnabled(enabled: Boolean) {
        val info = previewInfo
        if (info != null && info.reflowEnabled != enabled) {
            info.reflowEnabled = enabled
            val entity = previewEntity
            if (entity != null) {
                PdfItemMapper.writeTo(info, entity)
                val id = entity.id
                val otherStrOne: String = entity.otherStrOne
                val otherStrTwo: String = entity.otherStrTwo
                PdfPreviewCache.update(id, otherStrOne, otherStrTwo)
                PreviewStore.getInstance(this).update(entity)
            }
        }
    }

    override fun P(): File {
        var externalFilesDir: File? = getExternalFilesDir(null)
        if (externalFilesDir == null) {
            externalFilesDir = filesDir
        }
        return externalFilesDir
    }

    fun getMainHandler(): Handler {
        return handlerLazy.value as Handler
    }

    fun setPageCount(count: Int, flag: Boolean) {
        if (isExiting) {
            handleClosedPageCount()
            return
        }
        onPageCountChanged(count, flag)
        if (count <= 1) {
            pageIndicatorShown = false
            setSinglePageMode(true)
        } else {
            pageNumberText.text = count.toString()
            pageCountText?.text = String.format(Locale.ENGLISH, i_2.k("", ""), count)
            refreshPageCount()
        }
        pageController?.setPageCount(count)
    }

    fun executeReaderTask() {
        TraceLog.log(i_2.k("", ""))
        AppExecutors.background().execute(OfficeReaderTaskRunnable(this, 2))
    }

    override fun S0(): Int {
        return resources.getDimensionPixelSize(2131165832)
    }

    fun getRotationObserver(): RotationObserver {
        return rotationObserverLazy.value as RotationObserver
    }

    override fun U0(): String {
        return i_2.k("", "")
    }

    fun getReaderHelper(): ReaderHelper {
        return readerHelperLazy.value as ReaderHelper
    }

    fun getOpenSourceLabel(): String {
        i_2.k("", "")
        return if (TextUtils.equals(i_2.k("", ""), openFrom)) {
            i_2.k("", "")
        } else if (isOpenedExternally()) {
            i_2.k("", "")
        } else if (isOpenedByShare()) {
            i_2.k("", "")
        } else {
            i_2.k("", "")
        }
    }

    override fun W() {}

    override fun W0(enabled: Boolean) {
        optionEnabled = enabled
    }

    fun getLanguageViewModel(): LanguageViewModel {
        return viewModelLazy.value as LanguageViewModel
    }

    override fun X(): Int? {
        return ContextCompat.getColor(this, 2131099799)
    }

    fun getReaderTools(): ReaderTools {
        return toolsLazy.value as ReaderTools
    }

    // Action 7 toggles the bars
    override fun Y(action: Byte) {
        if (action.toInt() == 7) {
            if (isBarToggleBlocked()) {
                return
            }
            if (!bottomBarVisible) {
                showBarsWithAnimation()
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
    fun getCutoutOffset(): Int {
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
                    screenCenter = computeScreenCenter()
                }
            } else {
                screenCenter = null
            }

            val layout = barLayout
            barHeight = layout?.height ?: barHeight
            prepareHideBars()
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
}
