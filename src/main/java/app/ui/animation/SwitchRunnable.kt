/*
 * Runs one small deferred task against a target object, chosen by the integer kind given at
 * construction together with that target. Each run casts target to the type its kind expects and
 * acts on it. The tasks include updating views, refreshing lists, moving folder data, logging
 * events and restarting a countdown. Several branches first check whether the activity, dialog or
 * page is still alive or visible, so a late run leaves a closed screen untouched. No state is kept
 * between runs beyond the two constructor values.
 */
package app.ui.animation

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.tts.manager.CountdownTick
import app.ui.AIChatClickListener
import app.binding.AiChatBinding
import app.callback2.DispatchTask
import app.ads4.AppOpenAdManager
import state.AppStateHolder
import app.tools.ChatFragment
import app.analytics.EventLogger
import app.listeners.ViewFadeInListenerHolder

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout

import com.gyf.immersionbar.BarHide
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel

import kotlin.collections.i_2

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.AiSettings
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.dialog.GradientMessageDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewTTSTopGuideView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.manager.TTSCountdownManager
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SplitPdfTaskRunnable
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.ReaderHomeConstants
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishedOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.isRtl

/**
 * Shared [Runnable] whose task on [target] is chosen by [kind]. The started kinds stand with
 * their callers: 6 OfficeAIReaderActivity.hideHintTask, 11 ViewActionHandler's crop page refresh,
 * 13 ViewFactory's voice sheet retry, 14 PreviewListCallback, 16 ToolsBaseActivity.delayedLoadTask,
 * 17 SearchPDFWhenChooseActivity's keyboard, 21 FocusRequestListener, 23 AppOpenAdManager.showAdTask.
 */
class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Each kind expects one concrete type for target, and a mismatched pair throws
     * ClassCastException. A kind without a branch does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> (target as PreviewTTSTopGuideView).hide()
            1 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            2 -> {
                val page = target as BaseToolsInteractionActivity
                // Re-applies whichever tool the page has selected at the moment of the run, not
                // the tool it had when this runnable was made.
                page.applyTool(page.currentTool)
            }
            3 -> {
                val folder = target as FolderEntity
                // The folder is looked up by id in the repository list rather than used as passed,
                // so a copy holding the same id still removes the stored entry; if no entry
                // matches, nothing happens.
                val firstFolder =
                    FileRepository.getFolderList().find { it.id == folder.id }
                if (firstFolder != null) {
                    // The parent path is captured before removal; a blank parent yields an empty
                    // set and skips the stats update, while a parent of "/docs/a" updates stats
                    // for {"/docs/a"}.
                    val preFix = if (firstFolder.parentPath.isNotBlank()) {
                        setOf(firstFolder.parentPath)
                    } else {
                        emptySet()
                    }
                    FileRepository.getFolderList().remove(firstFolder)
                    // The flow receives a new list copied from the mutated one, so observers get a
                    // fresh list object.
                    FileRepository.folderFlow().value = FileRepository.getFolderList().toList()
                    // Additions to the recently deleted list happen under the repository's shared
                    // lock.
                    synchronized(FileRepository.deletedFoldersLock.value) {
                        FileRepository.getRecentlyDeletedFolders()
                            .add(firstFolder)
                    }
                    if (preFix.isNotEmpty()) {
                        FileRepository.updateFolderStats(preFix)
                    }
                    // DispatchTask(4) is submitted only while the scan flag is clear.
                    if (!FileRepository.getScanFlag().get()) {
                        FileRepository.getThreadPool().execute(DispatchTask(4))
                    }
                }
            }
            4 -> {
                val activity = target as AIChatActivity
                // A finishing or destroyed activity is skipped, so the guide count only grows when
                // the guide is actually shown; for example a count of 2 becomes 3.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.historyGuideMask?.visibility = View.VISIBLE
                    activity.historyGuideView?.visibility = View.VISIBLE
                    activity.historyGuideView?.setOnFakerClickListener(AIChatClickListener(activity, 1))
                    AiSettings.historyGuideCount = AiSettings.historyGuideCount + 1
                }
            }
            5 -> {
                val activity = target as AIExperienceActivity
                // In right-to-left layouts the pivot sits at the top-right corner, for example
                // pivotX 240f for a bubble 240 px wide. Otherwise it sits at the top-left, so
                // scaling or rotation grows from the corner nearest the text start.
                if (activity.isRtl()) {
                    activity.binding.bubbleView.pivotX = activity.binding.bubbleView.measuredWidth.toFloat()
                    activity.binding.bubbleView.pivotY = 0f
                } else {
                    activity.binding.bubbleView.pivotX = 0f
                    activity.binding.bubbleView.pivotY = 0f
                }
            }
            7 -> {
                val dialog = target as GradientMessageDialog
                // The fade runs from 0 to 1 over 300 ms only if the dialog is still showing. The
                // animator is kept on dialog.animator so the dialog can reach it later.
                if (dialog.isShowing) {
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 300
                    animator.addUpdateListener(ViewFadeInListenerHolder(dialog, 3))
                    animator.start()
                    dialog.animator = animator
                }
            }
            8 -> {
                val activity = target as ImageTextEditorActivity
                // The navigation bar is hidden only when keepNavigationBar is false and the a_2
                // result's b flag is set; a null immersionBar skips it.
                if (!activity.keepNavigationBar && com.gyf.immersionbar.a_2(activity).b) {
                    val immersionBar = activity.immersionBar
                    if (immersionBar != null) {
                        immersionBar.d(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        immersionBar.e()
                    }
                }
            }
            9 -> {
                val activity = target as RecycleBinListActivity
                // The event is logged and the footer shown only if the activity has not finished
                // or been destroyed.
                if (!activity.isFinishedOrDestroyed()) {
                    EventLogger.logEvent(
                        activity,
                        i_2.k("JmVTeTZsZQ==", "RypW3teN"),
                        i_2.k(
                            "KmUOeTtsPV8GZSB0G3IgXzlvN2RbbipfRGhcdw==",
                            "73vhKHD5"
                        )
                    )
                    (activity.binding.footer.container as FrameLayout).visibility = View.VISIBLE
                }
            }
            10 -> {
                val activity = target as CameraActivity
                // The tab is found by its id string, so the selection follows that tab even if the
                // tab order changes.
                activity.binding.tabLayout.selectTab(
                    activity.binding.tabLayout.indexOfTab(
                        activity.getString(R.string.scan_tab_id_card_pro)
                    ), false, true
                )
            }
            12 -> {
                val manager = target as TTSCountdownManager
                // restartPending is cleared before anything else, so a second run of the same kind
                // does nothing.
                if (manager.restartPending) {
                    manager.restartPending = false
                    manager.notifyStateChanged()
                    // A restart only happens with time left and the countdown not already
                    // counting.
                    if (manager.remainingTime > 0 && manager.state != TTSCountdownManager.CountdownState.COUNTING) {
                        val runnable = manager.delayStartRunnable
                        val handler = manager.handler
                        // Any earlier delayed start is removed first, so only one start can be
                        // pending.
                        if (runnable != null) {
                            handler.removeCallbacks(runnable)
                            manager.delayStartRunnable = null
                        }
                        manager.state = TTSCountdownManager.CountdownState.DELAY_START
                        manager.notifyStateChanged()
                        val newRunnable = Runnable {
                            // When the delay ends, the state is checked again, so a stop or state
                            // change within the 2 s wait cancels the start. Example: remainingTime
                            // 30 at t=0 enters DELAY_START, switches to COUNTING at 2 s, and posts
                            // the first CountdownTick at 3 s.
                            if (manager.state == TTSCountdownManager.CountdownState.DELAY_START && manager.remainingTime > 0) {
                                EventLogger.logEvent(ReaderPdfApplication.getAppContext(), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                                manager.state = TTSCountdownManager.CountdownState.COUNTING
                                manager.begin()
                                val tick = CountdownTick(manager)
                                // pendingTick keeps the posted tick so the manager can reach it
                                // later.
                                manager.pendingTick = tick
                                manager.handler.postDelayed(tick, 1000L)
                            }
                        }
                        manager.delayStartRunnable = newRunnable
                        handler.postDelayed(newRunnable, 2000L)
                    }
                }
            }
            15 -> {
                val activity = target as ReaderSplitPdfActivity
                // The pending refreshTask is removed before SplitPdfTaskRunnable(1) is posted, so
                // the two do not both run from the queue; nothing happens if the activity is no
                // longer alive.
                if (activity.isAlive()) {
                    val runnable = activity.refreshTask
                    val handler = activity.handler
                    handler.removeCallbacks(runnable)
                    handler.post(SplitPdfTaskRunnable(activity, 1))
                }
            }
            18 -> {
                val fragment = target as ReaderImg2PDFChooseActivity
                fragment.refreshSelectedState()
            }
            19 -> {
                val activity = target as ReaderImg2PDFConvertActivity
                try {
                    // The one-entry payload list asks for a partial rebind of every item, from 0
                    // to items.size. If the update throws IllegalStateException, the exception is
                    // ignored and AppStateHolder.notifyChanged is skipped too.
                    activity.adapter.notifyItemRangeChanged(
                        0,
                        activity.adapter.items.size,
                        mutableListOf("")
                    )
                    AppStateHolder.notifyChanged()
                } catch (e: IllegalStateException) {
                }
            }
            20 -> (target as ReaderHomeConstants).scrollToPosition(0, 40)
            22 -> {
                val fragment = target as ChatFragment
                // The chat scrolls to the bottom only if the page is visible, the binding and list
                // exist, and the list is idle (scrollState 0). This way a scroll already in
                // progress is not interrupted.
                if (fragment.isPageVisible()) {
                    val binding = fragment.binding as AiChatBinding?
                    if (binding != null) {
                        val recyclerView = binding.recyclerView
                        if (recyclerView != null && recyclerView.scrollState == 0) {
                            fragment.scrollToBottom()
                        }
                    }
                }
            }
        }
    }
}
