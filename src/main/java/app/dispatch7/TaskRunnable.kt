package app.dispatch7

import app.binding.AIAnswerBinding
import app.binding.OcrPreviewBinding
import app.binding.TTSTopGuideBinding
import app.ads2.IntentUtils
import app.ads2.PrefsHelper
import app.ads2.ToastHelper
import app.analytics.EventLogger
import app.convert.ConvertCallback
import app.db2.PdfPreviewCache
import app.font.keys.FontKeys
import app.settings.AdFrequencyLimiter
import app.tasks.ScanTask
import app.thumbnail.MaintenanceTask
import app.tracking.EntranceTracker
import android.view.Window
import android.widget.ImageView
import androidx.core.content.ContextCompat
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import app.ui.animation.ViewFadeInListener
import app.util.PdfUtils

import android.net.Network
import android.os.Environment
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.inmobi.media.m6_2
import com.inmobi.media.r3_2

import java.io.File
import java.util.ArrayList
import java.util.HashSet

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ImageMindPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.SlidingBottomPanel
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayVerifyActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment

/** Runs one of several small tasks, chosen by [taskId], on the given [payload]. */
class TaskRunnable(val payload: Any?, val taskId: Int) : Runnable {
    override fun run() {
        when(taskId){
            0 -> {
                m6_2.d(payload as m6_2)
            }
            1 -> {
                r3_2.b(payload as Network)
            }
            2 -> {
                val act = payload as ReaderConvertPreviewActivity
                EventLogger.logLabeledEvent(
                    act,
                    i_2.k("", ""),
                    i_2.k("", ""),
                    "${act.getConvertType()}_${EntranceTracker.source}",
                    false
                )
                act.pendingExit = true
                act.rootView.post {
                    val readerConvertPreviewActivity = act
                    // The badge and container are updated whether or not the activity is full screen.
                    // Either view may be null and is then skipped.
                    val vipBadge: ImageView? = readerConvertPreviewActivity.vipBadge
                    if (vipBadge != null) {
                        vipBadge.visibility = View.GONE
                    }
                    val containerLayout: View? = readerConvertPreviewActivity.containerLayout
                    if (containerLayout != null) {
                        containerLayout.visibility = View.VISIBLE
                    }
                    // In full screen the system bar colours and icons are left as they are.
                    if (readerConvertPreviewActivity.isFullScreen) {
                        return@post
                    }
                    val window: Window = readerConvertPreviewActivity.window
                    SystemBarsHelper.setBarColors(window, 0, ContextCompat.getColor(readerConvertPreviewActivity, 2131101232))
                    val barsWindow: Window = readerConvertPreviewActivity.window
                    SystemBarsHelper.setLightBarIcons(barsWindow, false)
                }
                act.conversionStartTime = System.currentTimeMillis()
                PDF2WordHelper.callback = ConvertCallback(act)
                act.updateProgress(0.0f)
                PDF2WordHelper.startConversion(
                    activity = act,
                    inputPath = act.sourcePath,
                    outputName = act.outputName,
                    formatCode = act.formatCode,
                    isDefaultFont = FontKeys.isDefaultFont(act.containerLayout())
                )
            }
            4 -> {
                val dialog = payload as RewardVideoAdsDialog
                if (!dialog.hostActivity.isFinishingOrDestroyed()) {
                    if (dialog.isShowing) {
                       dialog.updateLayout(dialog.context.resources.configuration)
                    }
                }
            }
            7 -> {
                FileRepository.removePreviewsAsync(payload as ArrayList<PdfPreviewEntity>)
            }
            10 -> {
                val act = payload as AIChatActivity
                if (!act.isFinishing) {
                    ToastHelper.showToast(act, act.getString(2131951706), true, null, -1)
                }
            }
            11 -> {
                val act = payload as AIHistoryDetailActivity
                if (!act.isFinishingOrDestroyed()) {
                    (act.binding.tipsBar.container as LinearLayout).visibility = View.GONE
                }
            }
            12 -> {
                val act = payload as ImageMindPreviewActivity
                if (!act.isFinishing && !act.isDestroyed) {
                    ToastHelper.showIconToast(act, act.getString(2131953418), true, 2131231662)
                }
            }
            14 -> {
                val b = payload as AIAnswerBinding
                b.answerText.text = b.answerText.text
            }
            15 -> {
                val act = payload as SubscriptionBlackFridayVerifyActivity
                if (!act.isFinishingOrDestroyed()) {
                    act.binding.confirmButton.isEnabled = false
                    act.binding.confirmButton.text = ""
                    act.binding.loadingView.visibility = View.VISIBLE

                }
            }
            16 -> {
                val preview = payload as OCRPreviewFragment
                val b = preview.binding
                if (!(b!! as OcrPreviewBinding).swipeHintView.isShowing() && preview.getAdapter().itemCount > 0) {
                    (preview.binding!! as OcrPreviewBinding).swipeHintView.show()
                }
            }
            17 -> {
                val act = payload as RecycleBinListActivity
                if (!act.isFinishingOrDestroyed()) {
                    act.binding.tipView.visibility = View.VISIBLE
                }
            }
            18 -> {
                val fragment = payload as TTSVoiceBottomSheetView
                val ttsSheetView = fragment.sheetBinding ?: return
                val wifiLayout = ttsSheetView.networkTip?.container as ConstraintLayout?
                wifiLayout?.visibility = View.VISIBLE
            }
            19 -> {
                val act = payload as LanguageChooseActivity
                act.binding.languageList.requestLayout()
            }
            20 -> {
                val act = payload as ReaderHomeActivity
                if (act.isAlive()) {
                    act.guideView.visibility = View.VISIBLE
                    PrefsHelper.putBoolean(
                        act,
                        i_2.k("", ""),
                        false
                    )
                    act.uiHandler.removeCallbacks(act.hideGuideRunnable)
                    act.uiHandler.postDelayed(act.hideGuideRunnable, 5000)
                    act.guideAnim.play()
                    EventLogger.logEvent(
                        act,
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                }
            }
            22 -> {
                val act = payload as RecentAddedActivity
                act.requestAdThenOpen()
            }
            23 -> {
                val fragment = payload as DocumentListFragment
                if (ContextExtensions.isNotDestroyed(fragment.j()) && fragment.z()) {
                    if (!AdFrequencyLimiter.hasRated || AdFrequencyLimiter.adsDisabled) {
                        fragment.s0?.postDelayed(fragment.delayedShowRunnable, 200)
                    }
                }
            }
            24 -> {
                val task = payload as OperateExecuteTask
                task.motionLayout?.visibility = View.VISIBLE
                task.motionLayout?.G()
            }
            25 -> {
                (payload as Toolbar).collapseActionView()
            }
            26 -> {
                val helper = payload as HeightBasedSlidingPanelHelper
                helper.expanded = false
            }
            else -> {
                val act = payload as SlidingBottomPanel
                act.animating = false
                i_2.k("", "")
            }
        }
    }
}
