package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.StaticLayout
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.appevents.AppEvent
import com.facebook.appevents.gps.ara.GpsAraTriggersManager
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.F6_2
import com.inmobi.media.J6_2
import com.inmobi.media.U3
import com.inmobi.media.o6_2
import com.inmobi.media.we_2
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlin.collections.i_2
import lib.zj.pdfeditor.text.editor.TextEditorController
import app.analytics.EventLogger
import app.callbacks2.FormatComparator
import app.callbacks2.ReaderTask
import app.data.RemoteInfo
import app.data.TranslateDbHolder
import app.dispatch4.DispatchRunnable
import app.dispatch4.DispatchTask
import functions.Callback
import app.imagelist.ImageStore
import app.imagescan.ImageScanTask
import app.imagescan.ImageScanner
import app.actions.ChatSession
import app.airesult.SendQueue
import app.imageconfig.ImageEntry
import app.model.ViewState
import app.model.FileListItem
import pageactions.PageManagerAction
import app.preview.listeners.IntegerObserver
import state.AppStateHolder
import app.tools.ChatFragment
import crashshield.CrashShieldHandler
import executor.SerialExecutor
import extractor.SeekMap
import app.fonts.FontLoader
import guideClickHandler.ViewRecordStore
import indexing.IndexUploader
import settings.ReaderSettings
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sliding.CustomSlidingPanel
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.feature.translate.MultiReaderFragment
import pdf.pdfreader.viewer.editor.free.feature.translate.ZoomRestoreTask
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignCreateView
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathDataBase
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * Shared [Runnable] whose task on [target] and [arg] is chosen by [kind]. The started kinds stand
 * with their callers: 0 InputDialog.dismissTask, 3 SkuWidthLayoutListener2, 6 DispatchRunnable2's
 * file title, 7 ProgressCollector's record insert, 9 SignActionHandler, 16 IntegerObserver,
 * 26 ReaderMergeChooserActivity.sortPdfListThen.
 */
class SwitchTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val paramMetrics = target as androidx.media3.exoplayer.audio.a_2
                paramMetrics.b.`this$0`.r.m(arg as String)
            }

            2 -> {
                val controller = (target as TextEditorController.Listener).outer
                controller.selectRects.clear()
                val rects = controller.selectRects
                Collections.addAll(rects, *(arg as Array<RectF>))
                Collections.sort(rects, FormatComparator(0))
                controller.onSelectRectsChanged()
                controller.hostView.invalidate()
                controller.notifySelectionChanged()
            }

            4 -> {
                val source = target as androidx.media3.exoplayer.source.k_2
                val timeline = arg as SeekMap
                source.z = source.r?.let { SeekMap.Unseekable(-9223372036854775807L) }
                    ?: timeline
                source.A = timeline.getDurationUs()
                source.B = !(source.G || timeline.getDurationUs() != -9223372036854775807L)
                source.C = if (source.B) 7 else 1
                if (source.v) {
                    source.g.v(
                        source.A,
                        timeline.isSeekable(),
                        source.B
                    )
                } else {
                    source.x()
                }
            }

            5 -> {
                val view = target as FillFormTabView
                val context = view.context
                if (context != null && ContextExtensions.isUsable(context)) {
                    view.applyConfiguration(arg as Configuration)
                }
            }

            8 -> {
                val controller = target as FontLoader.Callback
                controller.onTypefaceLoaded(arg as Typeface)
            }

            10 -> {
                val controller = target as com.facebook.h_2.b
                controller.b()
            }

            11 -> {
                val cacheKey = target as String
                val fileManager = arg as IndexUploader
                if (!CrashShieldHandler.isObjectCrashing(IndexUploader::class.java)) {
                    try {
                        val calculatedHash = com.facebook.internal.m.p(
                            "MD5",
                            cacheKey.toByteArray(kotlin.text.a_2.b)
                        )
                        val storedHash = com.facebook.a_2.b.b()
                        if (calculatedHash == null || !calculatedHash.equals(fileManager.lastDigest)) {
                            fileManager.sendRequest(
                                IndexUploader.buildRequest(
                                    cacheKey,
                                    storedHash,
                                    com.facebook.d_2.b()
                                ), calculatedHash
                            )
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(IndexUploader::class.java, th)
                    }
                }
            }

            12 -> {
                val receiver = target as ImageScanTask
                val imageMap = arg as TreeMap<String, ArrayList<File>>?
                i_2.k("", "")
                (imageMap?.size ?: i_2.k("", "")).toString()
                receiver.scanner.pendingTask = null
                val dataHolder = ImageScanner.stateHolder
                if (dataHolder != null && imageMap != null) {
                    if (imageMap.isEmpty()) {
                        AppStateHolder.reset()
                    } else {
                        val entries = arrayListOf<ImageEntry>()
                        val selectedEntries = arrayListOf<ImageEntry>()
                        for ((hash, files) in imageMap) {
                            val entry = ImageEntry(hash).apply {
                                this.files = files
                            }
                            entries.add(entry)
                        }
                        selectedEntries.addAll(entries)
                        AppStateHolder.entryList.value = selectedEntries.firstOrNull()
                        AppStateHolder.selectedFiles.value = PdfFileHelper.getSelectedFiles()
                        AppStateHolder.allEntries.value = selectedEntries
                    }
                }
            }

            13 -> {
                val activity = target as PDFPageManagerActivity
                activity.lastActionTime = 0L
                activity.handler.removeCallbacks(activity.refreshRunnable)
                activity.handler.postDelayed(activity.refreshRunnable, 500L)
                activity.isBusy = true
                var insertPosition = 0
                val currentImages = ImageStore.imagesLiveRef.d() as ArrayList<FileListItem>?
                if (currentImages.isNullOrEmpty()) {
                    insertPosition = activity.pageAdapter.items.size
                } else {
                    insertPosition = 0
                    for (item in currentImages) {
                        if (item.pageIndex > insertPosition) insertPosition = item.pageIndex
                    }
                    ++insertPosition
                    if (insertPosition > activity.pageAdapter.items.size) {
                        insertPosition = activity.pageAdapter.items.size
                    } else if (insertPosition < 0) {
                        insertPosition = 0
                    }
                }
                val state = arg as ViewState
                state.scrollX = insertPosition
                if (state.bounds == null) {
                    val referencePage = if (insertPosition - 1 >= 0) insertPosition - 1 else 0
                    val pageSize = activity.pdfCore?.getPageSize(referencePage)
                    val zoomLevel = activity.pdfCore?.getZoomInfo() ?: 1.0f
                    state.bounds = Rect(
                        0, 0,
                        ((pageSize?.x?.toInt() ?: 1000) / zoomLevel).toInt(),
                        ((pageSize?.y?.toInt() ?: 1000) / zoomLevel).toInt()
                    )
                }
                val success = activity.pdfCore?.insertBlankPages(state.bounds, state.pageIndex, state.pageCount, state.zoom, state.scrollX, state.rotation, state.scrollY, state.viewMode)
                if (success == true) {
                    activity.pdfCore?.addPageManagerAction(
                        PageManagerAction().apply {
                            type = 1
                            startIndex = state.scrollX
                            count = state.rotation
                        }
                    )
                }
                activity.handler.postDelayed(ReaderTask(4, activity, success, state), PDFPageManagerActivity.remainingDelay(activity.lastActionTime))
            }

            14 -> {
                val eventName = target as String
                val appEvent = arg as AppEvent
                if (!CrashShieldHandler.isObjectCrashing(GpsAraTriggersManager::class.java)) {
                    try {
                        GpsAraTriggersManager.a.b(eventName, appEvent)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(
                            GpsAraTriggersManager::class.java,
                            th
                        )
                    }
                }
            }

            15 -> {
                val activity = target as ReaderPreviewActivity
                val layout = arg as LinearLayout
                layout.translationY = 0f
                activity.translateAnimator = null
            }

            17 -> {
                ViewRecordStore.record(
                    target as String,
                    arg as String,
                    FloatArray(0)
                )
            }

            18 -> {
                val semaphore = target as SerialExecutor.Task
                val taskRunnable = arg as Runnable
                try {
                    taskRunnable.run()
                } finally {
                    semaphore.scheduleNext()
                }
            }

            19 -> {
                val map = target as LinkedHashMap<String, String>
                J6_2.a(map, arg as F6_2)
            }

            20 -> {
                U3.b(target as WindowInsets, arg as Context)
            }

            21 -> {
                o6_2.y(target as o6_2, arg as AdMetaInfo)
            }

            22 -> {
                val imageUrlMap = arg as Map<String, String>
                val fileManager = target as we_2
                we_2.a(fileManager, imageUrlMap)
            }

            23 -> {
                if (!(target as AIChatActivity).isFinishing) {
                    SendQueue.enqueue(arg as ChatSession)
                    SendQueue.sendNext()
                }
            }

            24 -> {
                val fragment = target as MultiReaderFragment
                val restoreTask = arg as ZoomRestoreTask
                if (fragment.isViewReady) {
                    restoreTask.invoke()
                }
            }

            25 -> {
                StorageFileObserver.eventBus.post(target as StorageFileObserver.FileEvent)
                i_2.k("", "")
                val path = (arg as StorageFileObserver.FileEvent).path
            }

            27 -> {
                val callback = target as Callback?
                if (callback != null) {
                    callback.invoke((arg as PDFChooseActivity).getEntityList())
                }
            }

            28 -> {
                val chatFragment = target as ChatFragment
                if (chatFragment.e1()) {
                    chatFragment.l()?.let { context ->
                        val textToCopy = arg as String
                        (context.getSystemService(i_2.k("", "")) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(i_2.k("", ""), textToCopy)
                        )
                    }
                }
            }
            else -> {
                val panel = target as CustomSlidingPanel
                val content = panel.contentView
                content.requestLayout()
                (arg as View).requestLayout()
            }
        }
    }
}
