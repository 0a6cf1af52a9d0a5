/*
 * Runs one job per call, and type picks both the branch and the class that target is cast to. A
 * target of the wrong class throws ClassCastException. Most branches touch only the target and
 * what it reaches. Types 22 and 25 also read app-wide stores: the AI file DAO and the cached file
 * list. Type 21 goes through startSession, which locks the session controller. Type 22 hands its
 * further work to the IO executor.
 */
package app.callbacks2

import aistore.AiDatabase
import android.view.View
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.adjust.sdk.ActivityHandler
import com.facebook.internal.FetchedAppSettingsManager
import com.inmobi.media.A7_2
import com.inmobi.media.V8_2
import com.inmobi.media.ec_2
import com.inmobi.media.l9_2
import com.inmobi.media.o6_2
import com.inmobi.media.v6_2
import jobs.DispatchRunnable
import jobs.FileListCallback
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderView
import panels.ContentPanel
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdRegistry
import pdf.pdfreader.viewer.editor.free.base.BaseToolsInteractionActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.widget.PreviewCreateEditGuideView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ConvertSimpleSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanEditActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isClosing
import runnables.DelayedRectRunnable
import session.SessionController

import java.io.File

/**
 * Runs one of many small UI or background jobs, chosen by type. target is cast to a different
 * class for each type. The started types stand with their callers: 0 TaskScheduler.drainQueue,
 * 3 ItemClickListener.openSelected, 4 and 5 the security screens' keyboard, 7 CameraAutoFocusCallback,
 * 14 ReaderEncryptionAndDecryptionHelper, 24 TaskProgress.updateTask, 26 CallbackDispatcher2 14.
 */
class UiTaskRunnable(
    val target: Any?,
    val type: Int
) : Runnable {

    /**
     * Holding the controller's monitor makes setting started, prepare and start one step for any
     * other thread that locks the same controller. The flag is set first, and prepare always comes
     * before start.
     */
    private fun startSession() {
        val controller = target as SessionController
        synchronized(controller) {
            // the decoded strings are not used
            kotlin.collections.i_2.k("N24hYSFvLXQwbz1lSj57czR2M09UZiRjID5pPgBhOGscaR5wN3M9Og==", "EWmJrSeV")
            kotlin.collections.i_2.k("dS1AbDl5N3UARDxuET0=", "onxMpma9")
            if (controller.started) {
                kotlin.collections.i_2.k("N24hYSFvLXQwbz1lVGMkbDllMiBfdSF0K3BZZXJ0W209cw==", "B5R29qNg")
            }
            controller.started = true
            controller.prepare()
            controller.start()
        }
    }

    override fun run() {

        when (type) {

            1 -> {
                val thiz = target as TextSelectionHelper
                thiz.editor.activeSelection = null
                thiz.editor.pageView.invalidate()
            }

            2 -> {
                // The job stops at once when the editor reports it is busy. An empty focus rect
                // also leaves everything untouched.
                val reflowMode = (target as EditorFocusTask).textEditor
                if (reflowMode.isBusy(false)) return

                val bounds = reflowMode.focusRect

                if (!bounds.isEmpty) {
                    reflowMode.setActive(true)

                    val pageView = reflowMode.pageView
                    val parentView = pageView.parent

                    // When the page sits in a PDFReaderView, the focus bounds and the page index
                    // are copied into that view's highlight fields. A DelayedRectRunnable for that
                    // rect is then posted to run after 1000 ms.
                    if (parentView is PDFReaderView) {
                        val m = pageView.pageIndex
                        val rect = parentView.highlightRect
                        rect.set(bounds)
                        parentView.highlightPage = m
                        parentView.postDelayed(DelayedRectRunnable(rect, 24), 1000)
                    }

                    val parent = pageView.parent

                    // This check is separate from the one above, so a parent that is both a
                    // PDFReaderView and a ReaderView gets both the highlight and the relayout.
                    if (parent is ReaderView) {
                        parent.pendingRelayout = true
                        parent.requestLayout()
                    }
                }
            }

            6 -> {
                val glView = target as SphericalGLSurfaceView
                val oldSurface = glView.surface
                // Listeners are called only when a surface exists, and before the texture and
                // surface are released.
                if (oldSurface != null) {
                    for (listener in glView.a) {
                        listener.c()
                    }
                }

                val surfaceTexture = glView.surfaceTexture
                surfaceTexture?.release()
                oldSurface?.release()

                // Both fields are cleared after release, so a later run finds no surface and calls
                // no listeners.
                glView.surfaceTexture = null
                glView.surface = null
            }

            8 -> {
                for (operation: androidx.fragment.app.y_2.i_2 in (target as androidx.fragment.app.y_2).o) {
                    operation.d()
                }
            }

            9 -> {
                (target as ContentPanel).refresh()
            }

            10 -> {
                ActivityHandler.C(target as ActivityHandler)
            }

            11 -> {
                // only the type and null check remain of this callback
                target as FetchedAppSettingsManager.a_2
            }

            12 -> {
                val view = target as PreviewCreateEditGuideView
                // No animation starts once the view is detached from its window.
                if (!view.isAttachedToWindow) return
                view.startGuideAnimation()
            }

            13 -> {
                // Hides the side tools of the activity that owns this listener.
                ReaderPreviewActivity.setSideToolsVisible((target as ReaderPreviewActivity.PreviewListener).outer, false)
            }

            15 -> {
                A7_2.a(target as A7_2)
            }

            16 -> {
                V8_2.y(target as V8_2)
            }

            17 -> {
                ec_2.c(target as ec_2)
            }

            18 -> {
                l9_2.c(target as l9_2)
            }

            19 -> {
                o6_2.A(target as o6_2)
            }

            20 -> {
                v6_2.c(target as v6_2)
            }

            21 -> {
                startSession()
            }

            22 -> {
                val repository = AiDatabase.instance.aiFileDao()
                // Loads every AI file row. A null result throws NullPointerException.
                val files = repository.getAllFiles()!!

                for (file in files as Iterable<AIFileEntity>) {
                    val filePath = file.filePath
                    if (filePath != null) {
                        val entry = File(filePath)
                        // A size is written only for files that exist, can be read and are not
                        // empty. A missing or empty file keeps its stored size, and a null path is
                        // skipped.
                        if (entry.exists() && entry.canRead() && entry.length() > 0) {
                            file.setFileSize(entry.length())
                        }
                    }
                }

                val scope = target as FileListCallback
                // The updated list and the callback go to the IO executor inside a
                // DispatchRunnable of type 17.
                val task = DispatchRunnable(17, scope, files)
                AppExecutors.getInstance().ioExecutor.execute(task)
            }

            23 -> {
                val activity = target as BaseToolsInteractionActivity
                // The app-wide tool-running flag is cleared only when this activity reports its
                // tool as active. Otherwise the flag is left alone.
                if (activity.isToolActive()) ReaderPdfApplication.getInstance().setToolRunning(false)
            }

            25 -> {
                var found: PdfPreviewEntity? = null
                // A linear search finds the first cached entry with the target's id, and only that
                // entry is flagged to highlight once. No match changes nothing.
                for (item in FileRepository.getCachedFiles()) {
                    val candidate = item as PdfPreviewEntity
                    if (candidate.id == (target as PdfPreviewEntity).id) {
                        found = candidate
                        break
                    }
                }
                found?.setHighlightOnce(true)
            }

            27 -> {
                val activity = target as ScanEditActivity
                if (!activity.isAlive()) return
                activity.getPreviewController().refresh()
            }

            28 -> {
                val activity = target as CameraActivity

                activity.getBinding().modeTabs.selectTab(
                    activity.getBinding().modeTabs.findTab(
                        activity.getString(2131952178)
                    ),
                    false,
                    true
                )
            }

            else -> {
                // Any type not matched above ends up here, so target must then be a
                // ConvertSimpleSubscriptionActivity.
                val activity = target as ConvertSimpleSubscriptionActivity
                if (activity.isClosing()) return
                // While the activity is paused, the reward is not shown. showAdOnResume is set
                // instead and the method returns.
                if (activity.isPaused) {
                    activity.showAdOnResume = true
                    return
                }
                // When the activity is neither closing nor paused but is not alive either, nothing
                // is shown.
                if (activity.isAlive()) {
                    RewardAdRegistry.RewardAdUtils.showReward(activity)
                }
            }
        }
    }
}
