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
import signdb.SignDbManager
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
import app.signature.ViewRunnable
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

class SwitchTask(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as InputDialog
                if (dialog.isShowing) {
                    dialog.setButtonsEnabled(false)
                    dialog.confirmButton?.setText("")
                    dialog.progressView?.visibility = View.VISIBLE
                    EventLogger.logEvent(
                        arg as Context,
                        i_2.k("", ""),
                        i_2.k(
                            "",
                            ""
                        )
                    )
                }
            }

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

            3 -> {
                val source = target as TextView
                val target = arg as TextView
                val layoutParams =
                    source.layoutParams as ConstraintLayout.b
                layoutParams.i = target.id
                layoutParams.l = target.id
                source.layoutParams = layoutParams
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

            6 -> {
                val target = target as AppCompatTextView
                val text = arg as String
                val width =
                    target.width - target.paddingLeft - target.paddingRight

                // Check if text fits in 2 lines
                val layout = StaticLayout.Builder.obtain(
                    text, 0, text.length, target.paint, width
                ).setMaxLines(2).build()

                if (layout.lineCount > 2) {
                    var startIndex = text.length / 2 - 1
                    var endIndex = text.length / 2 + 1
                    // Reduce text until it fits in 2 lines
                    while (startIndex > 0 && endIndex < text.length) {
                        val candidate =
                            text.substring(0, startIndex) + "…" + text.substring(endIndex)
                        val testLayout = StaticLayout.Builder.obtain(
                            candidate, 0, candidate.length,
                            target.paint, width
                        )
                            .setMaxLines(2)
                            .build()
                        if (testLayout.lineCount <= 2) {
                            target.text = candidate
                            break
                        }
                        startIndex--
                        endIndex++
                    }
                    if (startIndex <= 0 || endIndex >= text.length) {
                        target.text = text.take(4) + "\u2026" + text.takeLast(4)
                    }
                } else {
                    target.text = text
                }
            }

            7 -> {
                val item = TranslateDbHolder.translateDb.uploadDao().insert(target as RemoteInfo)
                AppExecutors.getInstance().background.execute(DispatchTask(arg as ShotClickListener, item, 1))
            }

            8 -> {
                val controller = target as FontLoader.Callback
                controller.onTypefaceLoaded(arg as Typeface)
            }

            9 -> {
                val signCreateView = target as SignCreateView
                val actionInfo = arg as SignPathActionInfo?
                if (actionInfo != null) {
                    AppExecutors.getInstance().background.execute {
                        val view = signCreateView
                        val info = actionInfo
                        val targetAdapter = view.pathAdapter
                        // A null info leaves the list untouched. Otherwise the whole list is redrawn, because
                        // the position of the removed item is not tracked.
                        if (info != null) {
                            targetAdapter.items.remove(info)
                            targetAdapter.notifyDataSetChanged()
                        }
                    }
                    val holder = SignDbManager.getInstance()
                    (holder.database as SignPathDataBase).signPathDao().deleteByPath(actionInfo.filePath)
                    val file = File(actionInfo.filePath)
                    if (file.exists()) {
                        file.delete()
                    }
                    if (signCreateView.signAdapter.items.isEmpty()) {
                        AppExecutors.getInstance().background.execute(ViewRunnable(signCreateView, 0))
                    }
                }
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

            16 -> {
                val observer = target as IntegerObserver
                val activity = observer.activity
                activity.pdf2WordStateView?.updateState()
                if (arg as Int == NativeSoLoaderHelper.e) {
                    if (activity.pendingConvert) {
                        activity.startConvert()
                    }
                }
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
                if (fragment.L0()) {
                    restoreTask.invoke()
                }
            }

            25 -> {
                StorageFileObserver.eventBus.post(target as StorageFileObserver.FileEvent)
                i_2.k("", "")
                val path = (arg as StorageFileObserver.FileEvent).path
            }

            26 -> {
                val activity = target as ReaderMergeChooserActivity
                PdfFileHelper.sortFiles(ReaderSettings.getInstance(activity).fontSize, activity.getPdfList())
                activity.runOnUiThread(DispatchRunnable(24, arg as Callback?, activity))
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
