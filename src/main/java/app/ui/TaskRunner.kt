/*
 * Runs one small deferred action picked by an integer code, casting the stored target to the type
 * that code expects before acting on it. The branches share no state. Most of them update UI state
 * and then redraw or hide a view. One flushes a buffered key-value map to a report store. One
 * loops on the calling thread, writing a decrypted copy of each queued file and posting progress
 * and results to a handler. A target of the wrong type for its code fails at the cast with a
 * ClassCastException.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.ActionCallback
import app.callbacks2.ControllerCallback
import app.dialog.BaseReaderDialog
import app.dispatch3.SessionLogStore
import app.messaging.MessengerRequest
import app.prefs.ReaderPrefs
import app.proxy.ProxyNotificationSetup
import app.proxy.ProxyRetentionListener
import app.proxy.ProxyRetentionPrefs
import app.scan.convert.ScanConvertTask
import app.signature.PageTouchListener
import app.tasks.DecryptFailRunnable
import com.adjust.sdk.ActivityHandler
import com.google.android.gms.cloudmessaging.zzv
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.D8_2
import com.inmobi.media.E6_2
import com.inmobi.media.Oe_2
import com.inmobi.media.W9_2
import com.inmobi.media.Y3_2
import com.inmobi.media.j5_2
import io.flutter.embedding.engine.renderer.FlutterRenderer
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.EditorView
import lib.zj.pdfeditor.text.editor.TextEditorController
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.pdfview.PDFTextEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive

/**
 * Runs one of several small deferred actions on [target], chosen by [taskId].
 */
class TaskRunner(val target: Any, val taskId: Int) : Runnable {

    /**
     * Each branch casts target first, so the pairing of taskId and target type is fixed by whoever
     * constructs this runnable.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val dialog = target as FadeOutDialog
                // The fade starts only while the dialog is showing and has a fadeView; otherwise
                // nothing happens. fadingOut is set before the 500 ms alpha animation starts, and
                // FadeOutListener is given the dialog as the animation's listener.
                if (dialog.isShowing) {
                    val view = dialog.fadeView
                    if (view != null) {
                        dialog.fadingOut = true
                        view.animate().alpha(0.0f).setDuration(500L).setListener(FadeOutListener(dialog)).start()
                    }
                }
            }
            1 -> {
                val queue = target as SessionLogStore.LogQueue
                // The pending-task slot is cleared before the buffer is read, so a change recorded
                // after this point does not find a task already marked as pending.
                queue.pendingTask.set(null)
                var entries: Map<String, String>? = null
                // The mark on buffer means there are unsaved entries. Under the queue lock the map
                // is copied and the mark is cleared while the same reference is kept, so a second
                // run with no new changes copies nothing. The write then happens outside the lock.
                synchronized(queue) {
                    if (queue.buffer.isMarked) {
                        entries = queue.buffer.reference.asMap()
                        queue.buffer.set(queue.buffer.reference, false)
                    }
                }
                val pending = entries
                // entries stays null when the buffer was unmarked, and in that case nothing is
                // written.
                if (pending != null) {
                    val store = queue.owner
                    store.reportStore.write(pending, store.sessionId, queue.bounded)
                }
            }
            2 -> {
                val dialog = target as BaseReaderDialog
                // The keyboard is forced open only when orientation is 1, the dialog is showing
                // with window focus, and isAnyWorkPending reports nothing pending.
                if (dialog.orientation == 1 && dialog.hasWindowFocus && dialog.isShowing) {
                    if (!BaseReaderDialog.isAnyWorkPending()) {
                        dialog.inputField?.forceShowKeyboard()
                        dialog.inputField?.postDelayed(
                            {
                                // onLayoutUpdated runs 300 ms after the keyboard request, and only
                                // if the dialog is still showing by then.
                                if (dialog.isShowing) dialog.onLayoutUpdated()
                            },
                            300L
                        )
                    }
                }
            }
            3 -> {
                val editorView = target as EditorView
                val oldLen = editorView.selectionEnd
                val text = editorView.text
                // The cursor moves to the end only when there is text and the selection end is
                // neither negative nor already at the end. For example, with "abc" and
                // selectionEnd 1, the cursor moves to 3.
                if (text != null && text.length > 0 && oldLen >= 0 && oldLen != text.length) {
                    editorView.setSelection(text.length)
                }
            }
            4 -> {
                val controllerCallback = target as ControllerCallback
                // The highlight is cleared before invalidate so that the redraw no longer paints
                // it.
                controllerCallback.controller.highlight = null
                controllerCallback.controller.hostView.invalidate()
            }
            5 -> {
                val pdfPageView = (target as PDFPageView.RefreshRunnable).owner
                // A page view that is no longer attached to a window is skipped and not refreshed.
                if (pdfPageView.isAttachedToWindow()) {
                    pdfPageView.refreshContent()
                }
            }
            6 -> {
                val controller = target as TextEditorController.ClearSelectionTask
                // Both the selection and its bounds are cleared before the host view is
                // invalidated, so the redraw shows no selection.
                controller.owner.selection = null
                val editor = controller.owner
                editor.selectionBounds = null
                editor.hostView.invalidate()
            }
            7 -> {
                (target as androidx.media3.exoplayer.source.k_2).G = true
            }
            8 -> {
                (target as BooleanCallback).invoke(false)
            }
            9 -> {
                (target as ReaderEditChooserActivity).finish()
            }
            10 -> {
                (target as com.google.android.material.search.e_2).l()
            }
            11 -> {
                val pageTouchListener = target as PageTouchListener
                // touchEnded is set before clearTouchState and notifyTouchEnd run, so both of them
                // see the touch as finished.
                pageTouchListener.touchEnded = true
                pageTouchListener.clearTouchState()
                pageTouchListener.notifyTouchEnd()
            }
            12 -> {
                updateProxyRetention()
            }
            13 -> {
                val scanConvertTask = target as ScanConvertTask
                // The failure is reported only while done is still false, so a task that has
                // already completed is left alone.
                if (!scanConvertTask.done.get()) {
                    scanConvertTask.fail(Exception())
                }
            }
            14 -> {
                (target as ContentLoadingProgressBar).setVisibility(View.GONE)
            }
            15 -> {
                val activity = target as PDFPageManagerActivity
                val layoutManager = activity.binding.recyclerView.layoutManager as GridLayoutManager
                val view = activity.binding.recyclerView.getChildAt(0)
                // Content height is estimated from the first visible child, whose height plus its
                // vertical margins is multiplied by the number of rows.
                val columns = layoutManager.spanCount

                val totalContentHeight: Int = if (view != null) {
                    val itemHeight = view.height +
                            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    // Rows are rounded up. For example, 10 items in 3 columns gives 4 rows, and an
                    // item of 200 px with 10 px top and bottom margins gives 220 × 4 = 880 px.
                    val rows = Math.ceil(layoutManager.itemCount / columns.toDouble()).toInt()
                    itemHeight * rows
                } else {
                    0
                }

                // The flag and call on M0 apply only when the content extends more than two
                // viewport heights beyond the viewport. With the 880 px example and a 250 px list,
                // 630 > 500 passes. With no child, the height is 0 and the test fails.
                if (totalContentHeight - activity.binding.recyclerView.height > activity.binding.recyclerView.height * 2) {
                    activity.binding.recyclerView.M0.A = true
                    activity.binding.recyclerView.M0.d()
                }
            }
            16 -> {
                ActivityHandler.Q(target as ActivityHandler)
            }
            17 -> {
                val runnable = target as ReaderPreviewActivity.ExitEditRunnable
                val previewActivity = runnable.owner
                // Nothing is changed when the activity is finishing or destroyed. The reader
                // refresh and the switch to PDFTextEditorMode.NONE are also skipped if isFinishing
                // becomes true after the edit bar is reset.
                if (!previewActivity.isFinishingOrDestroyed()) {
                    previewActivity.textEditActive = false
                    previewActivity.updateEditBar(0, false, false)
                    if (!previewActivity.isFinishing) {
                        previewActivity.refreshReader(previewActivity.readerState)
                        previewActivity.setTextEditorMode(PDFTextEditorMode.NONE, true)
                    }
                }
            }
            18 -> {
                val runnable = target as ReaderPreviewActivity.SignaturePlacementRunnable
                val previewActivity = runnable.owner
                // The placement runs only when a signature is flagged as pending and its data is
                // present. If the data is null, the pending fields keep their values.
                if (previewActivity.pendingSignature) {
                    try {
                        if (previewActivity.pendingSignatureData != null) {
                            kotlin.collections.i_2.k(
                                "MGEDZDRlF3IdZT10FXQsbztDPmFcZyhFAWRpICBlG28uaQNneG80ZFRhPWRUYzdlNHQ_blUgI2UYICBpNW4XdC1yZQ==",
                                "oSRvGQ1k"
                            )
                            val imageView = previewActivity.signatureImageView
                            if (imageView != null) {
                                try {
                                    // Any signature image already on screen is removed first. A
                                    // failure here is logged and does not stop the placement.
                                    previewActivity.signatureContainer?.removeView(imageView)
                                    previewActivity.signatureImageView = null
                                } catch (e2: Exception) {
                                    kotlin.collections.i_2.k(
                                        "HXIfbyogKmUZbyVpGmdlbzlkdnNbZyNhGXVHZSFtBWc9VgRlLzog",
                                        "m5hdrRgv"
                                    )
                                    e2.message
                                }
                            }

                            // location receives the page view's on-screen x and y, which
                            // placeSignature uses as the page origin.
                            val location = IntArray(2)
                            val readerView = previewActivity.readerView
                            val targetView: View?
                            if (readerView != null) {
                                targetView = readerView.findPageView(previewActivity.pendingSignaturePage, false)
                                targetView?.getLocationOnScreen(location)
                            } else {
                                targetView = null
                            }

                            // If there is no reader view or no view for the pending page, the
                            // pending signature is dropped and not placed.
                            if (targetView == null) {
                                kotlin.collections.i_2.k(
                                    "MGEDZDRlF3IdZT10FXQsbztDPmFcZyhFNGRbIAdhNGc9dDtpPXd4aQcgPXUYbA==",
                                    "ZasFuWPV"
                                )
                                previewActivity.pendingSignatureData = null
                                previewActivity.pendingSignatureExtra = null
                                previewActivity.pendingSignaturePage = -1
                                previewActivity.pendingSignature = false
                            } else {
                                // A PDFPageView supplies its current scale, and any other view is
                                // treated as unscaled at 1.0.
                                val scale = if (targetView is PDFPageView) {
                                    targetView.getScale()
                                } else {
                                    1.0f
                                }
                                previewActivity.placeSignature(
                                    previewActivity.pendingSignaturePage,
                                    location,
                                    previewActivity.pendingSignatureData,
                                    previewActivity.pendingSignatureExtra,
                                    scale,
                                    false
                                )
                                // The pending fields are reset after placement, so running this
                                // again does not place the signature a second time.
                                previewActivity.pendingSignatureData = null
                                previewActivity.pendingSignatureExtra = null
                                previewActivity.pendingSignaturePage = -1
                                previewActivity.pendingSignature = false
                                kotlin.collections.i_2.k(
                                    "C2EYZBVlP3JeZQl0U3Rfbz9DAGEeZzVFJWQLIDdpKG4CdANyHCACZUR0CHJXZBZzJGMLZQNzNnUnbHk=",
                                    "p9cvypfv"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        kotlin.collections.i_2.k("IGEtZB1lJnJeZQl0U3Rfbz9DAGEeZzVFJWQRZTZyIHJyIA==", "grHCqiLY")
                        e.message
                        e.printStackTrace()
                        // Any exception also clears all four pending fields, so a failed placement
                        // is never retried.
                        previewActivity.pendingSignatureData = null
                        previewActivity.pendingSignatureExtra = null
                        previewActivity.pendingSignaturePage = -1
                        previewActivity.pendingSignature = false
                    }
                }
            }
            19 -> {
                val helper = target as ReaderDecryptAndCopyExecutor
                // The loop continues until cancelled is set or currentIndex falls outside
                // containers. The loop itself never changes currentIndex and only re-reads it on
                // each pass.
                while (!helper.cancelled) {
                    val totalFiles = helper.containers.size
                    if (helper.currentIndex < 0 || helper.currentIndex >= totalFiles) break
                    // While paused, a pass does no work and only sleeps 50 ms before checking
                    // again.
                    if (!helper.paused) {
                        try {
                            helper.handler.post(DispatchTask(helper, 15))
                            val file = helper.containers[helper.currentIndex]
                            val dir = PdfFileHelper.folderPath
                            // The output goes into PdfFileHelper.folderPath, named after the entry
                            // with ".pdf" appended. An existing file with that name is deleted and
                            // replaced by a new empty file.
                            val newFile = File(dir + File.separator + file.pdfPreviewEntity.name + ".pdf")
                            if (newFile.exists()) {
                                newFile.delete()
                            }
                            newFile.createNewFile()
                            // Held in a shared reference because the success callback receives it
                            val password = Ref.ObjectRef<String?>()
                            password.element = file.password
                            try {
                                val pdfCore = ReaderPDFCore(helper.context, file.pdfPreviewEntity.path)
                                // A password that fails authentication pauses the loop and hands
                                // control back through decryptAndCopy on the handler. The continue
                                // skips this pass's sleep, and later passes then idle because
                                // paused is true.
                                val isAuthenticated = pdfCore.authenticatePassword(password.element)
                                if (!isAuthenticated) {
                                    helper.paused = true
                                    helper.handler.post { helper.decryptAndCopy() }
                                    continue
                                }
                                // On success, the password is replaced by the value from
                                // getFormatPassword before createPdf uses it. If opening the
                                // document throws, the entry's stored password is used unchanged.
                                password.element = pdfCore.getFormatPassword(password.element)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val sourcePath = file.pdfPreviewEntity.path
                            // The source path is registered with PathFilter before createPdf runs.
                            PathFilter.addIgnoredPaths(sourcePath)
                            val createResult = ReaderPDFCore.createPdf(sourcePath, newFile.absolutePath, password.element, false, helper)
                            // A positive result posts the success callback with the new file, the
                            // shared password reference and the entry. Zero or a negative result
                            // posts DecryptFailRunnable carrying that code.
                            if (createResult > 0) {
                                helper.handler.post(androidx.media3.exoplayer.T_2(1, helper, newFile, password, file))
                            } else {
                                helper.handler.post(DecryptFailRunnable(helper, createResult, 2))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any other exception in the pass is reported through onError on the
                            // handler thread, and the loop continues.
                            helper.handler.post { helper.onError(e) }
                        }
                    }
                    Thread.sleep(50L)
                }
                kotlin.collections.i_2.k("EGVTcixwGEEPZCZvIHk9ZThwUHJCZg5uOXM8ICJyUGM7bUBsMHRl", "8xsDPTMp")
            }
            20 -> {
                (target as ReaderEncryptionAndDecryptionHelper).onError(Throwable())
            }
            21 -> {
                target as FlutterRenderer.c_2
            }
            22 -> {
                ReaderPrefs.preload(target as Context)
            }
            23 -> {
                D8_2.a(target as WeakReference<*>)
            }
            24 -> {
                E6_2.a(target as E6_2)
            }
            25 -> {
                com.inmobi.media.M1_2.g(target as com.inmobi.media.M1_2)
            }
            26 -> {
                Oe_2.a(target as Oe_2)
            }
            27 -> {
                W9_2.a(target as W9_2)
            }
            28 -> {
                com.inmobi.media.f0_2.a(target as com.inmobi.media.c_2 as ActionCallback)
            }
            else -> {
                // Every taskId that no branch above matches, including negative values, is handled
                // here.
                val adUnit = target as Y3_2
                j5_2.a(adUnit)
            }
        }
    }

    /**
     * Sends the proxy retention flag to the messaging service when it differs from the stored value.
     */
    private fun updateProxyRetention() {
        val messaging = target as FirebaseMessaging
        // The messaging instance's context is used both to initialize ProxyNotificationSetup and
        // to read the stored retention preference.
        val context = messaging.c
        ProxyNotificationSetup.initialize(context)
        val value = messaging.g()
        // The retention sync applies only on API 29 and above, and only when the stored
        // "proxy_retention" preference is missing or differs from the current value.
        if (Build.VERSION.SDK_INT >= 29) {
            val prefs = ProxyRetentionPrefs.get(context)
            if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != value) {
                val rpc = messaging.d.c
                val task =
                    if (rpc.c.a() >= 241100000) {
                        val bundle = Bundle()
                        bundle.putBoolean("proxy_retention", value)
                        val client = zzv.a(rpc.b)
                        val requestId = synchronized(client) {
                            // The request id is the counter's value before the increment, taken
                            // under the client lock so that concurrent callers get distinct ids.
                            // For example, a counter at 5 yields id 5 and becomes 6.
                            client.d++
                        }
                        client.b(MessengerRequest(requestId, 4, bundle))
                    } else {
                        Tasks.forException(IOException("SERVICE_NOT_AVAILABLE"))
                    }
                // ProxyRetentionListener is given the context and the value that was sent, whether
                // the task succeeds or fails.
                task.g(
                    androidx.privacysandbox.ads.adservices.measurement.d_2(0),
                    ProxyRetentionListener(context, value)
                )
            }
        }
        // This check runs on every API level, separately from the retention sync above, and calls
        // e() whenever messaging.g() returns true.
        if (messaging.g()) {
            messaging.e()
        }
    }
}
