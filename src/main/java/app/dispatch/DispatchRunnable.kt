/*
 * Runs one of many unrelated actions, chosen by an integer command code, so a single Runnable type
 * can carry them all. The constructor fixes the code and two untyped payloads, target and extra.
 * run() casts them to whatever types that code's branch expects, so a mismatched pairing fails
 * with a ClassCastException only when the runnable runs. The branches cover keeping a tab visible
 * in a horizontal scroller, replacing editor images, inserting files as PDF pages, completing a
 * task, refreshing a file cache and triggering auto capture. Any code without its own branch sets
 * extra as the layout params of target, which must be a View.
 */
package app.dispatch

import app.ads2.IntentHandler
import app.ads2.PrefsHelper
import app.binding.ProfileCardBinding
import app.callbacks2.CallbackRunnable
import app.callbacks2.ImageItem
import app.callbacks2.ReaderTask
import app.callbacks2.SelectionSnapshot
import pageactions.PageManagerAction
import app.crash.CrashGuard
import app.db2.PdfPreviewCache
import app.db2.PdfPreviewDao
import app.events.EventCenter
import app.events.OpenFileEvent
import app.font.keys.PdfItem
import app.home.HomeTabController
import app.imageconfig.ImageItem as ImageConfigItem
import app.imagelist.ImageStore
import app.naming.FileNameHelper
import app.pages.PageSelectionStore
import app.repo.RepositoryTask
import app.tasks.InsertPagesTask
import app.tasks.PreferenceHelper
import app.text.TextAutoSizeHelper
import app.ui.PreviewPageHolder
import lib.zj.pdfeditor.text.editor.TextEditorController
import lib.zj.pdfeditor.text.editor.TextEditorState
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.ActivityHolder
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ActionCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanPreviewCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.filemodule.ImageSaveListener
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isAlive
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import com.adjust.sdk.ActivityHandler
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.E1_2
import com.inmobi.media.F0_2
import com.inmobi.media.R1_2
import com.inmobi.media.m6_2
import com.inmobi.media.q8_2
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * cmdType selects the branch in run(). target is usually the object acted on and extra its
 * argument, but not always: code 23 takes the entity list from target and the DAO from extra, and
 * code 8 takes the item view from target and the tab view from extra.
 */
class DispatchRunnable(@JvmField val cmdType: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Runnable {

    override fun run() {
        when (cmdType) {
            0 -> {
                // Code 0: items gets a new ChatRecord built from the record, while pendingItems
                // gets the original instance, so the two lists hold different objects.
                val newTimes = extra as ChatRecord
                (target as ApplyListener).items.add(ChatRecord(newTimes))
                target.pendingItems.add(newTimes)
            }

            2 -> {
                val indicatorView = target as PreviewAnnotateSubTabView
                // Code 2: a detached view, or a scroller with width 0 that has not been laid out,
                // has no usable screen position, so the branch returns without scrolling.
                if (!indicatorView.isAttachedToWindow) return
                val targetItem = extra as View? ?: return
                val scrollViewWidth = indicatorView.portraitBinding?.horizontalScrollView?.width ?: 0
                if (scrollViewWidth <= 0) return

                val visibleThresholdPx =
                    indicatorView.resources.getDimensionPixelSize(R.dimen.padding_16width)
                val scrollView = indicatorView.portraitBinding?.horizontalScrollView ?: return
                val currentScrollX = scrollView.scrollX
                val scrollViewLocation = IntArray(2)
                scrollView.getLocationOnScreen(scrollViewLocation)
                val itemLocation = IntArray(2)
                targetItem.getLocationOnScreen(itemLocation)
                // Subtracting the two screen positions gives the item's left edge relative to the
                // visible viewport, independent of the current scroll offset. Example: scroller at
                // screen x 40 and item at x 20 gives -20, meaning the item is cut off on the left.
                val targetLeftInScrollView = itemLocation[0] - scrollViewLocation[0]
                val targetRightInScrollView = targetLeftInScrollView + targetItem.width
                val needScroll =
                    targetLeftInScrollView < 0 || targetRightInScrollView > scrollViewWidth
                if (!needScroll) return
                // scroll just far enough to show the item plus the padding
                val targetScrollX = when {
                    targetLeftInScrollView < 0 -> {
                        // Example: scrollX 300, item left at -20 and padding 16 give 300 - 20 - 16
                        // = 264, which leaves the item 16px inside the left edge.
                        currentScrollX + targetLeftInScrollView - visibleThresholdPx
                    }

                    targetRightInScrollView > scrollViewWidth -> {
                        // Example: viewport 360, item right edge at 380, scrollX 100 and padding
                        // 16 give 100 + 20 + 16 = 136.
                        currentScrollX + (targetRightInScrollView - scrollViewWidth) + visibleThresholdPx
                    }

                    else -> {
                        currentScrollX
                    }
                }
                // Clamp to the scrollable range 0..(content width - viewport width). With no child
                // the maximum is 0, so the scroller goes back to the start.
                val finalScrollX = targetScrollX.coerceAtLeast(0).let { relativeScrollX ->
                    val childWidth = scrollView.getChildAt(0)?.width ?: 0
                    val maxScrollX = (childWidth - scrollViewWidth).coerceAtLeast(0)
                    relativeScrollX.coerceAtMost(maxScrollX)
                }
                // Skip the animation when clamping leaves the offset where it already is.
                if (finalScrollX != currentScrollX) {
                    scrollView.smoothScrollTo(finalScrollX, 0)
                }
            }
            3 -> {
                (target as androidx.media3.exoplayer.audio.a_2).b.`this$0`.r.r(extra as androidx.media3.exoplayer.g_2)
            }
            4 -> {
                // Code 4: a null snapshot keeps the page view's existing selection. The text
                // layout is requested in both cases.
                val pageView = (target as TextEditorController).pageView
                val snapshot = extra as SelectionSnapshot?
                if (snapshot != null) {
                    pageView.selectionSnapshot = snapshot
                }
                pageView.requestTextLayout()
            }
            5 -> {
                target as ReaderTask
                val newImages = extra as ArrayList<ImageItem>
                // Code 5: every editing mode is exited and the state is reset to NONE before the
                // image list is replaced, so no mode from before the swap stays active.
                target.editor.exitEditText()
                target.editor.exitAdjustTextBlock()
                target.editor.exitAdjustImage()
                target.editor.exitSelectText()
                target.editor.setState(TextEditorState.NONE)
                target.editor.images = newImages
                if (newImages.isNotEmpty()) {
                    // Only the item that ImageStore.itemFromEnd returns for offset 1 is selected.
                    // If it returns null, the editor stays in NONE with no image selected.
                    val item = ImageStore.itemFromEnd(newImages, 1)
                    if (item != null) {
                        target.editor.imageSelected = true
                        item.selected = true
                        if (target.editor.state == TextEditorState.ADJUST_TEXT_BLOCK) {
                            target.editor.exitAdjustTextBlock()
                        } else if (target.editor.state == TextEditorState.EDIT_TEXT
                            || target.editor.state == TextEditorState.SELECT_TEXT
                        ) {
                            target.editor.exitEditText()
                            target.editor.exitSelectText()
                            target.editor.readerView.editorView?.clearInput()
                        }
                        target.editor.selectImage(item)
                        target.editor.setState(TextEditorState.ADJUST_IMAGE)
                    }
                }
                // The redraw runs whether or not an image was selected, so an empty list also
                // refreshes the page.
                target.editor.readerView.invalidate()
            }

            7 -> {
                target as Fragment
                // Code 7: the icon is shown only when target.z() is true and the fragment still
                // has a live activity. Otherwise the branch returns without touching the view.
                if (!target.z()) return
                val activity = target.activity
                if (activity == null || !activity.isAlive()) return
                val holder = extra as com.google.firebase.sessions.t_2
                (holder.c as AppCompatImageView).visibility = View.VISIBLE
            }
            8 -> {
                val scrollEnergyTarget = target as View? ?: return
                // Code 8: unlike code 2, this branch uses the item's left and right within the
                // scroll content, each widened by the padding, rather than screen positions.
                val scrollEnergySource = extra as FillFormTabView
                val parentWidth = scrollEnergySource.binding.tabScrollView.width
                if (parentWidth <= 0) return

                val scrollX = scrollEnergySource.resources.getDimensionPixelSize(R.dimen.padding_16width)
                var targetLeft = scrollEnergyTarget.left - scrollX
                var targetRight = scrollEnergyTarget.right + scrollX

                val horizontalScrollView = scrollEnergySource.binding.tabScrollView
                val currentScrollX = horizontalScrollView.scrollX
                // Subtracting the current offset turns content coordinates into viewport
                // coordinates. Example: left 500, padding 16 and scrollX 300 give 484 - 300 = 184.
                val targetLeftInScroll = targetLeft - currentScrollX
                val targetRightInScroll = targetRight - currentScrollX

                val isAtLeftEdge = targetLeftInScroll < 0
                val isAtRightEdge = targetRightInScroll > parentWidth
                if (!isAtLeftEdge && !isAtRightEdge) return

                targetLeft = when {
                    targetLeftInScroll >= 0 && targetRightInScroll <= parentWidth -> currentScrollX
                    // A clipped left edge scrolls so that the padded left edge lines up with the
                    // start of the viewport.
                    targetLeftInScroll < 0 -> targetLeft
                    // A clipped right edge scrolls so that the padded right edge lines up with the
                    // end of the viewport. Example: padded right 720 and viewport 360 give offset
                    // 360.
                    targetRightInScroll > parentWidth -> targetRight - parentWidth
                    else -> targetLeft
                }

                targetLeft = targetLeft.coerceAtLeast(0)
                // The offset is limited to how far the content extends past the viewport, and a
                // negative difference becomes 0.
                val maxScroll = (horizontalScrollView.getChildAt(0).width - parentWidth).coerceAtLeast(0)
                targetLeft = targetLeft.coerceAtMost(maxScroll)

                if (targetLeft != currentScrollX) {
                    horizontalScrollView.smoothScrollTo(targetLeft, 0)
                }
            }

            9 -> {
                (target as IntentHandler).handle(extra as Intent?)
            }

            10 -> {
                // Code 10: the task is completed either with the result of fetch() or with the
                // Exception it throws. Throwables that are not Exceptions are not caught here.
                val task = extra as TaskCompletionSource<Any>
                val wrapper = target as PrefsHelper
                try {
                    task.setResult(wrapper.fetch())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            11 -> {
                target as PDFPageManagerActivity
                // Code 11: lastActionTime is zeroed, the refresh is rescheduled 500 ms out
                // (dropping any earlier pending post), and isBusy is set, all before the insert.
                target.lastActionTime = 0
                target.mainHandler.removeCallbacks(target.refreshRunnable)
                target.mainHandler.postDelayed(target.refreshRunnable, 500)
                target.isBusy = true
                // New pages go just after the highest selected page index, clamped to 0..page
                // count. With no selection they are appended at the end. Example: pages 2 and 5
                // selected in an 8-page document give index 6, and selecting index 7 gives 8, the
                // end.
                val targetDeleteIndices = PageSelectionStore.selectedPages.value
                var maxDeleteIndex = 0
                val addAfterIndex: Int
                if (!targetDeleteIndices.isNullOrEmpty()) {
                    targetDeleteIndices.forEach {
                        if (it.pageIndex > maxDeleteIndex) {
                            maxDeleteIndex = it.pageIndex
                        }
                    }
                    val index = maxDeleteIndex + 1
                    addAfterIndex = if (index > target.pageAdapter().pages.size) {
                        target.pageAdapter().pages.size
                    } else if (index < 0) {
                        0
                    } else {
                        index
                    }
                } else {
                    addAfterIndex = target.pageAdapter().pages.size
                }
                // These cells carry the inserted count and the failure flag into InsertPagesTask.
                val insertedCount = Ref.IntRef()
                val hasFailedFiles = Ref.BooleanRef()
                val imagesList = extra as ArrayList<ImageConfigItem>
                // An item with no source item adds a null path to the array passed to insertFiles.
                val imagesArr = imagesList.map { it.sourceItem?.filePath }.toTypedArray()
                // A missing pdfCore counts as zero pages inserted. That also sets hasFailedFiles
                // whenever at least one image was given, since 0 is less than the list size.
                val inserted = target.pdfCore?.insertFiles(imagesArr, addAfterIndex) ?: 0
                insertedCount.element = inserted
                hasFailedFiles.element = inserted < imagesList.size
                // A page manager action of type 1, starting at the insertion index and spanning
                // the inserted count, is recorded only when at least one page went in.
                if (insertedCount.element > 0) {
                    target.pdfCore?.let {
                        val action = PageManagerAction()
                        action.type = 1
                        action.startIndex = addAfterIndex
                        action.count = insertedCount.element
                        it.addPageManagerAction(action)
                    }
                }
                // The follow-up task's delay comes from remainingDelay applied to lastActionTime,
                // which was reset to 0 above.
                target.mainHandler.postDelayed(
                    InsertPagesTask(addAfterIndex, 1, hasFailedFiles, target, insertedCount),
                    PDFPageManagerActivity.remainingDelay(target.lastActionTime)
                )
            }

            13 -> {
                (target as ComponentActivity).addObserverForBackInvoker(extra as OnBackPressedDispatcher)
            }

            14 -> {
                (target as ActionCallback).invoke(extra as List<Any>)
            }
            15 -> {
                target as InAppPurchaseUtils.BillingClientVersion
                val context = extra as Context
                // Code 15: the call is skipped while CrashGuard reports the guarded class as
                // crashing. Any Throwable it raises goes to CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(com.facebook.appevents.iap.b::class.java)) {
                    try {
                        com.facebook.appevents.iap.b.a.a(target, context.packageName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.appevents.iap.b::class.java, e)
                    }
                }
            }

            16 -> {
                ActivityHandler.d(extra as String?, target as ActivityHandler?)
            }

            17 -> {
                target as ReaderPreviewActivity
                val id = extra as String?
                val cursor =
                    PdfPreviewCache.getInstance(target)
                // Code 17: the preview row is looked up by path. When found, it is marked recent,
                // stamped with the current time and written back. An unknown or null path does
                // nothing.
                val info: PdfPreviewEntity? = cursor.findByPath(id)
                if (info != null) {
                    info.setRecent(1)
                    info.setRecentDate(System.currentTimeMillis())
                    PdfPreviewCache.getInstance(
                        target
                    ).update(info)
                }
            }

            18 -> {
                val audioData = extra as InMobiAudio?
                E1_2.a(target as E1_2?, audioData)
            }
            19 -> {
                val info = extra as AdMetaInfo?
                R1_2.y(target as R1_2?, info)
            }
            20 -> {
                val v = extra as F0_2?
                m6_2.a(target as m6_2?, v)
            }
            21 -> {
                val event = extra as q8_2?
                q8_2.a(target, event)
            }

            22 -> {
                target as CameraPreviewController
                // Code 22: the pending camera job is cancelled first, then result 0 is reported to
                // the callback, and the preview is reset last.
                target.job?.cancel(CancellationException(kotlin.collections.i_2.k("IGldZXVvGXQ=", "KUbXBzMP")))
                val callback = extra as ScanPreviewCallback
                callback.onPreviewResult(0)
                target.resetPreview()
            }

            23 -> {
                val pdfPreviews = target as List<PdfPreviewEntity>
                // Code 23: the cache is replaced wholesale. The LiveData then gets a toList()
                // copy, so later cache edits do not change the published list. Finally
                // RepositoryTask 1 runs with the DAO and the same entity list.
                FileRepository.cachedFiles().clear()
                FileRepository.cachedFiles().addAll(pdfPreviews)
                FileRepository.filesLiveData().value = FileRepository.cachedFiles().toList()
                FileRepository.execute(RepositoryTask(1, extra as PdfPreviewDao?, pdfPreviews))
            }

            26 -> {
                target as PDFAutoCaptureHelper
                // Code 26: a capture starts only when none of these holds: paused, dead activity,
                // capture in progress, capture pending, or the crop overlay's drawProgress flag
                // set. Any one of them returns before any state changes.
                if (target.isPaused) return
                val context = target.activity
                if (!context.isAlive()) return
                if (target.isCapturing) return
                if (context.isCapturePending()) return
                if (target.binding.cropOverlay.drawProgress) return
                val recorder = target.captureStats()
                // The trigger time is stamped and the detected corners are stored before the
                // activity is told that auto capture has started.
                recorder.lastTriggerTime = System.currentTimeMillis()
                target.capturedCorners = extra as List<Any>
                context.onAutoCaptureStart()
                // The countdown's reset task runs synchronously here, before onCaptureTriggered.
                target.countdown.resetTask.run()
                target.onCaptureTriggered()
            }

            else -> {
                (target as View).layoutParams = extra as ViewGroup.MarginLayoutParams
            }
        }
    }
}
