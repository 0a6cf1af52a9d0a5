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
import androidx.core.view.d_2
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
    override fun run() {
        when (this.actionType) {
            0 -> {
                target as CameraPreviewController
                val previous = target.frameProcessor
                val thread = InvokeThread(CameraAction(2, previous, target))
                thread.start()
                target.frameProcessor = thread
            }

            1 -> {
                target as AIExperienceActivity
                if (target.isRtl()) {
                    target.binding.previewCard.pivotX = target.binding.previewCard.measuredWidth.toFloat()
                    target.binding.previewCard.pivotY = 0f
                } else {
                    target.binding.previewCard.pivotX = 0f
                    target.binding.previewCard.pivotY = 0f
                }
            }

            2 -> {
                target as AISelfInfoActivity
                if (target.isRtm()) return
                val cardContainerWidth: Int = target.binding.cardContainer.width
                val cardContainerHeight: Int = target.binding.cardContainer.height
                val expandedTextSize: Float = target.binding.titleText.textSize
                val collapsedTextSize: Int =
                    target.resources.getDimensionPixelSize(R.dimen.self_info_title_collapsed_size)
                val currentTextSize = FloatRef()
                currentTextSize.element = expandedTextSize - collapsedTextSize
                if (currentTextSize.element < 0) {
                    currentTextSize.element = 0f
                }

                val location = IntArray(2)
                target.binding.cardContainer.getLocationInWindow(location)
                val topMargin = IntRef()
                topMargin.element =
                    location[1] - target.binding.topBar.getHeight() - target.binding.headerBar.getHeight() - (target.binding.rootContainer.getHeight() * 0.035).toInt()
                if (topMargin.element < 0) {
                    topMargin.element = 0
                }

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

            3 -> {
                target as OfficeAIReaderActivity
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
                                Thread(ActivityTask(26, target, path)).start()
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
                    target.pdfItem = EntityMapper.toPdfItem(target.previewEntity!!)
                    i_2.k("", "")
                    LogConfig.tag
                }

                if (target.previewEntity != null && target.pdfItem != null && target.pdfItem!!.position != -1) {

                    OverallUtils.applyPosition(target, target.pdfItem!!.position)

                    target.previewEntity!!.setRecent(1)
                    target.previewEntity!!.setRecentDate(System.currentTimeMillis())
                    target.previewEntity!!.setSize(target.previewEntity!!.getFile().length())
                    val cache = PdfPreviewCache.getInstance(target)
                    EntityMapper.applyTo(target.pdfItem!!, target.previewEntity!!)
                    cache.update(target.previewEntity)
                }

                if (target.filePath.isNotEmpty()) {
                    val file = File(target.filePath).takeIf { it.exists() && it.length() >= 0 }

                    file?.let {
                        target.fileName = it.name
                        requireNotNull(target.titleView).text = target.fileName
                        val fileName = target.fileName
                        i_2.k("", "")
                        Regex("").matches(fileName)
                        target.fileType = when (FileUtils.getExtension(it)) {
                            i_2.k("", "") -> {
                                PDFToolsbar(target.applicationContext, target.officeController)
                                3
                            }

                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", "") -> {
                                SSToolsbar(target.applicationContext, target.officeController)
                                1
                            }

                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", "") -> {
                                PGToolsbar(target.applicationContext, target.officeController)
                                2
                            }

                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            i_2.k("", "") -> {
                                WPToolsbar(target.applicationContext, target.officeController)
                                0
                            }

                            else -> {
                                WPToolsbar(target.applicationContext, target.officeController)
                                0
                            }
                        }
                    }

                    target.officeController?.openFile(target.filePath)
                }

                ScreenInfo.rtlLayout =
                    target.isRtl()

                ReaderEventTracker.logOpen(
                    target,
                    if (i_2.k("", "") == target.openSource) i_2.k("", "")
                    else {
                        if (target.isOpenedExternally()) i_2.k("", "")
                        else i_2.k("", "")
                    },
                    target.previewEntity
                )
            }

            4 -> {
                val workFlow = (target as OCRResultActivity).workFlow
                if (workFlow !== OCRWorkFlow.SCAN2PDF && workFlow !== OCRWorkFlow.IMG2PDF) {
                    AppStateUtils.clearState()
                    AppStateUtils.clearCache()
                }
            }

            5 -> {
                val act = target as Activity?
                if (act != null) {
                    val title = act.getString(R.string.j_ddpdf_word)
                    val message = act.getString(R.string.k_ocr_hint)
                    PDF2WordHelper.showDialog(act, title, message, ActivityCallback(act, 18))
                }
            }

            6 -> {
                target as ImageTextEditorActivity
                if (!target.isMA()) return
                val screenWidth = target.viewWidth.value.toFloat()
                val screenHeight = target.viewHeight.value.toFloat()
                val originWidth = target.sourceInfo?.width ?: 0
                val originHeight = target.sourceInfo?.height ?: 0
                if (target.bitmapWidth.value.toFloat() > 0 && target.bitmapHeight.value
                        .toFloat() > 0 && originWidth > 0 && originHeight > 0
                ) {
                    val point = target.mapToView(
                        originWidth / target.bitmapWidth.value.toFloat() * screenWidth,
                        originHeight / target.bitmapHeight.value.toFloat() * screenHeight
                    )
                    if (point != null) {
                        target.editorBinding.editorView.moveTo(point.x, point.y)
                        return
                    }
                }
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
                val act = target as IDCardScanConvertActivity
                GalleryUtils.clear(act)
                ReaderPdfApplication.getInstance().setPendingResult(null)
                CameraActivity.start(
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
                    if (it.isRtm()) {
                        return@let
                    }
                    it.loadFinished = true
                }
            }

            10 -> {
                (target as BackgroundTaskHelper).let {
                    val taskName = it.taskName
                    System.currentTimeMillis()
                    it.listener?.apply {
                        val category = i_2.k("", "")
                        val action =
                            i_2.k("", "")
                        val activity: OfficeReaderActivity = this.owner
                        val elapsed = ElapsedTimeFormatter.format(activity.openTime)
                        i_2.k("", "")
                        val locale = Locale.getDefault()
                        val label = d_2.o("", "", elapsed, locale, locale)
                        EventLogger.logEvent(activity, category, action, label, false)

                        activity.touchLayout.setDispatchTouchEvent(false)
                        activity.coverView.visibility = View.INVISIBLE
                        if (this.heightAnimator != null && this.heightAnimator?.isRunning() == true) {
                            this.heightAnimator?.cancel()
                        }
                        this.heightAnimator =
                            LayoutAnimations.animateHeight(
                                activity.toolbarLayout,
                                0,
                                activity.getResources().getDimensionPixelSize(R.dimen.pdf_tool_h)
                            )
                    }

                    it.lastRunTime.set(System.currentTimeMillis())
                }
            }

            11 -> {
                (target as Word2PDFConvertActivity).apply {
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
                val act = target as ReaderImg2PDFConvertActivity
                GalleryUtils.clear(act)
                ReaderPdfApplication.getInstance().setPendingResult(null)
                CameraActivity.start(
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
                if (target.isShowing()) {
                    target.hidePanel()
                    target.resetPanel()
                }
            }

            22 -> {
                target as HighlightController
                val time = (target.highlightView.getHighlight() as Highlight).timeMillis()
                target.seekTo(time)
            }

            23 -> {
                target as PendingAction
                target.execute()
            }
            else -> {
                target as ReaderSplashActivity
                target.goNext()
            }
        }
    }
}
