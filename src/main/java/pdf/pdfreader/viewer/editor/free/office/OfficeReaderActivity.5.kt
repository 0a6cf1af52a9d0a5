package pdf.pdfreader.viewer.editor.free.office

import app.analytics.EventLogger
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.graphics.Point
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import common.DebugLog
import app.ads2.ToastHelper
import app.ui.FileOptionsDialog
import app.ui.LinkTextDialog
import dialogs.LoadingDialog
import app.ui.MessageDialog
import dialogs.RenameDialog
import app.ui.StatusDialog
import files.FileUtils
import app.ads4.InterstitialAdManager
import java.util.PriorityQueue
import kotlin.collections.i_2
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import app.callback.ReaderUtils
import orientation.OrientationUtils
import app.ui.animation.GuideOverlay
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.isFolderPath
import pdf.pdfreader.viewer.editor.free.feature.folder.utils.parentFolderPath
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideController
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridgeCallback
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions
import app.progress.ProgressListener
import screen.ScreenUtils
import tasks.BackgroundTask
import app.thumbs.PageSelectListener

class OfficeReaderActivity : AISimpleSubscriptionActivity(), OfficeHostCallback,
    InterstitialAdManager.AdEventListener, FnBridgeCallback, PageSelectListener, Word.WordListener,
    ProgressListener, GuideController.GuideListener, RewardAdRegistry.ContextCallback {

    companion object {
        @JvmField
        val LOG_TAG: String = i_2.k("", "")
    }

    var isFullscreen = false
    var filePath: String? = null
    lateinit var actionLottieView: LottieAnimationView
    var renameDialog: RenameDialog? = null
    var isSearchOpen = false
    var pageNumberView: AppCompatTextView? = null
    var loadingDialog: LoadingDialog? = null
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
    var reflowGuideView: ReflowOpenGuideView? = null
    var isWindowFocused = false
    var previewAiGuideView: PreviewAIGuideView? = null
    var dialogHolder: ReaderEditOverlay? = null
    var bottomView: View? = null
    var dialogStyle = 0
    var nextButton: View? = null
    lateinit var guideContainer: View
    var isDocumentLoaded = false
    lateinit var backButton2: AppCompatImageView
    var isBarsHidden = false
    lateinit var bookmarkButton: AppCompatImageView
    lateinit var moreButton: AppCompatImageView
    var isClosing2 = false
    lateinit var favoriteButton: AppCompatImageView
    lateinit var containerLayout: FrameLayout
    var confirmDialog: StatusDialog? = null
    var fadeAnimator2: ObjectAnimator? = null
    var isPageResumed = false
    var loadingAnimation: LottieAnimationView? = null
    var guidesQueued = false
    var lastClickTime = 0L
    var exitDialog: MessageDialog? = null
    var previewEntity2: PdfPreviewEntity? = null
    var contentView: View? = null
    var filePath2: String? = null
    lateinit var viewModel: Lazy<*>
    lateinit var exitTracker: ReaderStartupRunnable
    lateinit var guideQueue: PriorityQueue<PreviewGuideType>
    lateinit var hideGuideTask: OfficeReaderTaskRunnable
    lateinit var actionDispatcher: ReaderStartupRunnable

    override fun initViews() {
        contentView?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null) {
                layoutParams.height = ScreenUtils.statusBarHeight(this@OfficeReaderActivity)
            }
            contentView?.layoutParams = layoutParams
        }

        val backButton3: View = findViewById<View>(R.id.back_button)
        ViewExtensions.setOnViewClick(backButton3) {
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
        ViewExtensions.setOnViewClick(openReflowView) {
            onReflowOpenClicked()
        }
        ViewExtensions.setOnViewClick(backButton2) {
            onWordBackClicked2()
        }
        ViewExtensions.setOnViewClick(bookmarkButton) {
            onBookmarkClicked()
        }
        ViewExtensions.setOnViewClick(moreButton) {
            onMoreClicked()
        }

        ViewExtensions.setOnViewClick(favoriteButton) {
            onFavoriteClicked()
        }

        searchContainer.setOnClickListener {
        }
        ViewExtensions.setOnViewClick(backButton) {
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
                if (paused) {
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
        searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
        searchPrevButton.setOnClickListener {
            onPrevClicked()
        }

        menuButton.setOnClickListener {
            onMenuClicked()
        }
        ViewExtensions.setOnViewClick(guideContainer) {
            onCancelClicked()
        }

        val layoutHelper = getLayoutHelper()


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
                if (canOpenDocument()) {
                    askAiAboutPage(
                        602,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
                closeAiGuide(this@OfficeReaderActivity)
            }

            override fun onAiGuideDismissed() {
                closeAiGuide(this@OfficeReaderActivity)
                openReflowMode()
            }
        })


        dialogHolder?.owner = OfficeFindDelegate(this@OfficeReaderActivity)
        nextButton?.let {
            ViewExtensions.setOnViewClick(it) {
                openOfficeFind()
            }
        }
        bottomView?.let {
            ViewExtensions.setOnViewClick(it) {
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
            exitDialog!!.confirmClickListener = {
                onConfirmClick.invoke()
            }
        }
        exitDialog?.show()
    }

    override fun onFindBackStateChanged(enabled: Boolean) {
        ReaderUtils.logMessage(LOG_TAG, "setFindBackForwardState false")
    }

    override fun onBindViews() {
        BillingConfigImpl.getPurchaseState().observe(this) { onBillingStateChanged(it) }
    }

    fun scheduleHideGuide() {
        if (!isDestroyed && !isFinishing && !paused) {
            DebugLog.log(i_2.k("", ""))
            val handler = getMainHandler()
            val task = hideGuideTask
            handler.removeCallbacks(task)
            getMainHandler().postDelayed(task, 2000L)
            showGuide()
        }
    }

    fun requestOrientation(orientation: Int?) {
        OrientationUtils.prepare(this)
        getRotationObserver().rotate(orientation, RotationCallback(this))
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

    override fun showMessage(message: String?) {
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
        } else if (this.isOfficePath && isFolderPath(this.filePath2)) {
            val parentFolder = parentFolderPath(this.filePath2)
            ReaderFolderActivity.openFolder(this, parentFolder)
        } else {
            val toolsRouteParm = this.viewModel.value as ToolsRouteParm?
            val rootFrom = toolsRouteParm?.rootFrom

            if (FileUtils.isFolderRoute(rootFrom)) {
                ReaderFolderActivity.openRootFolder(this, null)
            } else if ((this@OfficeReaderActivity.isMyDragOrShare || this@OfficeReaderActivity.isOfficePath) && !this@OfficeReaderActivity.isBarsHidden) {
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
        this.confirmDialog = StatusDialog(this)
        if (isPositive) {
            confirmDialog!!.setState(1)
        } else {
            confirmDialog!!.setState(0)
        }
        confirmDialog!!.listener = object : StatusDialog.Listener {
            override fun onClose() {
                if (!isStoragePermissionGranted() && isPositive) {
                    ToastHelper.showToast(
                        this@OfficeReaderActivity,
                        getResources().getString(R.string.permission_denied)
                    )
                    checkPermission()
                }
                if (confirmDialog != null) {
                    confirmDialog!!.dismiss()
                    confirmDialog = null
                }
            }

            override fun onOpenSetting() {
                ReflowHelper.requestStoragePermission(this@OfficeReaderActivity)
            }
        }
        confirmDialog?.show()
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
}
