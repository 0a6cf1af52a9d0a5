/*
 * Runs one of several unrelated deferred actions selected by taskType, casting owner, value and
 * data to whatever that branch needs. The branches include: refreshing an editor's fill items,
 * staggering fade-in animations over views, and writing a copy of a PDF through ReaderPDFCore.
 * Others complete a TaskCompletionSource after handling an intent, insert pages into the page
 * manager, merge chat sessions, clear folder highlights, schedule the end of a share, send an
 * analytics message and store a crash key. Branches that produce results for the UI hand them to
 * the main thread through AppExecutors, while the work itself runs on whatever thread calls run.
 * Any taskType above 11, or below 0, falls to the crash-key branch.
 */
package app.callbacks2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.util.Pair
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.EmojiCompatInitializer
import app.actions.AiDatabaseHolder
import app.actions.ChatSession
import app.actions.ReaderTaskRunnable
import app.ads2.ViewModelCallback
import app.analytics3.AnalyticsTracker
import app.animation.AnimatorCallback
import app.async.TaskRunnable2
import app.binding.ConvertViewHolder
import app.crash.AppLogger
import app.model.ViewState
import app.pdfreader.bridge.ReaderListeners
import functions.Callback
import channels.MessageChannel
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.inmobi.media.v6_2
import convert.ConvertState
import crashreport.CrashReporter
import model.FolderItem
import java.io.File
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import lib.zj.pdfeditor.ReaderPDFCore
import media.LoadEventData
import app.model.FileListItem
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.observer.PathFilter
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.EncryptPdfListener
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions.isContextValid
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import runner.ActivityRunnable

/** Deferred task whose action is selected by [taskType]. */
class ReaderTask(
    val taskType: Int,
    val owner: Any?,
    val value: Any?,
    val data: Any?
) : Runnable {

    /**
     * Each branch trusts that the constructor arguments have the types it casts to; a mismatch
     * throws ClassCastException from run.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val editorOwner = owner as EditorOwner
                val fillItems = value as ArrayList<*>
                val selectedMatch = data as PageMatch?

                editorOwner.editor.fillItems = fillItems

                // The match is marked selected only when the new list is non-empty. The form
                // selection is cleared first, so the old range does not stay highlighted.
                if (fillItems.isNotEmpty() && selectedMatch != null) {
                    editorOwner.editor.formView?.clearSelection()
                    editorOwner.editor.dirty = true
                    selectedMatch.selected = true
                    editorOwner.editor.selectItem(selectedMatch)
                }

                // The page view is invalidated on every path, including when no match is selected.
                editorOwner.editor.pageView.invalidate()
            }
            1 -> {
                val animators = ArrayList<Animator>()
                // Null entries in the array are skipped entirely and get no animator.
                val views = owner as Array<View?>
                // Only non-null views advance the stagger index.
                var index = 0
                for (view in views) {
                    if (view != null) {
                        val animatorSet = AnimatorSet()
                        val completedView = value as CompressCompletedView
                        // Animates the view from completedView.thumbnailSize down to 0 on the
                        // property whose name i_2.k returns.
                        val fromSizeAnimator = ObjectAnimator.ofFloat(
                            view,
                            kotlin.collections.i_2.k("IHJRbiZsDXQIbwtZ", "v8uyTMUW"),
                            completedView.thumbnailSize,
                            0f
                        )
                        // Runs alongside the size animation, taking a second property from 0 to 1
                        // over the same 300 ms.
                        val zeroToOneAnimator = ObjectAnimator.ofFloat(
                            view,
                            kotlin.collections.i_2.k("EWwCaGE=", "GmproqUx"),
                            0f,
                            1f
                        )
                        animatorSet.playTogether(fromSizeAnimator, zeroToOneAnimator)
                        animatorSet.duration = 300
                        // Index 0 and 1 start at once, index 2 after 140 ms and index 3 after 280
                        // ms, so the first two views move together.
                        animatorSet.startDelay = (maxOf(0, index - 1) * 140).toLong()
                        // Only the third non-null view gets the AnimatorCallback; with fewer than
                        // three non-null views no callback is attached.
                        if (index == 2) {
                            val viewHolder = data as ConvertViewHolder
                            animatorSet.addListener(AnimatorCallback(viewHolder, 0))
                        }
                        animators.add(animatorSet)
                        index++
                    }
                }
                // All the per-view sets start together, and the stagger comes only from each set's
                // startDelay.
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(animators)
                animatorSet.start()
            }
            2 -> {
                val password = value as String?
                val viewModelCallback = data as ViewModelCallback
                val targetFolderPath = PdfFileHelper.folderPath
                // The output name is the MD5 of the source path plus ".pdf" in
                // PdfFileHelper.folderPath. The same source therefore always maps to the same
                // file, which is deleted first if present.
                val encryptedName = PdfFileHelper.md5((owner as File).getAbsolutePath()) + ".pdf"
                val encryptedFile = File(targetFolderPath, encryptedName)
                if (encryptedFile.exists()) {
                    encryptedFile.delete()
                }

                try {
                    // An IOException here is only printed, and the task continues to the reader
                    // step.
                    encryptedFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val isPdfWithoutPwd: kotlin.String?
                var reader: ReaderPDFCore? = null

                try {
                    AppLogger.getInstance()
                    val tag = kotlin.collections.i_2.k("R3I7biIgPm5gcg50VyBVcjRhHGVQYz9yZQ==", "Ax7RVQzM")
                    AppLogger.log(tag)
                    // The reader is opened only to get the value from getFormatPassword and is
                    // destroyed right after.
                    reader = ReaderPDFCore(ReaderPdfApplication.getAppContext(), (owner as File).absolutePath)
                    isPdfWithoutPwd = reader.getFormatPassword(password)
                    reader.onDestroy()
                } catch (pdfException: Exception) {
                    AppLogger.getInstance()
                    val tag = kotlin.collections.i_2.k("KHIEbiwgN24jcjp0ESAmcjBhImUSYyJyCiAHYQVs", "oalUOJtu")
                    AppLogger.log(tag)
                    pdfException.printStackTrace()
                    reader?.onDestroy()
                    val appExecutors = AppExecutors.getInstance()
                    appExecutors.mainThread.execute { viewModelCallback.onFinish(null) }
                    return
                }


                // The cancel flag starts false and is shared with the listener passed to
                // createPdf.
                val cancelBool = AtomicBoolean(false)
                val encryptPdfListener = EncryptPdfListener(cancelBool, viewModelCallback)
                // The source path is added to PathFilter's ignored paths before the copy is
                // written.
                PathFilter.addIgnoredPaths((owner as File).absolutePath)

                // A return value above zero counts as success and delivers the new file. Zero or a
                // negative value sends ActivityRunnable with code 11 to the main thread instead.
                if (
                    ReaderPDFCore.createPdf(
                        (owner as File).absolutePath,
                        encryptedFile.absolutePath,
                        isPdfWithoutPwd,
                        false,
                        encryptPdfListener
                    ) > 0
                ) {
                    AppExecutors.getInstance().mainThread.execute { viewModelCallback.onFinish(encryptedFile) }

                } else {
                    AppLogger.getInstance()
                    val tag = kotlin.collections.i_2.k("JHJZbiEgA242cgx0NSAQeDFjQHQHIAFhM2w=", "znf8ZCYW")
                    AppLogger.log(tag)
                    val appExecutors2 = AppExecutors.getInstance()
                    appExecutors2.mainThread.execute(ActivityRunnable(viewModelCallback, 11))
                }
            }
            3 -> {
                val hashKey = value as Intent?
                val taskCompletionSource = data as TaskCompletionSource<Any?>
                val intentService = owner as EnhancedIntentService
                try {
                    // The finally block sets the TaskCompletionSource result to null even if c
                    // throws; the exception still propagates after that.
                    intentService.c(hashKey)
                } finally {
                    taskCompletionSource.setResult(null)
                }
            }
            4 -> {
                val pageManagerActivity = owner as PDFPageManagerActivity
                // The busy state, pending refresh and progress layout are reset before the result
                // is checked, so they are cleared on success and failure alike.
                pageManagerActivity.lastActionTime = 0L
                pageManagerActivity.mainHandler.removeCallbacks(pageManagerActivity.refreshRunnable)
                (pageManagerActivity.getBinding().progressLayout.container as ConstraintLayout).visibility = 8
                pageManagerActivity.busy = false

                // Only a true value inserts pages; null or false stops after the reset.
                if ((value as Boolean?) == true) {

                    val folderItems = ArrayList<FileListItem>()
                    val viewState = data  as ViewState
                    val scrollX = viewState.scrollX
                    val rotation = viewState.rotation

                    // With scrollX 3 and rotation 2, this creates items for page indices 3 and 4.
                    // A rotation of zero or less gives an empty list.
                    for (pageIndex in scrollX until (scrollX + rotation)) {
                        val fileListItem = FileListItem()
                        fileListItem.pageIndex = pageIndex
                        folderItems.add(fileListItem)
                    }

                    // In selection mode every new item is selected; otherwise only the first one
                    // is.
                    pageManagerActivity.getSelectionModel().clear()
                    if (folderItems.isNotEmpty()) {
                        if (pageManagerActivity.isSelectionMode) {
                            pageManagerActivity.getSelectionModel().selectAll(folderItems)
                        } else {
                            pageManagerActivity.getSelectionModel()
                                .select(folderItems.first() as FileListItem)
                        }
                    }

                    // New items are inserted at scrollX, and the count text then uses the adapter
                    // size after the insertion.
                    pageManagerActivity.getPageAdapter().insertPages(folderItems, viewState.scrollX)
                    pageManagerActivity.updateSelectionUi()
                    pageManagerActivity.scrollToPosition(viewState.scrollX)
                    pageManagerActivity.updatePageCountText(pageManagerActivity.getPageAdapter().items.size)
                    pageManagerActivity.scheduleRefresh()
                }
            }
            5 -> {
                // Passes the pair's Int first element, its second element and data to g on the h
                // field of the owner's outer instance.
                val eventListener = (owner as androidx.media3.exoplayer.V_2.a_2).`this$0`.h
                val pair = value as Pair<*, *>
                eventListener.g(
                    pair.first as Int,
                    pair.second as androidx.media3.exoplayer.source.h_2.b?,
                    data as LoadEventData?
                )
            }
            6 -> {
                val initializer = owner as EmojiCompatInitializer.c_2
                val loaderCallback = value as androidx.emoji2.text.c_2.h_2
                val loadExecutor = data as ThreadPoolExecutor
                try {
                    // A null result throws, and the catch below handles it like any other failure.
                    val config = androidx.emoji2.text.a_2.a(initializer.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.a as androidx.emoji2.text.e_2.b
                    // The load executor is assigned under the lock held on metadataLoader.d.
                    synchronized(metadataLoader.d) {
                        metadataLoader.f = loadExecutor
                    }
                    config.a.a(androidx.emoji2.text.d_2(loaderCallback, loadExecutor))
                } catch (th: Throwable) {
                    loaderCallback.a(th)
                    loadExecutor.shutdown()
                }
            }
            7 -> {
                v6_2.c(
                    owner as v6_2,
                    value as String?,
                    data  as String?
                )
            }
            8 -> {
                val instance = AiDatabaseHolder.instance
                // The merge runs on the calling thread. Its result goes to the Callback on the
                // main thread through ReaderTaskRunnable with code 0.
                val r = instance.sessionDao().mergeSessions(
                    owner  as ChatSession,
                    value  as ChatSession
                )
                val execute = AppExecutors.getInstance().mainThread
                val action = data as Callback
                execute.execute(ReaderTaskRunnable(action, r, 0))
            }
            9 -> {
                // If the layout's context is not valid, nothing in this branch runs.
                if (isContextValid((owner as ConstraintLayout).context)) {
                    val folderItem = value as FolderItem
                    folderItem.setReaderHighlightOnce(false)
                    val adapter  = data                     as FolderFileAdapter
                    val entityMap = adapter.entityById
                    // The adapter's own map entry for the same id is cleared as well and then
                    // removed.
                    val mapItem     = entityMap.get(folderItem.getEntityId()) as FolderItem?
                    if (mapItem != null) {
                        mapItem.setReaderHighlightOnce(false)
                        entityMap.remove(folderItem.getEntityId())
                    }
                    val actions = adapter.listener
                    if (actions != null) {
                        kotlin.collections.i_2.k("PXRVbQ==", "fki863fO")
                        val entityId = folderItem.getEntityId()
                        val n = actions.fragment
                        // The fragment's pending highlight is reset to -1 only when it matches
                        // this item's id.
                        if (entityId == n.pendingHighlightId) {
                            n.pendingHighlightId = -1L
                        }
                    }
                    adapter.animatedIds.remove(folderItem.getEntityId())
                    // The range change is posted only when the adapter has items, with i_2.k's
                    // result as the payload.
                    if (adapter.getItemCount() > 0) {
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount(),
                            kotlin.collections.i_2.k("UWlfaAppMmh0", "lW98fUE9"))
                    }
                }
            }
            10 -> {
                val share = owner as Pdf2ImageBaseActivity
                // When the activity is finishing or destroyed, ConvertState.processing is set to
                // false only outside split mode, and nothing is scheduled.
                if (isFinishingOrDestroyed(share)) {
                    if (!share.isSplitMode()) {
                        ConvertState.processing.j(false)
                    }
                    return
                }
                val handler = share.handler
                handler.removeCallbacks(share.progressRunnable)
                var align = 0L
                // If the last share was 120 ms ago, align becomes 180, so the follow-up runs at
                // least 300 ms after it. A lastShareTime of 0 means no delay.
                if (share.lastShareTime != 0L && System.currentTimeMillis() - share.lastShareTime < 300) {
                    align = 300L - (System.currentTimeMillis() - share.lastShareTime)
                }
                share.lastShareTime = 0L
                // In split mode the bar is set to 100 and the delay is raised to at least 100 ms.
                if (share.isSplitMode()) {
                    val progressBar = share.getProgressBar()
                    if (progressBar != null) {
                        progressBar.setProgress(100)
                    }
                    if (align  < 100) {
                        align = 100L
                    }
                }
                val pair = value as ArrayList<*>?
                val exception = data  as Exception?
                handler.postDelayed(TaskRunnable2(4, share, pair, exception), align)
            }
            11 -> {
                // Both strings go into the message list as given, nulls included.
                val pairValue = arrayOf(value as String?, data as String?)
                val tracker = owner as AnalyticsTracker
                try {
                    val clientLazy = tracker.client
                    val messagePack = kotlin.collections.i_2.k("MGVGLjNsGXQVZRcuIGkSZTtuG0YOdRN0DnIPcAZBBml6c1VuMUUUdBNhIWEkYQ==", "cyiXkNvv")
                    MessageChannel(
                        clientLazy,
                        messagePack,
                        AnalyticsTracker.ClientHolder.getClient(),
                        null
                    ).send(
                        listOf(*pairValue),
                        ReaderListeners(22)
                    )
                } catch (e: java.lang.Exception) {
                    // A failure to build or send the message is printed and not rethrown.
                    e.printStackTrace()
                }
            }
            else -> {
                // This branch also handles any taskType outside 0 to 11.
                val key = value as String?
                val keyValue = data as String?
                val core = (owner as CrashReporter).core
                try {
                    core.d.d.a(key, keyValue)
                } catch (e: java.lang.IllegalArgumentException) {
                    // With a null context, the exception is swallowed as well.
                    val context = core.a
                    // Rethrow only for debuggable builds.
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                }
            }
        }
    }
}
