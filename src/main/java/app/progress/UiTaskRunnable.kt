/*
 * Runs one short UI job, picked by an integer kind, against a target object that the job casts to
 * the type it expects, so callers must pair each kind with a matching target. Kind 0 is the heavy
 * job. It renders an open office document through an ExportSession into a PDF. It then either
 * reports the result through the loader's handler or passes the file on to MediaFileManager. While
 * drawing, it toggles the shared RenderStateHolder.shared.isRendering flag. The other kinds hide
 * guide views, show or fade views, nudge list scrolling, notify StorageFileObserver listeners,
 * re-send a delayed message or copy edge-detection model files.
 */
package app.progress

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import app.ads2.PrefsHelper
import app.ui.animation.GuideOverlay
import cache.RenderStateHolder
import com.google.android.tools.f_2
import com.gyf.immersionbar.BarHide
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import config.ConfigChecker
import app.dialogs.MultiHandler
import export.ExportSession
import files.FileUtils
import java.io.File
import java.util.Objects
import kotlin.collections.i_2
import kotlinx.coroutines.z_2
import lib.zj.office.pg.control.Presentation
import lib.zj.office.system.o_2
import lib.zj.office.wp.control.Word
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIReaderHost
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.OfficeAIReaderActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewTTSTopGuideView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.cvlib.detectdocedgelib.mnn.EdgeModelUtils
import pdf.pdfreader.viewer.editor.free.cvlib.detectdocedgelib.mnn.MnnEdgeSession
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.frag.ReaderHomeConstants
import pdf.pdfreader.viewer.editor.free.ui.frag.DocumentListFragment
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.scrollToPositionIfHidden
import app.tools.ChatFragment
import app.ui.DispatchTask
import app.callback.ActionCallback

/**
 * Runs one of several UI jobs on [target], chosen by [kind]. The started kinds stand with their
 * callers: 6 AISimpleSubscriptionActivity.resumeRunnable, 9 Pdf2ImageBaseActivity's first load,
 * 13 SwitchRunnable 12's delayed countdown start, 17 ToolsBaseActivity.delayedCloseTask,
 * 18 SearchPDFWhenChooseActivity.loadSearchHistory.
 */
class UiTaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Each branch casts target without checking, so a kind posted with the wrong target throws
     * ClassCastException on whichever thread runs this runnable.
     */
    override fun run() {
        when (kind) {
            // The loader's readOnly flag picks between two paths. One writes into the loader's
            // filePath directory and reports success through the handler. The other exports into a
            // scratch directory and hands the file to MediaFileManager.saveAndScan.
            0 -> {
                val loader = target as DocumentLoader
                val readOnly = loader.readOnly
                val handler = loader.handler
                val officeKit = loader.officeKit
                val filePath = loader.filePath
                val activity = loader.activity
                if (readOnly) {
                    var error: Exception? = null
                    try {
                        val outputDir = File(filePath)
                        // When fullScreen is true, the directory is kept and the base name becomes
                        // the current millis, so each run gets a fresh name. Otherwise the
                        // directory is emptied first, so only the new export remains in it.
                        val useTimestamp = loader.fullScreen
                        if (!useTimestamp) {
                            FileUtils.clearDirectory(outputDir)
                        }
                        outputDir.mkdirs()
                        // dotIndex must be above 0 before anything is cut. If the separator is
                        // missing (-1) or sits at index 0, the whole file name is kept. If it sits
                        // at index 6, only the first 6 characters are used.
                        val dotIndex = loader.fileName.lastIndexOf(i_2.k("", ""))
                        var baseName = loader.fileName
                        baseName = if (useTimestamp) {
                            "" + System.currentTimeMillis()
                        } else if (dotIndex > 0) {
                            baseName.substring(0, dotIndex)
                        } else {
                            baseName
                        }
                        // The output path is the directory, the platform separator, the base name
                        // and two suffix pieces appended in that order.
                        val outputPath = outputDir.absoluteFile.toString() + File.separator + baseName + i_2.k("", "") + i_2.k("", "")
                        val outputFile = File(outputPath)
                        // A file left from an earlier run at the same path is removed before the
                        // session opens it.
                        if (outputFile.exists()) {
                            outputFile.delete()
                        }
                        // state starts at 1 and is later replaced by the page count. isInitialized
                        // stays false until the export attempt ends.
                        loader.state = 1
                        i_2.k("", "")
                        loader.isInitialized = false
                        val session = ExportSession(activity, activity.cacheDir.absolutePath, outputPath)
                        // Only Word and Presentation views yield a first page size. Any other view
                        // leaves pageSize null, which skips rendering and sends no success
                        // message, though cleanup still runs.
                        val view = (officeKit.controller as o_2).view
                        val pageSize = when (view) {
                            is Word -> view.firstPageSize
                            is Presentation -> view.firstPageSize
                            else -> null
                        }
                        if (pageSize != null) {
                            val width = pageSize.width
                            // A zero width or height skips rendering, since Bitmap.createBitmap
                            // rejects zero dimensions with IllegalArgumentException.
                            if (width != 0) {
                                val height = pageSize.height
                                if (height != 0) {
                                    // The bitmap is sized to the first page, and ExportCanvas ties
                                    // it to the session so that the drawing feeds the export.
                                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                    val canvas = ExportCanvas(bitmap, session)
                                    canvas.drawColor(Color.WHITE)
                                    val renderState = RenderStateHolder.shared
                                    // The shared flag is set only around render, and the finally
                                    // block clears it even if render throws. Other readers of
                                    // RenderStateHolder.shared therefore never see it stuck at
                                    // true.
                                    renderState.isRendering = true
                                    try {
                                        officeKit.render(canvas, loader)
                                    } finally {
                                        RenderStateHolder.shared.isRendering = false
                                    }
                                    i_2.k("", "")
                                    Objects.toString(activity.resources.displayMetrics)
                                    // The page count comes from the session's pdfCore. If there is
                                    // no core, state stays 1.
                                    val pdfCore = session.pdfCore
                                    if (pdfCore != null) {
                                        loader.state = pdfCore.countPages()
                                    } else {
                                        loader.state = 1
                                    }
                                    // When currentState differs from savedState, the session saves
                                    // before closing. Otherwise it only closes, then destroys the
                                    // core and nulls the reference so that nothing later touches
                                    // it.
                                    if (session.currentState != session.savedState) {
                                        session.save(false)
                                        session.close()
                                    } else {
                                        session.close()
                                        val core = session.pdfCore
                                        if (core != null) {
                                            core.onDestroy()
                                            session.pdfCore = null
                                        }
                                    }
                                    // A cancelled loader or a null handler gets no success
                                    // message. Before it posts message 4100, with arg1 set to the
                                    // page count, every pending message and callback on the
                                    // handler is dropped.
                                    if (!loader.cancelled && handler != null) {
                                        loader.lastPath = outputPath
                                        handler.removeCallbacksAndMessages(null)
                                        val message = handler.obtainMessage(4100, loader.state, 0)
                                        handler.sendMessage(message)
                                    }
                                }
                            }
                        }
                        i_2.k("", "")
                        // cleanup runs whether or not a page was drawn, but an exception thrown
                        // earlier jumps past it to the catch block.
                        session.cleanup()
                    } catch (e: Exception) {
                        error = e
                    }
                    // Any caught exception is printed and, when a handler exists, sent as message
                    // 4099 with arg1 -1 and the exception in obj.
                    if (error != null) {
                        error.printStackTrace()
                        if (handler != null) {
                            val message = handler.obtainMessage(4099)
                            message.arg1 = -1
                            message.obj = error
                            handler.sendMessage(message)
                        }
                    }
                    // Both success and failure reach this point, because exceptions are caught
                    // above. So isInitialized always returns to true and release(true) always runs
                    // on the read-only path.
                    loader.isInitialized = true
                    loader.release(true)
                    return
                }
                // On this path, any exception skips the rest and goes to the catch block, which
                // posts message 4099 the same way the read-only path does.
                try {
                    val context = ReaderPdfApplication.getAppContext()
                    val workDirPath = PdfFileHelper.getSubDirPath(context, i_2.k("", ""))
                    val workDir = File(workDirPath)
                    // The scratch directory is emptied on every run, so only the current export
                    // sits there.
                    FileUtils.clearDirectory(workDir)
                    workDir.mkdirs()
                    val fileName = loader.fileName
                    val dotIndex = fileName.lastIndexOf(i_2.k("", ""))
                    // filePath is joined straight to the base name with no separator inserted, so
                    // it has to end with one already.
                    var targetPath = filePath + (if (dotIndex > 0) {
                        fileName.substring(0, dotIndex)
                    } else {
                        fileName
                    }) + i_2.k("", "") + i_2.k("", "")
                    // Pick a name that does not exist yet
                    while (true) {
                        if (!PdfFileHelper.fileExists(targetPath)) {
                            break
                        }
                        targetPath = DocumentLoader.nextCopyName(targetPath)
                    }
                    // The scratch export takes the base name of the free target path, so the file
                    // handed on already carries the name picked for the destination.
                    val targetName = File(targetPath).name
                    val nameDotIndex = targetName.lastIndexOf(i_2.k("", ""))
                    val exportPath = workDir.absoluteFile.toString() + File.separator + (if (nameDotIndex > 0) {
                        targetName.substring(0, nameDotIndex)
                    } else {
                        targetName
                    }) + i_2.k("", "") + i_2.k("", "")
                    val exportFile = File(exportPath)
                    if (exportFile.exists()) {
                        exportFile.delete()
                    }
                    loader.state = 1
                    i_2.k("", "")
                    loader.isInitialized = false
                    val session = ExportSession(activity, activity.cacheDir.absolutePath, exportPath)
                    val view = (officeKit.controller as o_2).view
                    val pageSize = when (view) {
                        is Word -> view.firstPageSize
                        is Presentation -> view.firstPageSize
                        else -> null
                    }
                    if (pageSize != null) {
                        val width = pageSize.width
                        if (width != 0) {
                            val height = pageSize.height
                            if (height != 0) {
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                val canvas = ExportCanvas(bitmap, session)
                                canvas.drawColor(Color.WHITE)
                                val renderState = RenderStateHolder.shared
                                renderState.isRendering = true
                                try {
                                    officeKit.render(canvas, loader)
                                } finally {
                                    RenderStateHolder.shared.isRendering = false
                                }
                                i_2.k("", "")
                                Objects.toString(activity.resources.displayMetrics)
                                val pdfCore = session.pdfCore
                                if (pdfCore != null) {
                                    loader.state = pdfCore.countPages()
                                } else {
                                    loader.state = 1
                                }
                                if (session.currentState != session.savedState) {
                                    session.save(false)
                                    session.close()
                                } else {
                                    session.close()
                                    val core = session.pdfCore
                                    if (core != null) {
                                        core.onDestroy()
                                        session.pdfCore = null
                                    }
                                }
                                // No handler message is sent on this path. The result flows
                                // through saveAndScan with the page count, the host activity, the
                                // loader's tag and a MultiHandler(loader, 9) callback.
                                if (!loader.cancelled) {
                                    val fileManager = MediaFileManager.getInstance()
                                    val host = loader.activity
                                    val savedFile = File(exportPath)
                                    fileManager.saveAndScan(loader.state, host, savedFile, i_2.k("", ""), loader.tag, MultiHandler(loader, 9))
                                }
                            }
                        }
                    }
                    i_2.k("", "")
                    session.cleanup()
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (handler != null) {
                        val message = handler.obtainMessage(4099)
                        message.arg1 = -1
                        message.obj = e
                        handler.sendMessage(message)
                    }
                }
                // Reached after both success and a caught failure, so the loader is always marked
                // initialized and released.
                loader.isInitialized = true
                loader.release(true)
            }
            // The guide view is hidden only while it is still attached, which skips views already
            // removed from the window.
            1 -> {
                val guideView = target as PreviewTTSTopGuideView
                if (guideView.isAttachedToWindow) {
                    guideView.hide()
                }
            }
            2 -> {
                (target as GuideOverlay).hide()
            }
            3 -> {
                InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            }
            4 -> {
                (target as ActionCallback).invoke()
            }
            // Skipped once the activity is finishing or destroyed. Otherwise it stamps startTime2
            // with the current time and shows the loading container.
            5 -> {
                val activity = target as AIHistoryActivity
                if (!activity.isFinishingOrDestroyed()) {
                    activity.startTime2 = System.currentTimeMillis()
                    activity.getBinding().loadingView.loadingContainer.visibility = View.VISIBLE
                }
            }
            7 -> {
                (target as OfficeAIReaderActivity).exitReader()
            }
            8 -> {
                (target as AIReaderHost).reader.onPageLimitReached()
            }
            // Clears the mask's hollows and hides the mask. Unless skipBarUpdate is set, it also
            // removes the pending hideRunnable so that it cannot fire later, then runs the
            // immersionBar calls when the bar check passes and immersionBar is non-null.
            10 -> {
                val activity = target as ImageTextEditorActivity
                activity.getBinding().maskView.hollows = emptyList()
                val maskView: View = activity.getBinding().maskView
                i_2.k("", "")
                maskView.visibility = View.GONE
                if (!activity.skipBarUpdate) {
                    activity.getBinding().root.removeCallbacks(activity.hideRunnable)
                    if (com.gyf.immersionbar.a_2(activity).b) {
                        val immersionBar = activity.immersionBar
                        if (immersionBar != null) {
                            immersionBar.d(BarHide.FLAG_SHOW_BAR)
                            immersionBar.e()
                        }
                    }
                }
            }
            // onPreviewReady runs only while the activity is still active and alive.
            11 -> {
                val activity = target as IDCardScanConvertActivity
                if (activity.isActiveAndAlive()) {
                    activity.onPreviewReady()
                }
            }
            // Needs both isViewReady and a non-null binding. It fades the root to transparent over
            // 300 ms and runs DispatchTask(root, 27) when the animation ends.
            12 -> {
                val fragment = target as MultiReaderFragment
                if (fragment.isViewReady) {
                    val binding = fragment.binding
                    if (binding != null) {
                        val root = binding.root
                        val animator = root.animate().alpha(0.0f).setDuration(300L)
                        animator.withEndAction(DispatchTask(root, 27)).start()
                    }
                }
            }
            // With no listeners, the repository's preview is updated directly. Otherwise each
            // listener receives onPreview and the repository is not called here. The flag is set
            // to true in both cases.
            14 -> {
                val listeners = StorageFileObserver.listeners
                val empty = listeners.value.isEmpty()
                val entity = target as PdfPreviewEntity
                if (empty) {
                    FileRepository.updatePreview(entity)
                } else {
                    val iterator = listeners.value.iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPreview(entity)
                    }
                }
                StorageFileObserver.flag.setValue(true)
            }
            // ConfigChecker.check is called with request code 100, and any exception it throws is
            // swallowed so that this posted job cannot crash the activity.
            15 -> {
                val activity = target as LanguageChooseActivity
                val args = arrayOf(i_2.k("", ""))
                try {
                    ConfigChecker.check(activity, args, 100)
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }
            // A negative scrollPosition or a missing fragment, list or adapter does nothing. The
            // list aims 4 items past the saved position: with position 10 and 20 items it targets
            // 14, with 12 items it falls back to 10, and with 10 items it does nothing.
            16 -> {
                val homeFragment = (target as ReaderHomeActivity).homeFragment
                if (homeFragment != null) {
                    val pageFragment = homeFragment.getCurrentPageFragment()
                    val recyclerView = pageFragment?.recyclerView
                    if (pageFragment != null && recyclerView != null) {
                        val adapter = pageFragment.adapter
                        if (adapter != null && pageFragment.scrollPosition >= 0) {
                            val size = adapter.items.size
                            val position = pageFragment.scrollPosition
                            val aheadPosition = 4 + position
                            if (aheadPosition < size) {
                                recyclerView.scrollToPositionIfHidden(aheadPosition)
                            } else if (position < size) {
                                recyclerView.scrollToPositionIfHidden(position)
                            }
                        }
                    }
                }
            }
            // Runs only when the host activity is alive and the fragment is ready to scroll. The
            // distance is twice a dimension resource, so a 16 px spacing gives 32 px.
            19 -> {
                val fragment = target as DocumentListFragment
                val host = fragment.getHostActivity()
                if (host != null) {
                    if (host.isActiveAndAlive()) {
                        if (fragment.isReadyToScroll()) {
                            val spacing = fragment.resources.getDimensionPixelSize(2131165916)
                            val recyclerView = fragment.recyclerView
                            val distance = spacing * 2
                            // Scroll through the nested scrolling chain so parents react too
                            if (ViewCompat.startNestedScroll(recyclerView, 2)) {
                                val consumed = IntArray(2)
                                ViewCompat.dispatchNestedPreScroll(recyclerView, 0, distance, consumed, null)
                                ViewCompat.dispatchNestedScroll(recyclerView, 0, distance - consumed[1], 0, 0, null)
                                ViewCompat.stopNestedScroll(recyclerView)
                            }
                        }
                    }
                }
            }
            20 -> {
                (target as ReaderHomeConstants).isRefreshing = false
            }
            // Only when the fragment is ready, the state is refreshed and any pending message with
            // pendingMessageId is removed before one is queued 100 ms later, so repeated runs
            // collapse into a single delayed message.
            21 -> {
                val fragment = target as ChatFragment
                if (fragment.isReady) {
                    fragment.refreshState()
                    val handler = fragment.handler
                    val messageId = fragment.pendingMessageId
                    handler.removeMessages(messageId)
                    handler.sendEmptyMessageDelayed(messageId, 100L)
                }
            }
            // The listener is detached before reset runs.
            22 -> {
                val helper = target as HeightBasedSlidingPanelHelper
                helper.listener = null
                helper.reset()
            }
            else -> {
                // Every kind not matched above treats target as ReaderSplashActivity. Each model
                // copy receives a preference telling whether an earlier copy succeeded, defaulting
                // to false, and any exception from either copy is swallowed.
                val activity = target as ReaderSplashActivity
                try {
                    val copied = PrefsHelper.getBoolean(ReaderPdfApplication.getAppContext(), "is_model_1209_copy_success_in_175", false)
                    MnnEdgeSession.copyModel(activity, copied, f_2(13))
                    EdgeModelUtils.copyModel(
                        activity,
                        PrefsHelper.getBoolean(ReaderPdfApplication.getAppContext(), "is_model_0909_copy_success_in_204", false),
                        z_2(14)
                    )
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }
        }
    }
}
