/*
 * Runs one of many unrelated UI, data and SDK tasks chosen by an integer kind, with each branch
 * casting the untyped target and argument to the types that branch expects. The class keeps no
 * state of its own: every branch works on the objects it is given, and branch 24 also works on the
 * shared lists and flows held by FileRepository. Callers must pair each kind with matching target
 * and argument types, or the cast in that branch throws ClassCastException when the task runs. The
 * two secondary constructors fix the kind at 1 or 28 for their callers. The file-level opt-in is
 * needed because branch 6 uses the experimental resumeUndispatched.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.dispatch

import anchor.BottomAlignHelper
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.F_2
import androidx.room.r_2
import androidx.viewpager2.widget.ViewPager2
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import animation.AnimatorUpdateDispatcher
import app.binding.PageManageGuideBinding
import app.callback.CallbackDispatcher
import app.imageconfig.ImageItem
import app.dispatch7.UiActionRunnable
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.E1_2
import com.inmobi.media.Ma_2
import com.inmobi.media.S0_2
import com.inmobi.media.o6_2
import com.inmobi.media.ub_2
import com.inmobi.media.we_2
import com.inmobi.media.za_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import cursor.CursorIndex
import db.IndexObserver
import kotlinx.coroutines.android.HandlerDispatcher
import functions.ResultHandler
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.TextEditorController
import lib.zj.pdfeditor.text.editor.TextEditorOverlay
import loader.LoadListener
import net.ixrino.NetworkUtils
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.getActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isActivityAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isContextValid
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import player.VideoSizeNotifier
import crashshield.CrashShieldHandler
import tasks.MultiArgRunnable
import textsize.TextAutoSize
import thumbnail.PageThumbItem
import ui.action.DeferredAction
import androidx.fragment.app.Fragment
import app.text.TextAutoSizeHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

/**
 * The kind picks the branch in run. Any value outside 0 to 28 falls to the image-release branch at
 * the end, so an unexpected kind is not ignored but is handled as that branch.
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * The listener parameter is not stored. The view becomes target and the helper becomes
     * argument, so branch 1 receives them in that order.
     */
    constructor(listener: BottomAlignHelper.LayoutListener, view: View, helper: BottomAlignHelper) : this(1, view, helper)

    /**
     * The timestamp is dropped. The points list becomes the argument, which branch 28 casts to
     * List<Float>.
     */
    constructor(helper: PDFAutoCaptureHelper, points: List<*>, timestamp: Long) : this(28, helper, points)

    /**
     * Only branches 1, 12, 27 and 28 catch failures, and they catch them only around part of their
     * work. An error in any other branch propagates to whatever runs this Runnable.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as ShapeAnnotHolder
                // The holder's list grows with each run, so repeated posts for the same holder
                // build up the page's full set of shapes.
                holder.shapes.add(argument as ShapeAnnot)
                val targetPage = holder.pageView.page
                // The page's list is registered again on every add: a fresh copy that holds every shape
                // added so far.
                ReaderPDFCore.addPageShapeAnnotDataMap(targetPage, ArrayList<ShapeAnnot>(holder.shapes))
            }

            1 -> {
                val anchor = argument as BottomAlignHelper
                val switch: View = target as View

                // Move the view's bottom margin so that it lines up with the anchor view
                runCatching {
                    switch.getLocationOnScreen(anchor.viewLocation)
                    anchor.anchorView.getLocationOnScreen(anchor.anchorLocation)
                    val layoutParams = switch.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // The bottom margin grows by the vertical gap between the two screen
                        // positions. For example, a view at y 900, an anchor at y 800 and a margin
                        // of 20 give 900 - 800 + 20 = 120.
                        layoutParams.bottomMargin =
                            anchor.viewLocation[1] - anchor.anchorLocation[1] + layoutParams.bottomMargin
                    }
                    // Assigning the params back is what makes the view lay out again with the new
                    // margin, because changing the field alone does not.
                    switch.layoutParams = layoutParams
                }
            }

            2 -> {
                target as PreviewTestY2MainTabView
                target.selectTab(argument as PreviewTestY2MainTabView.TabType, false)

            }

            3 -> {
                val outerHolder = target as TextEditorOverlay.UpdateTask
                val holder = argument as ArrayList<Bitmap>
                // The overlay's whole item list is replaced by the new bitmaps, and the invalidate
                // then redraws the host view with them.
                outerHolder.outer.items = holder
                outerHolder.outer.hostView.invalidate()
            }

            4 -> {
                val target = target as TextEditorController
                val fontInfo = argument as ReaderPDFCore.FontInfo
        
                // The baseline is taken from the current edit rectangle before the new font is
                // stored and applied, and the page view is redrawn last so it shows both changes.
                target.setBaseLine(target.editRect)
                target.fontInfo = fontInfo
                target.applyFontToBlock(null)
                target.pageView.invalidate()
            }

            5 -> {
                val entity = argument as F_2
                val target = target as VideoSizeNotifier
                target.listener.outer.l.e(25,
                    CallbackDispatcher( entity , 6))
            }

            6 -> {
                // Resumes the waiting coroutine on the handler dispatcher without dispatching again.
                @Suppress("UNCHECKED_CAST")
                val continuation = target as kotlinx.coroutines.CancellableContinuation<Unit>
                with(continuation) { (argument as HandlerDispatcher).resumeUndispatched(Unit) }
            }

            7 -> {
                target as ArrayList<PageThumbItem>
                val argum = argument as PDFPageManagerActivity
                // For each item, a bitmap is recycled only when its reference still holds one.
                target.forEach { item ->
                    item.thumbRef?.get()?.recycle()
                    // The reference is cleared right after recycling, so a later bind finds null
                    // and does not draw a recycled bitmap.
                    item.thumbRef = null

                    item.previewRef?.get()?.recycle()
                    item.previewRef = null

                    // Each item is refreshed at its own position, so the adapter rebinds only the
                    // rows that changed.
                    argum.pageAdapter().notifyItemChanged(item.position)
                }
            }

            8 -> {
                val target = target as Runnable
                val releaser = argument as r_2
                // The finally block runs the releaser's call even when the wrapped task throws,
                // and the exception still propagates afterwards.
                try {
                    target.run()
                } finally {
                    releaser.a()
                }
            }

            9 -> {
                val target = target as ExtensionEmbeddingBackend.SplitListenerWrapper
                val argum = argument as ArrayList<SplitInfo>
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(target, argum)
            }

            10 -> {
                val target = target as ActivityHandler
                ActivityHandler.E(target, argument as AdjustPlayStoreSubscription)
            }

            11 -> {
                target as IndexObserver
                target.onIndexChanged(argument as CursorIndex)
            }

            12 -> {
                val context = target as Context
                val applicationId = argument as String

                // When CrashShieldHandler already reports this class as crashing, the branch
                // returns without sending or writing anything.
                if (CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ondeviceprocessing.a_2::class.java)) {
                    return
                }

                try {
                    // Mode 0 opens the preferences file as private to the app.
                    val preferences: SharedPreferences =
                        context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)

                    // Send install event once
                    if (preferences.getLong(applicationId + "pingForOnDevice", 0) == 0L
                    ) {
                        // The send is skipped when the wrapper class is flagged, and a failed send
                        // is caught just below. In both cases the timestamp is still written
                        // afterwards, so the event is not retried.
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.a.b(
                                    RemoteServiceWrapper.EventType.MOBILE_APP_INSTALL,
                                    applicationId,
                                    listOf()
                                )
                            } catch (t: Throwable) {
                                CrashShieldHandler.handleThrowable(RemoteServiceWrapper::class.java, t)
                            }
                        }

                        val editor = preferences.edit()
                        editor.putLong(applicationId + "pingForOnDevice", System.currentTimeMillis())
                        // apply writes the change to disk asynchronously, while the in-memory
                        // value is already updated for the next read.
                        editor.apply()
                    }
                } catch (t: Throwable) {
                    // Any other failure in this branch is reported to CrashShieldHandler instead
                    // of being thrown to the caller.
                    CrashShieldHandler.handleThrowable(com.facebook.appevents.ondeviceprocessing.a_2::class.java, t)
                }
            }

            13 -> {
                target as ReaderDecryptAndCopyExecutor
                target.onError(argument as Exception)
            }

            14 -> {
                E1_2.b(target as E1_2, argument as AdMetaInfo)
            }

            15 -> {
                Ma_2.a(target as Ma_2, argument as za_2)
            }

            16 -> {
                val context = target as Context
                val prefLocal = argument as S0_2
                S0_2.a(context, prefLocal)

            }

            17 -> {
                target as o6_2
                o6_2.x(target, argument as AdMetaInfo)
            }

            18 -> {
                target as ResultHandler
                ub_2.a(target, argument as ub_2)
            }

            19 -> {
                target as we_2
                we_2.a(target, argument as AdMetaInfo)
            }

            20 -> {
                target as we_2
                we_2.b(target, argument as InMobiAdRequestStatus)
            }

            21 -> {
                val listener = target as SdkInitializationListener
                val message = argument as String

                InMobiSdk.c(listener, message)
            }

            22 -> {
                target as PreviewPageManageGuideView
                // The guide view is made visible before its animation is reset and started.
                target.visibility = View.VISIBLE
                val binding = argument as PageManageGuideBinding

                // The animation is reset to frame 0 with a repeat count of 0, so it plays once
                // from the start.
                binding.animationView.setFrame(0)
                binding.animationView.setRepeatCount(0)

                binding.animationView.i()

                // The card starts fully transparent. The posted action runs on a later turn of the
                // message loop, after the current work on the view is done.
                binding.cardView.alpha = 0f
                binding.cardView.post(UiActionRunnable(binding, 3))
            }

            23 -> {
                val controller = target as RewardAdController
                val activity = argument as Activity

                // The callback receives true only when there is no network connection. Nothing is
                // called when the controller has no callback.
                controller.callback?.onFinished(!NetworkUtils.isConnected(activity))
            }

            24 -> {
                val news = target as List<PdfPreviewEntity>
                val callback = argument as LoadListener

                // pdfFlow is replaced outright with the new list rather than merged with it, so
                // entries that are absent from news are dropped.
                FileRepository.pdfFlow.clear()
                FileRepository.pdfFlow.addAll(news)

                // The path set is rebuilt while holding the lock object, and entries with a null
                // path are left out.
                synchronized(FileRepository.pathLock.value) {
                    FileRepository.getPathSet().clear()
                    news.forEach { pdf ->
                        pdf.path?.let { FileRepository.getPathSet().add(it) }
                    }
                }
                // The four bucket lists are emptied before being refilled, so stale entries from
                // an earlier load cannot remain in them.
                FileRepository.firstTypeFiles.clear()
                FileRepository.pendingPreviewRemoves.clear()
                FileRepository.pendingPreviewAdds.clear()
                FileRepository.secondTypeFiles.clear()
                for (pdf in FileRepository.pdfFlow) {
                    // Each entry goes into at most one bucket, the first key it matches. An entry
                    // that matches none of the four keys stays only in pdfFlow.
                    when(pdf.otherStrOne) {
                        i_2.k("BERG", "XKNMFMcx") -> FileRepository.firstTypeFiles.add(pdf)
                        i_2.k("D08_RA==", "5pJvC2wp") -> FileRepository.pendingPreviewRemoves.add(pdf)
                        i_2.k("EVhzRUw=", "zPinCDAr") -> FileRepository.pendingPreviewAdds.add(pdf)
                        i_2.k("YlBU", "1Z2HTbK2") -> FileRepository.secondTypeFiles.add(pdf)
                    }
                }

                // Each flow receives a fresh copy from toList, so later changes to the backing
                // lists do not alter the values already published.
                FileRepository.allPdfFlow.value = FileRepository.pdfFlow.toList()
                FileRepository.firstTypeFlow.value = FileRepository.firstTypeFiles.toList()
                FileRepository.pendingRemovesFlow.value = FileRepository.pendingPreviewRemoves.toList()
                FileRepository.pendingAddsFlow.value = FileRepository.pendingPreviewAdds.toList()
                FileRepository.secondTypeFlow.value = FileRepository.secondTypeFiles.toList()

                // The load callback is posted only after every list and flow has been updated, so
                // it sees the new state.
                FileRepository.post(DeferredAction(2, callback, news))
            }

            25 -> {
                val activity = target as AIChatActivity
                // A finishing or destroyed activity makes the branch return before any system
                // service is requested.
                if (activity.isFinishingOrDestroyed()) return

                val content = argument as String
                val clipboard = activity.getSystemService(
                    i_2.k("N2xZcDdvDXJk", "FUhug3yC")) as android.content.ClipboardManager

                val clip = android.content.ClipData.newPlainText(
                    i_2.k("NGEPZWw=", "5LZ2YZ1w"),
                    content
                )

                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip)
            }


            26 -> {
                val viewPager2 = target as ViewPager2
                argument as PdfReaderAppWidgetNewDialog
                viewPager2.i(viewPager2.currentItem, false)
                val item = viewPager2.currentItem
                // The page passed to the dialog is read after the call above, so the dialog and
                // the pager agree on the current page.
                argument.selectPage(item)
            }

            27 -> {
                argument as TextView
                target as GuideFragment

                // The branch does nothing unless the activity it resolves passes isContextValid.
                if (target.l()?.getActivity().isContextValid()) {
                    try {
                        // Auto-sizing is turned off and a fixed pixel size is set first. The
                        // posted block then runs after the layout pass and may turn auto-sizing
                        // back on.
                        TextAutoSize.setAutoSizeType(argument, 0)
                        argument.setTextSize(TypedValue.COMPLEX_UNIT_PX,target.o()
                            .getDimension(R.dimen.font_14))
                        argument.requestLayout()
                        argument.post {
                            target as Fragment
                            val titleText = argument as TextView
                            try {
                                val context = target.context
                                // When the fragment has no context, findActivity is not called and
                                // isTablet receives null.
                                val isTablet = ContextExtensions.isTablet(context?.let { ContextExtensions.findActivity(it) })
                                if (isTablet) {
                                    val titleSize = target.resources.getDimensionPixelSize(R.dimen.text_18sp)
                                    val iconSize = target.resources.getDimensionPixelSize(R.dimen.image_actions)
                                    // Only on tablets does the title shrink or grow automatically,
                                    // within the range from the icon size to the title size. Any
                                    // exception here or in the outer block is discarded.
                                    TextAutoSizeHelper.setAutoSizeType(titleText, 1)
                                    TextAutoSizeHelper.setAutoSizeRange(titleText, iconSize, titleSize)
                                }
                            } catch (e: Exception) {
                            }
                        }

                    } catch (_: Exception){ }
                }
            }

            28 -> {
                val autoDetect = argument as List<Float>
                target as PDFAutoCaptureHelper
                val binding = target.binding

                // Detection updates are dropped while the activity is not alive.
                if (!target.activity.isActivityAlive()) return
                // When the overlay root is null, the visibility check is false and the update goes
                // on. When the overlay is shown, the update is dropped.
                target.overlayBinding?.root.let {
                    if ((it as ConstraintLayout?)?.visibility == View.VISIBLE) return
                }
                // Nothing changes while auto capture is off. Capture mode 2 turns auto-detect
                // drawing off instead of updating the points.
                if (target.autoCaptureEnabled) {
                    if (target.captureMode != 2) {
                        binding.cameraPreview.cameraPreviewDrawView.setAutoDetectAllow(true)
                        val drawView = binding.cameraPreview.cameraPreviewDrawView
                        val current = drawView.startCorners
                        val targets = drawView.targetCorners

                        // Carry the shown points forward by the current animation progress
                        for (i in 0 until autoDetect.size) {
                            if (i < current.size) {
                                // Interpolate each shown point by the current progress before
                                // the targets are overwritten, so a new animation starts where the
                                // points are drawn now. For example, shown 10, target 30 and progress 0.5
                                // give 20.
                                current[i] = (targets[i] - current[i]) * drawView.progress + current[i]
                            }
                        }
                        // The targets are overwritten only after the loop above has interpolated
                        // the shown points, so swapping the two loops would lose the in-between
                        // position. Detected values past the length of either array are ignored.
                        for (i in 0 until autoDetect.size) {
                            if (i < targets.size) {
                                targets[i] = autoDetect[i]
                            }
                        }
                        try {
                            drawView.animator?.cancel()
                            // All-zero shown points mean nothing has been drawn yet, so the
                            // animation is skipped and progress jumps straight to 1, placing the
                            // points at their targets.
                            if (current.any { it != 0f }) {
                                // Animate from the shown points to the newly detected ones
                                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                                drawView.animator = animator
                                animator?.addUpdateListener(AnimatorUpdateDispatcher(drawView, 1))
                                // A new animator replaces the cancelled one and runs from 0 to 1
                                // over 240 ms.
                                drawView.animator?.duration = 240L
                                drawView.animator?.start()
                            } else {
                                drawView.progress = 1.0f
                                drawView.applyProgress()
                            }
                        } catch (_: Throwable) {
                        }
                    } else {
                        binding.cameraPreview.cameraPreviewDrawView.setAutoDetectAllow(false)
                    }
                }
            }

            else -> {
                // This branch handles every kind other than 0 to 28. It releases the crop screen's
                // bitmaps unless the activity keeps its images.
                val list = target as ArrayList<ImageItem>
                val activity = argument as ImageCropByAdjustActivity

                list.forEach { item ->
                    if (!activity.keepImages.value) {
                        // The crop bitmap is dropped only when its cache reports itself
                        // releasable, while the display bitmap is always dropped before the item
                        // refreshes.
                        if(item.cache.isReleasable()) {
                            item.cropBitmap = null
                        }
                        item.displayBitmap = null
                        item.refresh()
                    }
                }
                // The wait keeps the loading dialog up for at least 500 ms in total. For example,
                // a start 200 ms ago gives 300, and a start 700 ms ago gives -200, which is
                // clamped to 0.
                val delay = 500L
                val wait = Ref.LongRef()
                activity.loadingDialog?.let {
                    if (it.isShowing && activity.loadingStartTime > 0L) {
                        wait.element = delay - (System.currentTimeMillis() - activity.loadingStartTime)
                        if (wait.element < 0L) wait.element = 0L
                        // The start time is reset to 0, so a later run does not compute a wait
                        // from this same start.
                        activity.loadingStartTime = 0L
                    }
                }
                // The wait holder stays at 0 when no dialog is showing or no start time was
                // recorded. It is posted on the root view together with the activity and the list.
                activity.binding.root.post(MultiArgRunnable(7, activity, wait, list))
            }
        }
    }
}
