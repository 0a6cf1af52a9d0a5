/*
 * Runs one of many unrelated jobs, chosen by the integer kind given at construction. Each branch
 * casts target and argument to the types it expects, so a kind paired with the wrong objects
 * throws ClassCastException when run executes. Most branches forward straight to a method on
 * target. A few hold real logic: a forced report upload that releases a latch, conversion error
 * dialogs, and page list edits that release bitmaps. Kinds 3, 18, 21 and every other unlisted
 * value fall to the else branch, which expects a SettingsListener.
 */
package app.dispatch4

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.X_2
import androidx.media3.exoplayer.audio.AudioSink
import app.ads2.AnalyticsLogger
import app.ads2.AppConfig2
import app.analytics.EventLogger
import binding.ProgressDialog2Binding
import app.crash.AppLogger
import app.dialogs.FaqItemView
import app.dispatch3.TaskRunner
import app.thumbnail.MaintenanceTask
import app.db2.PdfPreviewCache
import app.scan.convert.ConvertHost
import app.tools.DefaultTextProvider
import app.ui.TitledTextDialog
import app.ui.dialog.ProgressDialog2
import app.actions.ChatSession
import app.airesult.SendQueue
import functions.Callback
import com.google.android.datatransport.Priority
import com.inmobi.media.D1_2
import com.inmobi.media.c9_2
import com.inmobi.media.l9_2
import com.inmobi.media.se_2
import com.inmobi.media.ub_2
import com.inmobi.media.we_2
import com.inmobi.media.z6_2
import crashsettings.SettingsListener
import tools.LogTags
import db.QueryHandler
import encoders.CrashlyticsReport
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.TextEditorAction
import lib.zj.pdfeditor.text.editor.TextEditorController
import medialog.MediaLog
import pageactions.PageManagerAction
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.data.FolderAddCallback
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageUiTask
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.BaseScanCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.CameraGridView
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PdfPageCountTask
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import query.CursorIndex
import reports.ReportUploader
import rollouts.RolloutsState
import rollouts.RolloutsStateCallback
import textfit.TextFitChecker
import transport.TransportImpl
import transport.TransportRuntime
import v4.Transport
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.CountDownLatch

/**
 * The three values are fixed at construction, so every call to run repeats the same job with the
 * same objects. Target is usually the receiver and argument the payload, but kind 15 passes the
 * callback as target and the ub_2 object as argument.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = argument as AudioSink.a_2
                // The dispatcher is the F0 field of the enclosing instance of b, reached through
                // this$0. The listener goes to a TaskRunner of kind 1 posted on dispatcher.a. When
                // dispatcher.a is null, the safe call skips the post and the listener is never
                // delivered.
                val dispatcher = (target as androidx.media3.exoplayer.audio.d_2.b).`this$0`.F0
                dispatcher.a?.post(TaskRunner(1, dispatcher, listener))
            }

            // Applies the action through the controller that owns the callback, reached via its
            // outer reference.
            1 -> (target as TextEditorController.ActionCallback).outer.applyAction(argument as TextEditorAction)
            2 -> {
                val v = target as TextView
                val pt = v.layoutParams as ConstraintLayout.b
                // Copies the argument view's id into both fields i and l of the constraint params,
                // so both refer to the same view.
                pt.i = (argument as TextView).id
                pt.l = (argument as TextView).id
                // Assigning the params back through setLayoutParams makes the view request a new
                // layout; changing fields on the existing object alone would not.
                v.layoutParams = pt
            }

            4 -> {
                val uploader = target as ReportUploader
                try {
                    // Asks the transport runtime to upload this transport's context at HIGHEST
                    // priority right away, as attempt number 1. Only a TransportImpl exposes the
                    // context this needs.
                    val transport: Transport<CrashlyticsReport> = uploader.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl<*>) {
                        val event = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(event, 1)
                    } else if (Log.isLoggable(LogTags.tagFor("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (e: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }

            5 -> {
                val dialog = target as FaqItemView
                val tvQuestion = argument as AppCompatTextView
                if (ContextExtensions.isContextValid(dialog.context)) {
                    // A width of zero or less means the text view has not been laid out yet.
                    var targetWidth = tvQuestion.width
                    if (targetWidth <= 0) {
                        // Falls back to an estimate of half the screen width minus a dimension
                        // resource, e.g. (1080 - 48) / 2.0 = 516 px.
                        targetWidth = ((dialog.context.resources.displayMetrics.widthPixels - dialog.context.resources.getDimensionPixelSize(
                            2131165868
                        )) / 2.0f).toInt()
                    }
                    // When the first string cannot fit in targetWidth at the view's current text
                    // size, the view switches to another string resource; when it fits, the text
                    // is left unchanged.
                    if (!TextFitChecker.fits(
                            tvQuestion,
                            dialog.context.getString(2131953906),
                            targetWidth,
                            tvQuestion.textSize
                        )
                    ) {
                        tvQuestion.setText(2131951655)
                    }
                }
            }

            6 -> {
                val convert = target as ConvertHost
                // With no convert activity attached, nothing is shown or logged, and only the
                // reference is cleared at the end.
                val activity = convert.convertActivity
                if (activity != null) {
                    val error = argument as Throwable
                    AppLogger.getInstance()
                    AppLogger.log("onConvertError $error")
                    // The progress indicator is hidden before any dialog decision, so it
                    // disappears even when the error is only logged.
                    activity.getProgressController().hide()
                    val ioMessage = if (error is IOException) error.message else null
                    // The dialog is skipped for an IOException whose message passes the p_2.F
                    // check against a fixed i_2.k string, and whenever canShowErrorDialog is
                    // false. An IOException with a null message still gets the dialog. The skipped
                    // cases take the else branch, which logs and stops the conversion.
                    if ((error !is IOException || ioMessage == null || !kotlin.text.p_2.F(
                            ioMessage,
                            kotlin.collections.i_2.k("FG9hcxRhWmUXbAJmRiBZbnFkDXYZY2U=", "XqZAd9j6"),
                            false
                        )) && activity.canShowErrorDialog()
                    ) {
                        // Read later by the dialog's callback
                        val logTag = Ref.ObjectRef<String>()
                        logTag.element = kotlin.collections.i_2.k("PXIfb3I=", "8b5CDvP1")
                        val text: String
                        // Three outcomes pick the tag and text. OutOfMemoryError gets its own tag
                        // and string plus an event. A message passing the second p_2.F check gets
                        // its own string and no event. Any other error gets the generic string and
                        // an event.
                        if (error is OutOfMemoryError) {
                            logTag.element = kotlin.collections.i_2.k("NWUAbyp5", "jSCuojAf")
                            EventLogger.logLabeledEvent(
                                activity,
                                kotlin.collections.i_2.k("O28Ddj1ydA==", "73ZF0PVY"),
                                kotlin.collections.i_2.k("N29edjByGF8HYQxsNWQqczxvdw==", "m6OxW263"),
                                kotlin.collections.i_2.k("NWUAbyp5", "U0ROZlJN"),
                                false
                            )
                            text = activity.resources.getString(2131952856)
                        } else {
                            logTag.element = kotlin.collections.i_2.k("XHIab3I=", "C49hgRvo")
                            val message = error.message
                            if (message != null && kotlin.text.p_2.F(
                                    message,
                                    kotlin.collections.i_2.k("JGkLZWJuG21SIBNvXSBabz9n", "mzbgBzHx"),
                                    false
                                )
                            ) {
                                text = activity.resources.getString(2131951779)
                            } else {
                                EventLogger.logLabeledEvent(
                                    activity,
                                    kotlin.collections.i_2.k("O28Ddj1ydA==", "KzGa5MGc"),
                                    kotlin.collections.i_2.k("Wm8EdlZyOl9RYQ5sV2Rpczlvdw==", "zJ9j3NCb"),
                                    kotlin.collections.i_2.k("PXIfb3I=", "7Dubaixt"),
                                    false
                                )
                                text = activity.resources.getString(2131953875)
                            }
                        }
                        // The dialog is built once and stored on the activity; later errors reuse
                        // the stored instance.
                        if (activity.errorDialog == null) {
                            val titleText = activity.resources.getString(2131952192)
                            val dialog = TitledTextDialog(
                                activity,
                                androidx.room.coroutines.b(1, activity, logTag)
                            )
                            dialog.setContent(text, titleText)
                            activity.errorDialog = dialog
                        }
                        if (activity.errorDialog != null) activity.errorDialog!!.show()
                        // The event name joins the activity's prefix and the final tag with an
                        // underscore. It is read after the branches above, so it reflects
                        // whichever tag they chose.
                        AnalyticsLogger.logEvent(
                            activity,
                            activity.getEventPrefix() + "_" + logTag.element
                        )
                    } else {
                        AppLogger.getInstance()
                        AppLogger.log(
                            kotlin.collections.i_2.k(
                                "PW1XMgVkCk0EbQpyKS1YLXktGC1PPghuO28edi5yJEUmcl9yeC1BLUwtSE4_IAZwNWNQIA5lAXRYbx4gL2UmaTdl",
                                "pDUhxpKP"
                            )
                        )
                        EventLogger.logLabeledEvent(
                            activity,
                            kotlin.collections.i_2.k("N29edjBydA==", "FBZlnFfY"),
                            kotlin.collections.i_2.k("O28CdhRyOV9RYQ5sV2Rpczlvdw==", "6IXlqMOI"),
                            kotlin.collections.i_2.k("K3AMY2U=", "lkjAb06l"),
                            false
                        )
                        activity.onConvertStopped()
                    }
                }
                // Cleared on every path, including when no activity was attached, so this host
                // stops referring to the activity once one error has been handled.
                convert.convertActivity = null
            }

            7 -> {
                val action = target as PageManagerAction
                val activity = argument as PDFPageManagerActivity
                // Types 1, 2 and 3 insert, remove and move pages; types 4 and 5 release cached
                // bitmaps. Any other type does nothing.
                when (action.type) {
                    1 -> {
                        val start = action.startIndex
                        // startIndex may equal the list size, which appends. A negative or larger
                        // index, or a count of zero or less, leaves the list untouched.
                        if (start >= 0 && start <= activity.pageAdapter.items.size) {
                            if (action.count > 0) {
                                val items = ArrayList<FileListItem>()
                                // Creates one placeholder per new page, numbered from start. For
                                // example, start 3 with count 2 yields items with pageIndex 3 and
                                // 4, inserted at index 3.
                                for (i in start until start + action.count) {
                                    items.add(FileListItem().apply { pageIndex = i })
                                }
                                activity.pageAdapter.insertItems(items, action.startIndex)
                                activity.updateSelectionUi()
                                activity.updatePageCountText(activity.pageAdapter.items.size)
                                activity.notifyAdapterChanged()
                            }
                        }
                    }

                    2 -> {
                        val positions = action.positions
                        if (positions != null) {
                            // Remove from the end so earlier positions stay valid
                            for (i in positions.size - 1 downTo 0) {
                                // Removing from the end keeps indices valid only when positions is
                                // in ascending order. Out-of-range entries are skipped rather than
                                // failing.
                                if (positions[i] < 0 || positions[i] >= activity.pageAdapter.items.size) continue
                                val adapter = activity.pageAdapter
                                val position = positions[i]
                                val removed = adapter.items.removeAt(position)
                                // Each cached bitmap is reached through its reference and recycled
                                // only if still present, which frees its pixels as the page leaves
                                // the list. The fields are then nulled.
                                if (removed.thumbnailRef != null) {
                                    val bm1 = (removed.thumbnailRef as Reference<*>?)?.get() as Bitmap?
                                    if (bm1 != null) bm1.recycle()
                                }
                                removed.thumbnailRef = null
                                if (removed.previewRef != null) {
                                    val bm2 = (removed.previewRef as Reference<*>?)?.get() as Bitmap?
                                    if (bm2 != null) bm2.recycle()
                                }
                                removed.previewRef = null
                                adapter.notifyItemRemoved(position)
                            }
                            // Page numbers are recomputed once after all removals, since pages
                            // after each removed one have shifted down.
                            activity.pageAdapter.refreshPageNumbers()
                            activity.updatePageCountText(activity.pageAdapter.items.size)
                            activity.updateSelectionUi()
                            activity.notifyAdapterChanged()
                        }
                    }

                    3 -> {
                        val from = action.fromIndex
                        val to = action.toIndex
                        if (from >= 0 && from < activity.pageAdapter.items.size) {
                            if (to >= 0 && to < activity.pageAdapter.items.size) {
                                // Moves only when both indices are in range and differ. From 2 to
                                // 5 moves the page and renumbers; from 4 to 4 does nothing.
                                if (to != from) {
                                    activity.pageAdapter.moveItem(action.fromIndex, action.toIndex)
                                    activity.pageAdapter.refreshPageNumbers()
                                    activity.notifyAdapterChanged()
                                }
                            }
                        }
                    }

                    4, 5 -> {
                        val indices = action.positions
                        if (indices != null) {
                            kotlin.collections.i_2.k("M2VEUDpzBXQIbwtMOXMBKHouGyk=", "sllyZ34M")
                            // Any list that is not an ArrayList fails here with
                            // ClassCastException.
                            val indicesList = indices as ArrayList<Int>
                            val iterator = indicesList.iterator()
                            while (iterator.hasNext()) {
                                val k = iterator.next()
                                // Negative indices, and indices at or past the current item count,
                                // are skipped without a change notification.
                                if (k < 0) continue
                                if (k >= activity.pageAdapter.items.size) continue
                                val item = activity.pageAdapter.getItemAt(k)
                                item?.let {
                                    if (it.thumbnailRef != null) {
                                        val bm = (it.thumbnailRef as Reference<*>?)?.get() as Bitmap?
                                        if (bm != null) bm.recycle()
                                    }
                                    it.thumbnailRef = null
                                    if (it.previewRef != null) {
                                        val bm = (it.previewRef as Reference<*>?)?.get() as Bitmap?
                                        if (bm != null) bm.recycle()
                                    }
                                    it.previewRef = null
                                }
                                // The row is reported changed even when getItemAt returns null, so
                                // the adapter rebinds it after its cached bitmaps are gone.
                                activity.pageAdapter.notifyItemChanged(k)
                            }
                        }
                    }
                }
            }

            8 -> {
                val message = argument as X_2
                try {
                    // Only takes and releases the message's monitor; delivery runs outside it
                    synchronized(message) {}
                    try {
                        // message.a.l is called with d and e, and the finally block calls
                        // message.b(true) whether that call returns or throws.
                        message.a.l(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    MediaLog.error("Unexpected error delivering message on external thread.", e)
                    // An ExoPlaybackException is logged and rethrown wrapped in RuntimeException,
                    // so it escapes run on whatever thread executes this runnable.
                    throw RuntimeException(e)
                }
            }

            9 -> {
                // Kinds 9 and 10 only hand the argument to a single method on target.
                val m = target as QueryHandler
                val query = argument as CursorIndex

                m.handle(query)
            }

            10 -> {
                val callback = target as RolloutsStateCallback
                val state = argument as RolloutsState

                callback.onRolloutsStateChanged(state)
            }

            11 -> {
                val activity = target as ReaderPreviewActivity
                val panel = argument as View
                val h = panel.measuredHeight
                // A measured height of zero means the panel has not been measured yet, so the
                // padding stays as it was. Otherwise the reader's bottom padding equals the panel
                // height; for example, a 180 px panel gives 180 px.
                if (h > 0) {
                    val binding = activity.readerView
                    binding.setDynamicBottomPadding(h)
                    kotlin.collections.i_2.k("DFQ-UDlkPGkaZw==", "xoRA1Dn0")
                    kotlin.collections.i_2.k(
                        "FGUOIBdvBXRYbUdwU2RSaT9nSCgUZTxhMmVVKX4g",
                        "8WGzuqsc"
                    )
                }
            }

            12 -> {
                val activity2 = target as ReaderPreviewActivity
                activity2.setupBottomPanel(argument as ViewGroup)
            }

            // Kinds 13 to 17 pass target and argument to static methods of the matching classes.
            13 -> l9_2.a(target as l9_2, argument as Uri)
            14 -> se_2.a(target as se_2, argument)
            15 -> ub_2.b(target as Callback, argument as ub_2)
            16 -> we_2.a(target as we_2, argument as D1_2)
            17 -> z6_2.a(target as z6_2, argument as c9_2)

            19 -> {
                val activity = target as AIChatActivity
                // Once the activity has begun finishing, nothing is sent.
                if (!activity.isFinishing) {
                    SendQueue.SendQueueOps.sendData(argument as ChatSession)
                }
            }

            20 -> {
                val activity3 = target as ReaderAIPreviewActivity
                // Looks up the cached preview entry for the path given as argument; with no match,
                // nothing changes.
                val sameEntity = PdfPreviewCache.getInstance(activity3)
                    .findByPath(argument as String)
                if (sameEntity != null) {
                    // Marks the entry recent with the current time and writes it through
                    // FileRepository. It then syncs the cache so both hold the same state.
                    sameEntity.recent = 1
                    sameEntity.recentDate = System.currentTimeMillis()
                    FileRepository.updatePreview(sameEntity)
                    PdfPreviewCache.getInstance(activity3).syncPreviewState(sameEntity)
                }
            }

            22 -> {
                val s = argument as BaseScanCameraActivity
                val cgv = target as CameraGridView
                // Visibility 0 and 4 are View.VISIBLE and View.INVISIBLE, so a GONE grid is never
                // resized.
                if (cgv.visibility == 0 || cgv.visibility == 4) {
                    try {
                        kotlin.collections.i_2.k("DUNU", "iOAwLTAY")
                        kotlin.collections.i_2.k("ZTIAOGs-Uj5fPls-bj5LPmpzUHRCZxVpLyAZaSxl", "z64iKjVb")
                        AppConfig2.decodedKey
                        // A null previewSize leaves the grid as it is. Any exception in this block
                        // is caught and dropped, so this branch never throws out of run.
                        val size = s.previewSize
                        if (size != null) {
                            cgv.setCameraPreviewSize(size)
                        }
                    } catch (e: Exception) {
                        kotlin.collections.i_2.k("AUNU", "2cSDwRBX")
                        e.message
                        AppConfig2.decodedKey
                    }
                }
            }

            else -> {
                (target as SettingsListener).onSettingsLoaded(argument as com.google.firebase.crashlytics.internal.settings.a_2)
            }
        }
    }

}
