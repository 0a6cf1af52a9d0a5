package pdf.pdfreader.viewer.editor.free.office

import app.analytics.EventLogger
import analytics.AppOpenTracker
import analytics.AppOpenTracker2
import app.dialog.BaseReaderDialog
import callbacks.CancelListener
import app.crash.AppLogger
import app.ui.dialog.DismissDispatcher
import app.ui.ActionDialog
import app.ui.ActionDialog2
import dialogs.PageJumpDialog
import app.ui.RenameDialog2
import app.util.PdfUtils
import h.c_2
import app.ads4.InterstitialAdManager
import app.callback.ReaderUtils
import presentation.SlideDeck
import app.progress.ProgressListener
import settings.ReaderSettings
import app.thumbs.PageSelectListener
import app.ads2.AdConfigPrefs
import app.ads2.AnalyticsLogger
import utils.DeviceInfo
import app.ads2.IntentUtils
import utils.LogTagHolder
import app.ads2.Logger2
import app.ads2.PrefsHelper
import app.ads2.ToastHelper
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import kotlin.collections.i_2
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiHelper2
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideHelper
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderCallback
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.ui.widget.utils.SdCardEditType
import pdf.pdfreader.viewer.editor.free.utils.extension.isTabletDevice
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdParseWrongMineTypeException

class OfficeReaderActivity : AISimpleSubscriptionActivity(), OfficeHostCallback, InterstitialAdManager.AdEventListener,
    OfficeReaderCallback,
    PageSelectListener,
    Word.ViewListener,
    ProgressListener, GuideHelper.GuideListener, RewardAdRegistry.ContextCallback {

    companion object {
        @JvmField
        val TAG: String = i_2.k("", "")
    }

    var controller: OfficeController? = null

    var isClosed = false

    var isReset = false

    var realReaded = false

    var readerDialog: BaseReaderDialog? = null

    var isShareFile = false

    var pageDialog: PageJumpDialog? = null

    var thirdPartFile = false

    lateinit var containerView: InterceptTouchFrameLayout

    var onlyFirst = false

    var pendingRenamePath: String? = null

    var renameDialog: RenameDialog2? = null

    var tipView: View? = null

    var isShowView = false

    var lastPageIndex = 0

    var isClosing2 = false

    var ivLiked: AppCompatImageView? = null
    var readerLoadingView: ReaderLoadingViewV2? = null
    var loadingGroup: Group? = null
    var animationView: LottieAnimationView? = null
    var animationDialog: ActionDialog2? = null

    var pagerOpt: Group? = null

    var isLoading = false

    var shadowView: View? = null
    var pagerOptTip: View? = null
    var optiMizationGroup: View? = null

    var messageText: TextView? = null

    var startFadeAnimator: ObjectAnimator? = null

    var isDocumentLoaded = false

    var tipEntity: PdfPreviewEntity? = null

    var loadingView2: LottieAnimationView? = null

    var isSearchMode = false

    var isPrepared = false

    var currentEntity: PdfPreviewEntity? = null

    var filePath3: String? = null

    var mFileType = 0

    val permissionLauncher2: c_2<Array<String>>

    val pendingRunnable: OfficeReaderRunnable

    val initialPage: Int

    val readerCallback: ReaderCallback

    val layoutRunnable: OfficeReaderRunnable

    val startRunnable: StartRunnable

    fun isSupportDoc(): Boolean {
        if (currentEntity?.isOtherBoolOne == true) {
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

        val s = currentEntity?.size ?: 0L

        val anBoolean = AiHelper2.isSizeLimitEnabled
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

    override fun onExitRequested() {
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
            val wordController = (controller?.view as? Word) ?: return false
            var visibility: Int
            var isFit = false
            if (wordController.isVerticalMode) {
                contentHeight = wordController.contentHeight * wordController.zoom
                containerHeight = containerView.height
                val pageCount = wordController.pageCount
                LogTagHolder.tag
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
                LogTagHolder.tag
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
            LogTagHolder.tag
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
                i_2.k("",""),  label + "_" + getTypeTag() + "_" + stateCode,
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
        if (DeviceInfo.getBooleanFlag(
                this,
                i_2.k("",""),
                true
            )
        ) {
            DeviceInfo.setBooleanFlag(
                this,
                i_2.k("",""),
                false
            )
        }
        isLoading = optiMizationGroup?.visibility == View.VISIBLE
        updateTipVisibility(false)
        val view = tipView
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

        controller?.dispatchAction(805306369, 1)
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
        val v = controller?.view
        if (v is Word) {
            v.isScaled = false
            v.refresh(true, false)
        }
    }

    override fun onViewImagesUpdated(imageIds: List<Int>?) {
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
                        FileRepository.getFolderEntitiesSnapshot(),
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

        if (!IntentUtils.isAndroid11OrLater() && !(this@OfficeReaderActivity).isTabletDevice()) {
            getHandler().postDelayed(startRunnable, 500L)
            permissionLauncher2.a(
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
            runBackgroundTask()
        } else if (BillingConfigImpl.isRewardEnabled() && BillingConfigImpl.isRewardAvailable()) {
            RewardAdRegistry.RewardAdUtils.checkEligibility(
                OfficeReaderActionHandler(this, 2)
            )
        } else {
            runBackgroundTask()
        }
    }

    fun showPageJumpDialog(fileType: Int, fromMenu: Boolean) {
        val pageCount = when (fileType) {
            0 -> {
                val v = controller?.view
                if (v is Word) {
                    var count = v.pageCount
                    if (!isShowView) count = 1
                    count
                } else {
                    1
                }
            }
            1 -> {
                val v = controller?.view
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
            currentEntity,
            fromMenu,
            evtName
        )
        val existing = pageDialog
        if (existing != null) {
            existing.show()
            return
        }
        val dialog = PageJumpDialog(
            this,
            pageCount
        ).apply {
            listener = object : PageJumpDialog.Listener {
                override fun onPageSelected(page: Int) {

                    AnalyticsLogger.logPageJumpSelected(
                        this@OfficeReaderActivity,
                        currentEntity,
                        fromMenu
                    )
                    when (fileType) {
                        0 -> {
                            val v = controller?.view
                            if (v is Word) {
                                resetPageState()
                                v.gotoPage(page)
                            }
                        }
                        1 -> {
                            val v = controller?.view
                            if (v is Presentation) {
                                val t = v.printMode
                                try {
                                    val model = t.pageListView.model as SlideDeck
                                    if (page > model.getSlideCount() || page <= 0) {
                                        val jumpDialog = pageDialog
                                        if (jumpDialog != null) {
                                            model.getSlideCount()
                                            jumpDialog.showInvalidPage()
                                        }
                                        ReaderUtils.logDebug("OfficeReaderActivity page not enough, current page = " + model.getSlideCount())
                                        return
                                    }
                                    resetPageState()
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
                        currentEntity,
                        fromMenu
                    )
                }
            }
        }
        dialog.show()
        pageDialog = dialog
    }
}
