/*
 * Runs one of many small deferred UI, file and SDK steps on a background or main thread, picking
 * the step from an integer kind and reading the target object and its argument from two untyped
 * slots. Callers build an instance with a kind, a receiver and a payload, then hand it to an
 * executor, handler or view post; run casts both slots to the types that kind expects. Nothing is
 * shared between instances, so each step depends only on its two inputs and on global singletons
 * such as the event bus, repositories and executors. Many steps first check that their activity is
 * still alive, so a late run after the screen closes does nothing.
 */
package app.callback

import actions.ActionRunnable
import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.SpecialEffectsController
import org.greenrobot.eventbus.EventBus
import chooser.ChooserViewModel
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustAdRevenue
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Ib_2
import com.inmobi.media.J0_2
import com.inmobi.media.P0_2
import com.inmobi.media.S0_2
import com.inmobi.media.ec_2
import com.inmobi.media.f7_2
import com.inmobi.media.l2_2
import com.inmobi.media.p8_2
import com.inmobi.media.we_2
import com.inmobi.media.x2_2
import com.inmobi.media.z5_2
import events.FileListEvent
import events.RecentChangedEvent
import files.FileOpener
import files.LocaleProvider
import files.OpenFileCallback
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.multi_preview.MultiPDFReaderView
import lib.zj.pdfeditor.multi_preview.MultiPreviewAdapter
import lib.zj.pdfeditor.multi_preview.PageLoadTask
import lib.zj.pdfeditor.multi_preview.PreviewLoader
import model.PageInfo
import naming.NameBuilder
import observe.ViewObserver
import pages.PageFragment
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.FileLocations
import pdf.pdfreader.viewer.editor.free.base.LocaleHelper
import pdf.pdfreader.viewer.editor.free.billing.BillingState
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderEncryptionAndDecryptionHelper
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.CreateFolderDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderDialogMode
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PageManagerHostActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFResultActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.VoiceAdapter
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.filemodule.FileSaveManager
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.appLanguage
import pdf.pdfreader.viewer.editor.free.utils.extension.isInactive
import pdf.pdfreader.viewer.editor.free.utils.extension.needsAutoSize
import pdf.pdfreader.viewer.editor.free.utils.extension.showKeyboard
import playback.PlaybackUpdateTask
import safety.CrashGuard
import state.StateHolder
import storage.RecentRepository
import text.AutoSizeHelper
import views.ViewRunnable

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on the given [receiver] with the given [payload].
 */
class TaskRunnable(val kind: Int, val receiver: Any?, val payload: Any?) : Runnable {

    /**
     * Builds a kind 28 runnable that hands the file list event to the activity when run.
     */
    constructor(recentAddedActivity: RecentAddedActivity, event: FileListEvent, flag: Boolean) :
            this(28, recentAddedActivity, event)

    /**
     * The branch is chosen by kind alone. If receiver or payload is not the type that branch casts
     * to, run throws ClassCastException. The work of kinds 1, 12, 26, 27 and 29 stands with its
     * callers: SelectBlockTask, ReaderEncryptionAndDecryptionHelper.encryptWithPassword,
     * OfficeReaderActivity's reflow guide, ReaderHomeStaleEntriesRunnable and
     * BaseOperatePDFActivity.openCoreForAiChat; kind 22 stands in CreateFolderDialog.
     */
    override fun run() {
        // A kind with no branch here, such as an unknown or negative value, makes run return
        // without doing anything.
        when (kind) {
            0 -> {
                val act = receiver as FragmentActivity
                val dlgMgr = payload as DialogManager
                // A dialog controller must not be attached to an activity that is being torn down,
                // so a late run is dropped instead.
                if (act.isDestroyed || act.isFinishing) return
                dlgMgr.controller().attach(act, ManagerCallback(dlgMgr, 0))
            }
            2 -> {
                // A null entity ends the step before the host is cast, so nothing is opened.
                val oldRecent = receiver as PdfPreviewEntity? ?: return
                val host = payload as ReaderEditChooserActivity
                val items: MutableList<*> = (host.viewModel.value as ChooserViewModel).files
                if (items.isNotEmpty()) {
                    // indexOf gives -1 when the entity is not in the chooser list; the range check
                    // then skips the recent update, but the file is still opened below.
                    val index = items.indexOf(oldRecent)
                    if (index < items.size && index >= 0) {
                        val recentItem = items[index] as PdfPreviewEntity
                        // The list copy is marked as recent and stamped with the current time,
                        // saved, then announced on the event bus so other screens can refresh
                        // their recent lists.
                        recentItem.setRecent(1)
                        recentItem.recentDate = System.currentTimeMillis()
                        RecentRepository.getInstance(host).update(recentItem)

                        val event = RecentChangedEvent()
                        event.changed = true
                        event.entity = recentItem
                        EventBus.getDefault().post(event)
                    }

                    // The open call runs whenever the list is non-empty, using the original
                    // entity's path whether or not it was found in the list.
                    val path = oldRecent.getPath()
                    val tag = kotlin.collections.i_2.k("AmEBZSl3O2RQZXQ=", "qYrfvRpv")
                    FileOpener.open(1, OpenFileCallback(ActionRunnable(host, 8)), host, path, tag, oldRecent, null,
                        true
                    )
                }
            }
            3 -> {
                val updateTask = receiver as PlaybackUpdateTask
                val playbackInfo = payload as androidx.media3.exoplayer.g_2
                // The empty synchronized block acquires and releases the monitor of the playback
                // info. It therefore waits for any thread that holds that lock before the info is
                // forwarded.
                synchronized(playbackInfo) {}
                updateTask.listener.`this$0`.r.c(playbackInfo)
            }
            4 -> {
                val requests = payload as com.facebook.h_2
                // Each pair in the receiver list is forwarded first, calling its first element
                // with its second. Only then does every callback in the payload's list receive the
                // payload itself.
                for (pair in receiver as ArrayList<Pair<*, *>>) {
                    val callback = pair.first as com.facebook.e_2.b
                    callback.a(pair.second as com.facebook.i_2)
                }
                for (batchCallback in requests.d as ArrayList<com.facebook.h_2.a_2>) {
                    batchCallback.a(requests)
                }
            }
            5 -> {
                val view = receiver as View
                val observer = payload as ViewObserver
                // Once the guard has recorded a crash for this observer class, later runs skip
                // observing. A new throwable is passed to the guard instead of escaping the
                // runnable.
                if (CrashGuard.isCrashing(ViewObserver::class.java)) return
                try {
                    if (view is EditText) {
                        observer.observe(view)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handle(ViewObserver::class.java, th)
                }
            }
            6 -> {
                val selectedPages = payload as ArrayList<Number>
                // This timestamp names the output file and also keys this extraction, so a later
                // cancel can be matched against it.
                val islandTime = System.currentTimeMillis()
                val pdfPageManagerActivity = receiver as PDFPageManagerActivity
                val baseActivity = pdfPageManagerActivity
                LogHelper.log(pdfPageManagerActivity.logTag, " start extract currentTime(ms) $islandTime")
                pdfPageManagerActivity.extractStartTime = islandTime
                val file = FileLocations.outputFile(
                    NameBuilder.join(
                        "Extracted_PDF",
                        SimpleDateFormat(
                            kotlin.collections.i_2.k("B3kUeSFNFWQQXxtIGW0=", "TOADFqIS"), LocaleProvider.locale(baseActivity)
                        ).format(islandTime)
                    ) + ".pdf"
                )
                pdfPageManagerActivity.extractedFile = file
                val mergeResult: Int
                try {
                    val outputPath = file.absolutePath
                    // Without a preview entity the source array holds an empty path instead of
                    // failing here.
                    val sourcePaths = arrayOf(pdfPageManagerActivity.previewEntity?.getPath()?.plus("") ?: "")
                    // Selected pages are zero-based while the merge call takes one-based numbers,
                    // so a selection of 0 and 2 becomes pages 1 and 3.
                    val pageArray = LocaleHelper.toPageArray(selectedPages.map { it.toInt() + 1 })
                    mergeResult = ReaderPDFCore.mergePdf(outputPath, sourcePaths, pageArray, arrayOf(pdfPageManagerActivity.filePassword), pdfPageManagerActivity)
                } catch (e: Throwable) {
                    // A throw from setup or merging reports the error and stops, so no save is
                    // attempted.
                    pdfPageManagerActivity.onExtractFailed(e)
                    return
                }
                // A merge result above zero counts as success; zero or a negative result goes to
                // the failure path with no error object.
                if (mergeResult > 0) {
                    // If the user cancelled the extraction that started at this timestamp while
                    // the merge ran, the finished file is deleted and only the cancel message is
                    // sent.
                    if (pdfPageManagerActivity.cancelledExtractTimes.contains(islandTime)) {
                        pdfPageManagerActivity.extractedFile?.delete()
                        pdfPageManagerActivity.handler.sendEmptyMessage(pdfPageManagerActivity.msgExtractCancelled)
                    } else if (pdfPageManagerActivity.extractedFile?.exists() == true) {
                        // The save receives the page count, the file, a target folder taken from
                        // the route parameters (null if they are absent) and a callback keyed by
                        // the same timestamp.
                        FileSaveManager.getInstance().save(
                            selectedPages.size,
                            ReaderPdfApplication.appContext(),
                            pdfPageManagerActivity.extractedFile!!,
                            kotlin.collections.i_2.k("MXhEcjRjdA==", "BMBnP64s"),
                            (pdfPageManagerActivity.toolsRouteParm.value as ToolsRouteParm?)?.checkGetFileTargetSaveDir(),
                            PDFPageManagerActivity.ExtractSaveCallback(pdfPageManagerActivity, islandTime)
                        )
                    }
                } else {
                    pdfPageManagerActivity.onExtractFailed(null)
                }
            }
            7 -> {
                val fragmentManager = receiver as SpecialEffectsController
                val operation = payload as SpecialEffectsController.Operation
                // The final state is applied only while the operation is still pending. An
                // operation already completed or removed by the controller is left alone.
                if (fragmentManager.pendingOperations.contains(operation)) {
                    operation.finalState.applyState(operation.fragment.mView, fragmentManager.container)
                }
            }
            8 -> {
                val fragment = receiver as PageFragment
                // A null host activity or a null core ends the step, so the fragment keeps its
                // previous page data.
                val pdfViewDataManager = (fragment.j() as PageManagerHostActivity?)?.pdfCore ?: return
                val pageInfo = payload as PageInfo
                fragment.pageBackgroundColor = pdfViewDataManager.getPageBackgroundColor(pageInfo.index)
                fragment.pageSize = pdfViewDataManager.getPageSize(pageInfo.index)
                fragment.zoomInfo = pdfViewDataManager.getZoomInfo()
                // The background load is queued only after a page size is known; a null size
                // leaves the fragment without that follow-up work.
                if (fragment.pageSize != null) {
                    AppExecutors.getInstance().backgroundExecutor.execute(ActionRunnable(fragment, 15))
                }
            }
            9 -> {
                ActivityHandler.r(receiver as ActivityHandler, payload as AdjustAdRevenue)
            }
            10 -> {
                val activity = receiver as ReaderPreviewActivity
                // Hiding the loading view and updating the state holder happen only while the
                // activity is active; otherwise the step does nothing.
                if (!isInactive(activity)) {
                    val handler = activity.loadingView
                    handler?.visibility = View.GONE
                    (payload as StateHolder).update(true)
                }
            }
            11 -> {
                val task = receiver as ReaderPreviewActivity.PendingViewRunnable
                // Shows the payload view through the activity that the pending runnable wraps.
                task.activity.showPendingView(payload as View)
            }
            13 -> {
                val multiPDFReaderView = receiver as MultiPDFReaderView
                // Pages are refreshed first. A load task is queued only when the adapter is a
                // multi-preview adapter, since the repository comes from that adapter.
                multiPDFReaderView.refreshPages()
                val adapter = multiPDFReaderView.readerAdapter
                if (adapter is MultiPreviewAdapter) {
                    val repository = adapter.getRepository()
                    multiPDFReaderView.enqueue(PageLoadTask(payload as PreviewLoader.Request, repository))
                }
            }
            14 -> {
                // Kinds 14 to 20 each pass the receiver and payload, cast to the expected types,
                // to one static call and add no logic of their own.
                J0_2.a(receiver as p8_2, payload as S0_2)
            }
            15 -> {
                P0_2.a(receiver as S0_2, payload as WeakReference<*>)
            }
            16 -> {
                S0_2.b(receiver as S0_2, payload as ec_2)
            }
            17 -> {
                f7_2.a(receiver as f7_2, payload as Context)
            }
            18 -> {
                com.inmobi.media.s_2.b(receiver as z5_2, payload as Ib_2)
            }
            19 -> {
                we_2.a(receiver as we_2, payload as InMobiAdRequestStatus)
            }
            20 -> {
                x2_2.a(receiver as l2_2, payload as z5_2)
            }
            21 -> {
                val chatActivity = receiver as AIChatActivity
                // The step is skipped for an inactive activity, so the keyboard is never requested
                // for a closing screen.
                if (isInactive(chatActivity)) return
                val editText = payload as EditText
                // Focus is requested before the keyboard is shown, so the keyboard opens for this
                // field.
                editText.requestFocus()
                showKeyboard(editText)
            }
            23 -> {
                val activity = receiver as TranslatePDFResultActivity
                if (isInactive(activity)) return
                // The progress dialog is dismissed before the result is shown; the entity may be
                // null and is stored as given.
                activity.translateProgressDialog?.dismiss()
                val entity = payload as PdfPreviewEntity?
                TranslatePDFResultActivity.showResult(activity, entity)
                activity.resultEntity = entity
            }
            24 -> {
                val sheet = receiver as TranslatePDFSetLanguageBottomSheetDialog
                val textView = payload as TextView
                try {
                    val context: Context = sheet.context
                    // Auto-sizing is switched on only for app languages that the extension reports
                    // as needing it. Other languages keep the text view's fixed size.
                    if (needsAutoSize(appLanguage(context))) {
                        val maxTextSize = sheet.context.resources.getDimensionPixelSize(2131166835)
                        val minTextSize = sheet.context.resources.getDimensionPixelSize(2131166830)
                        AutoSizeHelper.setAutoSizeType(textView, 1)
                        AutoSizeHelper.setSizeRange(textView, minTextSize, maxTextSize)
                    }
                } catch (_: Exception) {
                }
            }
            25 -> {
                val view = receiver as TTSVoiceBottomSheetView
                view.updateViews()
                // The current billing state value is read once from the flow and applied, without
                // subscribing to later changes.
                view.applyBillingState(BillingConfigImpl.instance.billingStateFlow().value as BillingState)
                val adapter: VoiceAdapter? = view.voiceAdapter
                if (adapter != null) {
                    val list = payload as MutableList<*>
                    // The adapter's items are replaced wholesale with the payload list, then state
                    // is reset and the whole list is redrawn. Without an adapter the payload is
                    // ignored.
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    VoiceAdapter.resetState()
                    adapter.notifyDataSetChanged()
                }
                // The follow-up kind 17 runnable is posted to the voice list's queue, so it runs
                // after the current work rather than inline.
                view.voiceList.post(ViewRunnable(view, 17))
            }
            28 -> {
                (receiver as RecentAddedActivity).onFileListEvent(payload as FileListEvent)
            }
        }
    }
}
