/*
 * Runs one of several jobs chosen by kind, and each job casts three untyped arguments back to the
 * types it needs. The kinds cover text selection on a page, saving a parsed file preview, merging
 * PDFs into a new file, passing results on to library callbacks, and aligning a guide overlay.
 * Others reschedule a delayed load, deliver an office-task result after a minimum delay, open a
 * PDF to count its pages, remove a view, and submit a task to an executor. Several kinds post
 * their follow-up work to a Handler or executor instead of finishing inline, so those effects
 * happen after run returns.
 */
package app.callbacks2

import android.app.Activity
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.binding.GuideBinding
import app.callback.ReaderUtils
import app.crash.AppLogger
import app.dispatch4.TaskRunnable
import app.exec.ExecutorHolder
import app.exec.TaskDispatcher
import files.FileUtils
import app.ui.animation.GuideOverlay
import ui.action.DeferredAction
import app.jalratec.JalraTecParseManager
import app.results.ResultRunnable
import app.tasks.ActivityTask
import app.ui.DispatchTask
import app.view.ViewUtils
import com.google.android.gms.common.util.BiConsumer
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.we_2
import com.inmobi.media.ze_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import app.ads2.ToastHelper
import app.data.PreviewRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.merge.ReaderMergeManager
import pdf.pdfreader.viewer.editor.free.office.BackgroundTask
import pdf.pdfreader.viewer.editor.free.office.MinDelayDispatcher
import pdf.pdfreader.viewer.editor.free.office.OfficeTask
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExt

/**
 * The meaning of each argument depends wholly on kind. Arguments whose types do not match the
 * chosen kind fail with a ClassCastException when run executes.
 */
class DispatchRunnable(
    private val kind: Int, private val arg1: Any?, private val arg2: Any?,
    private val arg3: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val m = arg1 as SelectWordTask?
                val r = arg2 as RectF

                // arg1 and arg3 must be non-null, or the !! calls throw. The page is invalidated
                // only after the dialog refresh, so it is redrawn with the new selection.
                val h = m!!.editor
                val g = r
                h.startSelectText(g, g, g)

                val preview = arg3 as SearchResultDialog?
                preview!!.refresh()

                h.pageView.invalidate()
            }
            1 -> {
                val localFile = arg1 as File
                val path = localFile.absolutePath
                // The preview is saved before ActivityTask is posted, so the task runs on the main
                // handler after saveParsedPreview has returned.
                JalraTecParseManager.instance.saveParsedPreview(localFile, arg2 as Uri?, path)
                val activity = arg3 as ReaderSplashActivity
                JalraTecParseManager.mainHandler().post(ActivityTask(activity, 22))
            }
            2 -> {
                val tempPath = arg1 as File
                val tempName = arg2 as String
                val m = arg3 as ReaderMergeManager?
                val activity = m!!.activity

                try {
                    // tempPath goes through FileUtils.delete and is then made again as a
                    // directory. Any existing output file with the same name is removed before
                    // createNewFile.
                    FileUtils.delete(tempPath)
                    tempPath.mkdirs()
                    val sdCardPath =
                        tempPath.absoluteFile.toString() + File.separator + tempName
                    val pdfFile =
                        File(sdCardPath)
                    if (pdfFile.exists()) {
                        pdfFile.delete()
                    }
                    pdfFile.createNewFile()
                    Logger2.log("start merge origin file : " + pdfFile.absolutePath + " , tempFile : " + tempPath.absolutePath)

                    val sEntities = ArrayList<String>()
                    // totalPages is reset and then summed over every entity. A file that fails to
                    // open is reported and adds no pages, but its path is still added, so mergePdf
                    // receives every entity path.
                    m.totalPages = 0
                    for (entity in m.entities as ArrayList<PdfPreviewEntity>) {
                        try {
                            val pdfCore = ReaderPDFCore(activity, entity.path)
                            try {
                                m.totalPages += pdfCore.countPages()
                            } finally {
                                // The finally block destroys the core even when countPages throws.
                                pdfCore.onDestroy()
                            }
                        } catch (e: Exception) {
                            AppLogger.getInstance().reportError(activity, e)
                        }
                        sEntities.add(entity.path)
                    }
                    // The flag is set before merging. It is cleared only when mergePdf returns
                    // zero or less, and it stays set after a successful merge.
                    ReaderHomeActivity.skipSilentScanWithMergeOrSplit = true
                    val result = ReaderPDFCore.mergePdf(pdfFile.absolutePath, sEntities.toTypedArray(), m)
                    if (result <= 0) {
                        ReaderHomeActivity.skipSilentScanWithMergeOrSplit = false
                    } else {
                        Logger2.log("query onMergeStart skipSilentScanWithMergeOrSplit:" + ReaderHomeActivity.skipSilentScanWithMergeOrSplit)
                        // On Android R and later without all-files access, the merged file goes to
                        // a DeferredAction on the UI thread. Otherwise the output is deleted if
                        // there is no listener, or saved and scanned with the total page count if
                        // there is one.
                        if (IntentUtils.isAtLeastR() && !Environment.isExternalStorageManager()) {
                            m.runOnUi(DeferredAction(0, m, pdfFile))
                        } else if (m.listener == null) {
                            Logger2.log(kotlin.collections.i_2.k("AWU1ZwggMWFebEdwQG9OeXE9VSAedTxs", "6ElGmWqY"))
                            pdfFile.delete()
                        } else {
                            Logger2.log(kotlin.collections.i_2.k("OWVCZzAgH3UCYwBzIyAGdDVyQSABbxd5", "ZGtpF6Zu"))
                            MediaFileManager.saveAndScan(
                                    m.totalPages, m.activity,
                                    pdfFile, kotlin.collections.i_2.k("PWU8Z1dk", "riPN2yNH"), m.targetName, m
                                )
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable from setup or merging is sent to the UI through a
                    // DeferredAction of kind 1, then logged and reported.
                    m.runOnUi(DeferredAction(1, m, e))
                    Logger2.logError(kotlin.collections.i_2.k("NWUfZz0gKGQSICNyG2MgcyYgM3JAbz86", "jnF04UiN"), e)
                    AppLogger.getInstance().reportError(activity, e)
                    ReaderUtils.log("ReaderMergeManager merge pdf process error: " + e)
                }
            }
            3 -> {
                val metadata = arg1 as BiConsumer<String, com.google.firebase.remoteconfig.internal.b>
                val obj = arg3 as com.google.firebase.remoteconfig.internal.b
                // Passes the key string and value to the consumer unchanged.
                metadata.accept(arg2 as String, obj)
            }
            4 -> {
                val adUnit = arg2 as we_2
                val inMobiAdRequestStatus = arg3 as InMobiAdRequestStatus

                we_2.a(arg1 as com.inmobi.media.S0_2, adUnit, inMobiAdRequestStatus)
            }
            5 -> {
                val responseData = arg2 as JSONObject?
                val error = arg3 as Error?

                ze_2.b(arg1 as InMobiUnifiedIdInterface, responseData, error)
            }
            6 -> {
                val ow = arg1 as GuideOverlay
                // If the overlay was hidden before this ran, it is not realigned and its container
                // is not shown.
                if (ow.hidden) return
                ow.alignTo(arg2 as View)
                val container = (arg3 as GuideBinding).container
                ViewUtils.show(container)
            }
            7 -> {
                val activity = arg1 as ImageCropByAdjustActivity
                // Cancels any pending delayedLoadTask, then posts a TaskRunnable of kind 27 with
                // the delay held in arg2's LongRef.
                activity.handler.removeCallbacks(activity.delayedLoadTask)
                activity.handler.postDelayed(
                    TaskRunnable(27, activity, arg3 as ArrayList<*>?),
                    (arg2 as Ref.LongRef).element
                )
            }
            8 -> {
                System.currentTimeMillis()
                val rec = arg1 as MinDelayDispatcher
                rec.name

                // The supplier runs on the current thread, and its result must be a Boolean or the
                // cast fails.
                val isSuccess = (arg2 as () -> Any?).invoke() as Boolean

                // Example: with timeoutMs 1000 and endTime 600 ms past sequence's value, the
                // result is posted 400 ms later; at 1500 ms past, it is posted at once. All
                // pending handler messages are removed first, so only this result stays queued.
                val endTime = System.currentTimeMillis()

                (rec.handler.value as Handler).removeCallbacksAndMessages(null)
                // Deliver the result no sooner than timeoutMs after the sequence started
                val finalDelay = if (endTime - rec.sequence.get() > rec.timeoutMs) 0L
                else rec.timeoutMs - (endTime - rec.sequence.get())
                (rec.handler.value as Handler).postDelayed(
                    ResultRunnable(rec, isSuccess, arg3 as OfficeTask),
                    finalDelay
                )
            }
            9 -> {
                val activity = arg1 as BaseOperatePDFActivity
                val preview = arg2 as PdfPreviewEntity
                val callback = arg3 as ((Int) -> Unit)?

                try {
                    // The core is opened on the calling thread and the rest runs on the main
                    // handler. If opening throws, DispatchTask kind 29 is posted instead and the
                    // callback never runs.
                    val pdfCore = ReaderPDFCore(activity, preview.path)
                    activity.getMainHandler()
                        .post {
                            try {
                                activity.dismissLoadingDialog()
                                // Applies the same check as ActionRunnable's default branch: when
                                // the stored password flag differs from the core's, the entity is
                                // updated, saved, and the list refreshed.
                                if (preview!!.isOtherBoolOne != pdfCore!!.needsPassword()) {
                                    preview.setOtherBoolOne(pdfCore.needsPassword())
                                    preview.setOtherIntOne(1)
                                    PreviewRepository.getInstance(activity)
                                        .update(preview)
                                    activity.refreshFileList()
                                }
                                val numPages = pdfCore.countPages()
                                pdfCore.onDestroy()
                                // Zero pages for a file without a password counts as a failure.
                                // The catch shows a toast and the callback is skipped.
                                if (!preview.isOtherBoolOne && numPages <= 0) {
                                    throw IllegalArgumentException(kotlin.collections.i_2.k("EmFZbDBkTHIEcRBpImUYZTp0Lg==", "PPok6NAm"))
                                }

                                callback!!.invoke(numPages)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                pdfCore!!.onDestroy()
                                ToastHelper.show(activity, activity.getString(2131953179), true, null, -1)
                            }
                        }
                } catch (e: Exception) {
                    activity.getMainHandler().post(DispatchTask(activity, 29))
                    e.printStackTrace()
                }
            }
            10 -> {
                val activity = arg1 as Activity
                // Does nothing for a finishing or destroyed activity. The view is removed only
                // while it is attached to a window, so a detached view is left alone.
                if (ActivityExt.isFinishingOrDestroyed(activity)) return
                val view = arg2 as TextView?
                val viewGroup = arg3 as ViewGroup?
                if (view!!.isAttachedToWindow) {
                    viewGroup!!.removeView(view)
                }
            }
            else -> {
                // Wraps arg2 and the listener, which may be null, in a BackgroundTask of kind 8
                // and runs it on the holder's executor.
                val j = arg1 as ExecutorHolder
                val listener = arg3 as TaskDispatcher.Listener?

                val runnable = arg2 as Runnable?
                val r = BackgroundTask(8, runnable, listener)
                j.executor.execute(r)
            }
        }
    }
}
