package pdf.pdfreader.viewer.editor.free.office

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import app.ui.FileOptionsDialog
import app.ui.ReaderCallback
import ui.GuideDialog
import ui.GuideClickListener
import app.ui.RenameDialog2
import app.ui.animation.GuideOverlay
import app.ads2.PrefsHelper
import app.ads2.AnalyticsLogger
import app.ads2.TranslationYUpdateListener
import config.LoadingConfig
import app.callback.TaskRunnable
import convert.ErrorRunnable
import app.progress.ProgressListener
import app.thumbs.PageSelectListener
import app.ads4.InterstitialAdManager
import app.analytics.EventLogger
import event.ReaderEvent
import bus.AppEventBus
import views.ViewUtils
import helper.DocumentHelper
import java.io.File
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.OfficeController
import lib.zj.office.system.OfficeHostCallback
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.bean.PreviewGuideType
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideView
import pdf.pdfreader.viewer.editor.free.fnbridge.FnBridgeCallback
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.myview.ReaderLoadingViewV2
import pdf.pdfreader.viewer.editor.free.ui.widget.ProgressView
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class OfficeReaderActivity : AISimpleSubscriptionActivity(),
    OfficeHostCallback,
    GuideView.Listener,
    InterstitialAdManager.AdEventListener,
    RewardAdRegistry.ContextCallback,
    FnBridgeCallback,
    Word.Callback,
    ProgressListener,
    PageSelectListener {
    var isPreviewMode = false
    val readOnlyMode: Boolean
    var isVisibleToUser = false


    var adHelper: RenameDialog2? = null
    var dialogStyle = 0
    var isFlipping = false
    var guideShown = false

    override fun updateLoadingState() {
        // Progress is shown only when the loading config asks for it. The page label becomes
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (LoadingConfig.Holder.instance.showProgress) {
            progressView?.visibility = View.VISIBLE
            pageLabel?.visibility = View.INVISIBLE
        }
    }

    override fun getDefaultTitle(): String = getString(R.string.text_preview_mode)

    var mainController: GuideOverlay? = null

    fun resetDocumentView() {
        documentControl?.sendCommand(805306369, 0)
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
            setPage(view.pageCount, false)
        }
    }

    var documentControl: OfficeController? = null
    var documentType = 0
    var entity: PdfPreviewEntity? = null
    var menuHelper: FileOptionsDialog? = null

    fun showMenuDialog() {
        entity?.let {
            // The dialog is built once with the entity it had then. Later calls only re-show it.
            if (menuHelper == null) {
                val dialog = FileOptionsDialog(this, it, documentType, ReaderHost(this, this))
                dialog.listener = ReaderCallback(8, this, this)
                dialog.show()

                AnalyticsLogger.logEvent(
                    this,
                    kotlin.collections.i_2.k("LmkIdwdtN3Jl", "e0cIh2dx"),
                    kotlin.collections.i_2.k("LmkIdzVvKmUrcztvdw==", "pcmg3SBt"),
                    AnalyticsLogger.buildParams(entity)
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

    override fun isReadOnly(): Boolean {
        return readOnlyMode
    }

    var filePath: String? = null
    var fileName: String? = null

    fun renameDocument(newName: String) {
        // Without an entity, renaming does nothing.
        val currentEntity = entity ?: return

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
            if (adHelper?.isShowing == true) {
                adHelper?.cancel()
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

            AppEventBus.getDefault().post(
                ReaderEvent().apply {
                    renamed = true
                    entity = currentEntity
                }
            )
            ReaderPdfApplication.getInstance().applyListener.notifyChanged(currentEntity)

            EventLogger.logEvent(
                this,
                kotlin.collections.i_2.k("LmkIdwdtN3Jl", "Jz0rB3MY"),
                kotlin.collections.i_2.k("LmkIdzVvKmUrcjZuFW0gXzFvOGU=", "Qre0T53L"),
                getTypeKey(),
                false
            )
        } else {
            adHelper?.refresh()
        }
    }

    var pageLabel: TextView? = null
    var progressView: ProgressView? = null
    var fileTitle: String? = null
    var closeGuideIcon: ImageView? = null
    var documentContainer: InterceptTouchFrameLayout? = null

    // --- Guide State ---
    var bottomGroup2: Group? = null
    var guideMask: View? = null
    var currentAnimator: AnimatorSet? = null
    var animationListener: GuideDialog? = null
    var overlayView: View? = null
    var guideCloseView: View? = null
    var hideAnimator: ValueAnimator? = null
    var guideStub: ViewStub? = null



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
            PreviewGuideType.FLIP -> {
                // Flip Guide: Show Bottom Bar
                PrefsHelper.putBoolean(this, "preview_docx2pdf_guide_show_in_159", false)
                bottomGroup2?.visibility = View.VISIBLE
                guideMask?.visibility = View.VISIBLE
            }

            PreviewGuideType.FINAL -> {
                fun addLayoutListener() {
                    moreButton.viewTreeObserver?.addOnGlobalLayoutListener(
                        ReflowGuideLayoutListener(this@OfficeReaderActivity, moreButton)
                    )
                }
                addLayoutListener()
            }

            PreviewGuideType.READER_MODE -> {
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
                    moreButton.post(TaskRunnable(26, this@OfficeReaderActivity, moreButton))

                    EventLogger.logEvent(
                        this@OfficeReaderActivity,
                        kotlin.collections.i_2.k("A2kTdw==", "wluvRcEH"),
                        kotlin.collections.i_2.k("ImlVdwpyCWYNbxJfMXNr", "oblFnUTK"),
                        "${getPlayMode()}_word",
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

            PreviewGuideType.CONVERT -> closeGuideIcon?.let { icon ->
                icon.viewTreeObserver?.addOnGlobalLayoutListener(
                    GuideImageLayoutListener(this, icon)
                )
            }

            PreviewGuideType.PRINT -> favoriteButton.viewTreeObserver?.addOnGlobalLayoutListener(
                PrintGuideLayoutListener(this)
            )

            PreviewGuideType.REFLOW -> {
                // This guide is consumed without trying the next one. The rest of the queue waits
                // for a later call.
                if (!moreButton.isVisible) {
                    return
                }

                // The flag is written false right after showing, so this guide appears at most
                // once.
                if (PrefsHelper.isEnabled(this, 120, "reflow_migrate_show_in_201")) {
                    if (isFinishingOrDestroyed(this)) return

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
                        "word_" + if (isInverted()) kotlin.collections.i_2.k("OW4=", "8lV7AotE")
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

    var contentLayout: ConstraintLayout? = null




    lateinit var moreButton: AppCompatImageView
    lateinit var loadingStub: ViewStub
    lateinit var loadingAnimation: LottieAnimationView
    var lottieView: LottieAnimationView? = null
    lateinit var messageText: TextView
    lateinit var favoriteButton: AppCompatImageView
    var readerLoadingView: ReaderLoadingViewV2? = null

    var isClosing2 = false
    var isStarted = false
    var isChanged = false

    var documentHelper: DocumentHelper? = null
    val stateListener: ReaderStateListener
    val readerTask: ReaderTask
    val pageListener: GuideClickListener

    val isClosing = AtomicBoolean(false)

    var contentFrame: FrameLayout? = null
    var contentContainer: FrameLayout? = null
    val guideQueue = PriorityQueue<PreviewGuideType>()

    override fun onError(code: Int, e: Throwable) {
        // The error is handed to the activity handler rather than handled on the calling thread.
        getHandler().post(ErrorRunnable(code, 4, this, e))
    }

    /**
     * Returns 1 and defers the follow-up action to the decor view while closing, and 0 otherwise.
     */
    override fun dismissOverlayIfShown(): Byte {
        if (isClosing2) {
            window?.decorView?.post(ReaderDelayedActionRunnable(this, 1))
            return 1
        }
        return 0
    }

}
