/*
 * Runs one of many screen-specific UI actions, choosing the branch by the integer actionType fixed
 * at construction and casting target to the class that branch expects. Each branch works directly
 * on the target's own fields and methods, so callers must pair every type code with a matching
 * target object, or the cast throws. Codes with no listed branch, such as 1, 3, 5 and 10, fall
 * through to the else branch and treat target as the splash activity. The runnable keeps no state
 * between runs; whatever changes lives on the target objects.
 */
package pdf.pdfreader.viewer.editor.free.camera.camera

import screen.ScreenInfo
import mapper.EntityMapper
import callbacks.ActivityCallback
import callbacks.ActivityTask
import app.task.InvokeThread
import helpers.ElapsedTimeFormatter
import helpers.HomeTasks
import helpers.LayoutAnimations
import helpers.LogConfig
import helpers.ReaderEventTracker
import app.crash.AppLogger
import app.analytics.EventLogger
import app.db2.PdfPreviewCache
import overall.OverallUtils
import files.FileUtils
import gallery.GalleryUtils
import splash.ScanSplashUtils
import media.Highlight
import player.HighlightController
import actions.PendingAction
import panel.ReaderPanel
import toggle.SwitchController
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.View
import java.io.File
import java.util.Locale
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import lib.zj.office.officereader.beans.PDFToolsbar
import lib.zj.office.officereader.beans.PGToolsbar
import lib.zj.office.officereader.beans.SSToolsbar
import lib.zj.office.officereader.beans.WPToolsbar
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AISelfInfoActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AnimatorCleanupListener
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.SelfInfoExpandAnimationListener
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRResultActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.office.BackgroundTaskHelper
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.BaseBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.ui.widget.ReaderEditOverlay
import pdf.pdfreader.viewer.editor.free.utils.AppStateUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.isMA
import pdf.pdfreader.viewer.editor.free.utils.extension.isRtl
import pdf.pdfreader.viewer.editor.free.utils.extension.isRtm
import kotlin.text.Regex

// Runs one of several UI actions on the target, chosen by actionType.
class ActionRunnable(
    @JvmField val target: Any?,
    @JvmField val actionType: Int
) :
    Runnable {
    /**
     * Each branch casts the nullable target to a non-null type, so a null target or a target of
     * the wrong class fails with an exception in every branch, including else.
     */
    override fun run() {
        when (this.actionType) {
            2 -> {
                target as AISelfInfoActivity
                // Returns before any measuring or animating whenever isRtm reports true, so no
                // animator is created or started.
                if (target.isRtm()) return
                val cardContainerWidth: Int = target.binding.cardContainer.width
                val cardContainerHeight: Int = target.binding.cardContainer.height
                val expandedTextSize: Float = target.binding.titleText.textSize
                // Read as whole pixels so it can be subtracted from textSize, which TextView also
                // reports in pixels.
                val collapsedTextSize: Int =
                    target.resources.getDimensionPixelSize(R.dimen.self_info_title_collapsed_size)
                val currentTextSize = FloatRef()
                // This is how far the title shrinks: 60 px expanded and 40 px collapsed gives 20.
                // It is clamped at zero, so a collapsed size larger than the expanded one never
                // makes the text grow. The FloatRef and IntRef wrappers let the update listener
                // share these values.
                currentTextSize.element = expandedTextSize - collapsedTextSize
                if (currentTextSize.element < 0) {
                    currentTextSize.element = 0f
                }

                // After this call, location[1] holds the card's top edge in window coordinates.
                val location = IntArray(2)
                target.binding.cardContainer.getLocationInWindow(location)
                val topMargin = IntRef()
                // The card's window top minus both bars and 3.5% of the root height gives the
                // distance to move. For example, 500 - 100 - 80 - (2000 * 0.035 = 70) gives 250. A
                // negative result is clamped to 0.
                topMargin.element =
                    location[1] - target.binding.topBar.getHeight() - target.binding.headerBar.getHeight() - (target.binding.rootContainer.getHeight() * 0.035).toInt()
                if (topMargin.element < 0) {
                    topMargin.element = 0
                }

                // Counts down from 1 to 0 over 600 ms and is stored on the activity so the cleanup
                // listener and other activity code can reach it; the update listener receives
                // every value the animator produces.
                target.expandAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                target.expandAnimator?.setDuration(600)
                target.expandAnimator?.addUpdateListener(
                    SelfInfoExpandAnimationListener(
                        target,
                        collapsedTextSize,
                        currentTextSize,
                        cardContainerWidth,
                        cardContainerHeight,
                        topMargin
                    )
                )
                target.expandAnimator?.addListener(AnimatorCleanupListener(target))
                target.expandAnimator?.start()
            }

            4 -> {
                val workFlow = (target as OCRResultActivity).workFlow
                // Identity checks on enum constants; the app state and cache are cleared for every
                // workflow except SCAN2PDF and IMG2PDF, so those two keep their state.
                if (workFlow !== OCRWorkFlow.SCAN2PDF && workFlow !== OCRWorkFlow.IMG2PDF) {
                    AppStateUtils.clearState()
                    AppStateUtils.clearCache()
                }
            }

            6 -> {
                target as ImageTextEditorActivity
                // Acts only when isMA is true; otherwise the editor view is not moved.
                if (!target.isMA()) return
                val screenWidth = target.viewWidth.value.toFloat()
                val screenHeight = target.viewHeight.value.toFloat()
                val originWidth = target.sourceInfo?.width ?: 0
                val originHeight = target.sourceInfo?.height ?: 0
                // All four sizes must be positive, which keeps the scale divisions from dividing
                // by zero.
                if (target.bitmapWidth.value.toFloat() > 0 && target.bitmapHeight.value
                        .toFloat() > 0 && originWidth > 0 && originHeight > 0
                ) {
                    // Scales each view dimension by source size over bitmap size. For example, an
                    // origin width of 1000, a bitmap width of 500 and a view width of 300 give
                    // 600.
                    val point = target.mapToView(
                        originWidth / target.bitmapWidth.value.toFloat() * screenWidth,
                        originHeight / target.bitmapHeight.value.toFloat() * screenHeight
                    )
                    if (point != null) {
                        target.editorBinding.editorView.moveTo(point.x, point.y)
                        return
                    }
                }
                // Fallback when any size is zero or the scaled mapping returns null: the unscaled
                // view size is mapped instead, and nothing moves if that mapping is null too.
                val point = target.mapToView(screenWidth, screenHeight)
                point?.let { target.editorBinding.editorView.moveTo(it.x, point.y) }
            }

            7 -> {
                val activity = target as ExtractSignCropActivity
                if (!activity.isMA()) {
                    return
                }
                activity.binding.cropHint.visibility = View.VISIBLE
            }

            8 -> {
                // Same sequence as code 16: the gallery is cleared and the pending result is reset
                // before the camera opens, and the scan splash state is reset after the camera is
                // started.
                val act = target as IDCardScanConvertActivity
                GalleryUtils.clear(act)
                ReaderPdfApplication.getInstance().setPendingResult(null)
                CameraActivity.startCamera(
                    act,
                    i_2.k("", ""),
                    i_2.k(
                        "",
                        ""
                    ),
                    false,
                    true,
                    act.getCameraMode(), act.getCameraSource()
                )
                ScanSplashUtils.reset()
            }

            9 -> {
                (target as TranslatePDFResultActivity).let {
                    // return@let leaves only the let block, so loadFinished keeps its old value
                    // when isRtm is true.
                    if (it.isRtm()) {
                        return@let
                    }
                    it.loadFinished = true
                }
            }

            11 -> {
                (target as Word2PDFConvertActivity).apply {
                    // requireNotNull throws IllegalArgumentException if loadingView is null
                    // instead of silently skipping the hide.
                    requireNotNull(this.loadingView).visibility = View.GONE
                }
            }

            12 -> {
                target as ReaderHomeActivity
                HomeTasks.run(target)
            }

            13 -> {
                target as ReaderMergePdfActivity
                target.switchMode(1)
            }

            14 -> {
                target as PDFChooseActivity
                // Query results come back through a LoadCallback bound to this same activity, not
                // through a return value.
                FileRepository.queryFiles(
                    target,
                    PDFChooseActivity.FileLoad.LoadCallback(target)
                )
            }

            15 -> {
                target as ReaderImg2PDFChooseActivity
                target.selectTab(1)
            }

            16 -> {
                // Same steps as code 8, with this activity supplying the camera mode and source.
                val act = target as ReaderImg2PDFConvertActivity
                GalleryUtils.clear(act)
                ReaderPdfApplication.getInstance().setPendingResult(null)
                CameraActivity.startCamera(
                    act,
                    i_2.k("", ""),
                    i_2.k(
                        "",
                        ""
                    ),
                    false,
                    true,
                    act.getCameraMode(),
                    act.getCameraSource()
                )
                ScanSplashUtils.reset()
            }

            17 -> {
                target as BaseBottomSheetView
                target.behavior?.O(3)
            }

            18 -> {
                target as OperateExecuteTask
                // The progress view is made visible before execute starts; if progressView is
                // null, execute still runs.
                target.progressView?.visibility = View.VISIBLE
                target.execute()
            }

            19 -> {
                target as ReaderEditOverlay
                target.refresh()
            }

            20 -> {
                target as SwitchController
                target.setEnabled(false)
            }

            21 -> {
                target as ReaderPanel
                // Hides and resets only a panel that is showing, so running this on a hidden panel
                // does nothing.
                if (target.isShowing()) {
                    target.hidePanel()
                    target.resetPanel()
                }
            }

            22 -> {
                target as HighlightController
                // The current highlight must be a Highlight; anything else, including null, makes
                // the cast throw before seekTo is reached.
                val time = (target.highlightView.getHighlight() as Highlight).timeMillis()
                target.seekTo(time)
            }

            23 -> {
                target as PendingAction
                target.execute()
            }
            else -> {
                // Catches every code not matched above, so a wrong code with a non-splash target
                // throws here.
                target as ReaderSplashActivity
                target.goNext()
            }
        }
    }
}
