/*
 * One Runnable serves many unrelated screens. taskId picks a branch, which casts target to the
 * type it expects and does one small UI or data step, so a target of any other type throws
 * ClassCastException. Ids 0 to 17 each have their own branch, and any other id treats the target
 * as a PanelController. Several branches first check that the activity is not finishing or
 * destroyed before touching its views.
 */
package app.progress

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.binding.WatermarkGuideBinding
import app.ui.animation.GuideOverlayHolder
import app.ui.animation.ViewFadeInAnimListener
import helpers.ContextHelper
import java.util.ArrayList
import java.util.HashSet
import app.font.keys.FontKeys
import app.font.keys.ToolEvent
import kotlin.collections.i_2
import panel.PanelController
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressPdfActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderUiRunnable
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import prefs.TtsPreferences
import app.guide.GuideSheet
import app.thumbnail.MaintenanceTask
import tasks.UiTaskRunnable

/** Runs one of several UI actions on [target], chosen by [taskId]. */
class UiActionRunnable(
    val target: Any,
    val taskId: Int,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Same step as the loader's completion hook: UiTaskRunnable 21 is posted to the
                // loader's handler.
                target as DocumentLoader; i_2.k("", ""); target.handler.post(
                    UiTaskRunnable(target, 21)
                )
            }
            1 -> {
                target as GuideOverlayHolder; target.refresh()
            }
            2 -> {
                target as WatermarkGuideBinding;
                // Scales from 0 to full size on both axes. Type 1 is RELATIVE_TO_SELF, so the
                // pivot sits at 92% of the card's width on its top edge. It runs for 500 ms, and
                // fillAfter keeps the final scale.
                ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f, 1, 0.92f, 1, 0.0f
                ).apply {
                    setAnimationListener(ViewFadeInAnimListener(target))
                    duration = 500L
                    fillAfter = true
                }.also { target.cardView.startAnimation(it) }
            }
            3 -> {
                // Only folders whose id is not already in folderList are added. Their non-blank
                // parent paths go into a set, so each parent's counts are refreshed once.
                target as java.util.ArrayList<FolderEntity>
                val newFolders = ArrayList<FolderEntity>()
                val parents = HashSet<String>()
                for (folder in target) {
                    val exists = FileRepository.folderList.any { it.id == folder.id }
                    if (!exists) {
                        newFolders.add(folder)
                        if (folder.parentPath.isNotBlank()) {
                            parents.add(folder.parentPath)
                        }
                    }
                }
                if (newFolders.isNotEmpty()) {
                    FileRepository.folderList.addAll(newFolders)
                    // The flow gets a new list copy, so collectors receive a fresh value rather
                    // than the mutable list.
                    FileRepository.folderListFlow.value = FileRepository.folderList.toList()

                    synchronized(FileRepository.folderLock) {
                        // Pending additions are changed only under folderLock.
                        FileRepository.pendingFolderAdds.addAll(newFolders)
                    }

                    if (parents.isNotEmpty()) {
                        FileRepository.refreshFolderCounts(parents)
                    }
                    // While the scan flag is set nothing is queued here, and the additions wait in
                    // pendingFolderAdds.
                    if (!FileRepository.getScanFlag().get()) {
                        // The same flush of the pending folders as addFolderIfAbsent's
                        FileRepository.getThreadPool().execute(MaintenanceTask(2))
                    }
                }
            }
            4 -> {
                target as AIChatActivity; target.chatRecyclerView?.scrollToBottom()
            }
            5 -> {
                target as OfficeAIReaderActivity
                val loading = target.readerLoading
                // The loading view is removed only while it is still a child of contentFrame, so a
                // repeated run does nothing.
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
            6 -> {
                target as ReaderAIPreviewActivity; target.refreshPreview()
            }
            7 -> {
                val activity = target as CompressPdfActivity
                if (!activity.isFinishing) {
                    // At the final step, the activity routes onward and finishes; before it, it
                    // only advances one step.
                    if (activity.currentStep == activity.finalStep) {

                        // If routeFrom equals the constant, a COMPRESS ToolEvent is posted and the
                        // activity finishes.
                        if (i_2.k("", "") == activity.routeFrom) {
                            activity.let { act ->
                                ReaderPdfApplication.getInstance().postEvent(
                                    ToolEvent(
                                        ToolsType.COMPRESS, i_2.k("", "")
                                    )
                                )
                                act.finish()
                            }
                        } else {
                            activity.let { act ->
                                val from = activity.routeParm?.rootFrom
                                // Otherwise, a default-font origin opens the folder screen.
                                // Anything else opens the home screen with a flag and the preview
                                // id (-1 when there is none) and posts the COMPRESS event; both
                                // paths then finish.
                                if (FontKeys.isDefaultFont(from)) {
                                    ReaderFolderActivity.start(act, null)
                                } else {
                                    Intent(act, ReaderHomeActivity::class.java).apply {
                                        putExtra(i_2.k("", ""), true)
                                        putExtra(
                                            i_2.k("", ""), activity.previewEntity?.getId() ?: -1L
                                        )
                                    }.also {
                                        activity.startActivity(it)
                                    }
                                    ReaderPdfApplication.getInstance().postEvent(
                                        ToolEvent(
                                            ToolsType.COMPRESS, i_2.k("", "")
                                        )
                                    )
                                }

                                act.finish()
                            }
                        }
                    } else {
                        activity.nextStep()
                    }
                }
            }
            8 -> {
                val activity = target as Pdf2ImageBaseActivity
                if (!activity.isFinishingOrDestroyed()) {
                    activity.getBottomLayout()?.visibility = View.VISIBLE
                }
            }
            9 -> {
                target as RecycleBinSearchActivity; if (!target.isFinishingOrDestroyed()) {
                    (target.getBinding().emptyView.container as FrameLayout).visibility = View.VISIBLE
                }
            }
            10 -> {
                target as PDFAutoCaptureHelper; if (!target.activity.isFinishingOrDestroyed()) {
                    // While paused, the preview draw view goes into pausing mode and both bars are
                    // hidden with alpha 0. Resuming reverses both.
                    if (target.isPaused) {
                        target.binding.cameraView.getCameraPreviewDrawView().setPausingHandle(true)
                        target.binding.topBar.setAlpha(0.0f)
                        target.binding.bottomBar.setAlpha(0.0f)
                    } else {
                        target.binding.cameraView.getCameraPreviewDrawView().setPausingHandle(false)
                        target.binding.topBar.setAlpha(1.0f)
                        target.binding.bottomBar.setAlpha(1.0f)
                    }
                }
            }
            11 -> {
                // scanReady is set before the refresh so the refresh sees it.
                target as BaseScanCameraActivity; target.scanReady = true
                target.refreshCaptureState()
            }
            12 -> {
                target as ImageAdjustActivity; if (!target.isFinishingOrDestroyed()) {
                    target.hideTipOverlay()
                }
            }
            13 -> {
                target as TTSVoiceBottomSheetView
                target.binding?.voiceList?.let { voiceRv ->
                    val count = target.voiceAdapter?.items?.size ?: 0
                    if (count <= 0) return@let
                    val idx = if (count >= 2) 1 else 0
                    val vh = voiceRv.findViewHolderForAdapterPosition(idx) ?: return@let
                    val anchor = vh.itemView.findViewById<View>(R.id.iv_voice_pause) ?: return@let
                    val ctx = target.context
                    val inflated = LayoutInflater.from(ctx)
                        .inflate(R.layout.tts_voice_save_toast, null, false)
                        ?: throw NullPointerException(i_2.k("", ""))
                    val layoutView = inflated as LinearLayout
                    i_2.k("", "")
                    val popup = PopupWindow(
                        layoutView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Measuring with UNSPECIFIED gives the popup's natural size before it is
                    // shown.
                    layoutView.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val context = target.context
                    // When the shift applies, the popup moves left by its full width, so a
                    // 240-pixel popup gets x offset -240 and ends where the anchor starts.
                    if (ContextHelper.shouldShiftLeft(context, context, "", "")) {
                        popup.showAsDropDown(anchor, -layoutView.measuredWidth, 0)
                    } else {
                        popup.showAsDropDown(anchor)
                    }
                    // The guide is marked as shown only after the popup is on screen, and the
                    // popup is stored on target.
                    TtsPreferences.voiceGuideEnabled = false
                    target.guidePopup = popup
                }
            }
            14 -> {
                val path = target as String
                // Tells the file observer, if one exists, that this path changed. Any exception is
                // swallowed.
                try {
                    val observer = StorageFileObserver.fileObserver
                    if (observer != null) {
                        observer.notifyChanged(path, null)
                    }
                    i_2.k("", "")
                } catch (e: Exception) {
                    i_2.k("", "")
                }
            }
            15 -> {
                target as OfficeReaderActivity
                // Fades tipView2 out over 300 ms, then runs OfficeReaderUiRunnable 1. A null
                // tipView2 skips both.
                target.tipView2?.animate()?.alpha(0f)?.setDuration(300)?.withEndAction(
                    OfficeReaderUiRunnable(target, 1)
                )?.start()
            }
            16 -> {
                // Re-enables the back, select-all and done controls and hides the progress view,
                // but only while the activity is alive.
                target as ReaderImg2PDFChooseActivity; if (!target.isFinishing && !target.isDestroyed) {
                    target.backView.isEnabled = true
                    target.selectAllView.isEnabled = true
                    target.getDoneButton().isEnabled = true
                    target.progressView.visibility = View.GONE
                }
            }
            17 -> {
                target as GuideSheet; target.setCurrentPage(0)
            }
            else -> {
                target as PanelController
                // Fallback for any other taskId: the panel updates only while it is active.
                if (target.isActive()) target.update()
            }
        }
    }
}
