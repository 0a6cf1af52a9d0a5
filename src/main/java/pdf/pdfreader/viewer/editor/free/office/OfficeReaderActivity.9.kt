package pdf.pdfreader.viewer.editor.free.office

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import app.ads4.InterstitialAdManager
import app.dialog.BaseDialog
import dialogs.ActionDialog
import app.ui.ConsentBottomSheet
import app.ui.DefaultAppDialog
import dialogs.LoadingDialog
import app.ui.animation.GuideOverlay
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import app.ads2.LocaleUtils
import app.crash.AppLogger
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideManager
import pdf.pdfreader.viewer.editor.free.fnbridge.BridgeListener
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewAIGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.ui.widget.ReflowOpenGuideView
import pdf.pdfreader.viewer.editor.free.ui.widget.Word2PDFGuideView
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions
import app.progress.ProgressListener
import screen.ScreenUtils
import app.thumbs.PageSelectListener

class OfficeReaderActivity :
    AISimpleSubscriptionActivity(), OfficeHostCallback, InterstitialAdManager.AdEventListener, BridgeListener,
    PageSelectListener, Word.BoundListener, ProgressListener, GuideManager.GuideListener,
    RewardAdRegistry.ContextCallback {

    private lateinit var moreButton: AppCompatImageView
    private lateinit var favoriteButton: AppCompatImageView
    private var contentContainer: FrameLayout? = null
    private var filePath: String? = null
    private var isDocumentLoaded = false
    private var dialogHolder: ReaderEditOverlay? = null
    private var documentControl: OfficeController? = null
    private var isCreated = false

    private var mainController: GuideOverlay? = null
    lateinit var searchInput: EditText
    private var overlayView: View? = null
    private var bottomBarVisible: Boolean = false
    private var fromExternal = false
    private var fadeAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var isClosePending = false
    private var animationListener: ActionDialog? = null
    lateinit var adContainer: ViewGroup
    private val dataHolder by lazy { Any() }
    private val isClosing = AtomicBoolean()
    private var isBannerShown = false
    private var backButton: AppCompatImageView? = null
    private var closeGuideIcon: ImageView? = null
    private var previewAiGuideView: PreviewAIGuideView? = null
    private var contentView: View? = null
    private var lastOrientation = 0
    private var currentDialog: BaseDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var dismissOnRotate = false
    private var bottomGroup: Group? = null
    private var word2PdfGuideView: Word2PDFGuideView? = null
    private var reflowGuideView: ReflowOpenGuideView? = null
    private var hasPendingLayout = false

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
            closeDocument()
            return
        }

        if (bottomGroup?.visibility == View.VISIBLE) {
            return
        }

        if (isDocumentLoaded) {
            showConfirmDialog { closeDocument() }
            return
        }

        if (isSearchBarVisible()) {
            // While a layout pass runs, back cancels the active task and keeps the search bar. A
            // later press hides it once the pass is done.
            if (getLayoutHelper().running) {
                val layoutHelper = getLayoutHelper()
                val activeTask = documentControl?.getActiveTask()
                kotlin.collections.i_2.k("N2FeYzBsTHMEYRdjaA==", "QPxOmA3P")
                layoutHelper.busy = true
                activeTask?.cancel()
                return
            }
            setSearchVisible(false)
            updateToolbarState()
        } else {
            val actionValue = documentControl?.getActionValue(1358954496)
            // The action value is read as a Boolean, and a null value counts as not full screen.
            if (actionValue != null && actionValue as Boolean) {
                onFullScreenChanged(false)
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
        ViewExtensions.restartInputConnection(searchInput)
        currentDialog?.let {
            if (it.isShowing) {
                when (it) {
                    is DefaultAppDialog -> it.relayout()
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

}
