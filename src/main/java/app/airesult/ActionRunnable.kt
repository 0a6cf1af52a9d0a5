/*
 * Pairs an untyped target with an integer kind, so one Runnable class can carry many different
 * deferred actions. run() switches on the kind, casts the target to the class that action expects
 * and acts on it. The actions cover refreshing a dialog, camera or list view, saving search
 * history, scrolling an input into view and turning split-PDF results into preview entities merged
 * into a cache. The caller must pair each kind with its matching target type, because nothing
 * checks that pairing. Several branches first test that the target is still alive, attached,
 * showing or ready before touching it.
 */
package app.airesult

import functions.Callback
import app.ads2.Logger2
import app.binding.ReaderEditBinding
import app.callback.ReaderUtils
import app.font.keys.PdfItem
import app.sort.HighlightSelection
import app.task.InvokeThread
import app.db2.PdfPreviewCache
import state.AppStateHolder
import history.RecentQueryStore
import files.FileUtils
import model.SplitResult
import editor.HighlightController
import settings.FilterSettings
import kotlin.collections.i_2
import com.google.android.material.carousel.CarouselLayoutManager
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraAction
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.split.ReaderSplitPdfManager
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SplitSaveCallback
import pdf.pdfreader.viewer.editor.free.ui.widget.FadeInAnimationListener
import pdf.pdfreader.viewer.editor.free.ui.widget.PreviewEditGuideView
import pdf.pdfreader.viewer.editor.free.utils.extension.activeAndAlive
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import java.io.File
import java.util.ArrayList
import java.util.Locale

/** Runs one of several posted UI actions on [target], selected by [kind]. */
class ActionRunnable(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        // Each branch casts target to the type its kind expects. A mismatched kind and target fail
        // with ClassCastException when run, and every kind not listed falls through to the
        // HighlightController branch.
        when (kind) {
            // The nullable cast plus safe call turns a null target into a no-op instead of a
            // crash.
            0 -> (target as Callback?)?.invoke(false)

            1 -> {
                val dialog = target as RewardVideoAdsDialog
                // Re-layout happens only while the host activity is not finishing or destroyed and
                // the dialog is on screen. It passes the current configuration so the layout
                // matches the device's present orientation and size.
                if (!dialog.hostActivity.isFinishingOrDestroyed() && dialog.isShowing) {
                    dialog.updateLayout(dialog.context.resources.configuration)
                }
            }

            2 -> {
                val controller = target as CameraPreviewController
                val activeFrameProcessor = controller.frameProcessor
                // The new action is built with the processor stored before this run, and the
                // started thread then replaces it in frameProcessor. The next kind-2 run therefore
                // receives this thread.
                val block = CameraAction(
                    0,
                    activeFrameProcessor,
                    controller
                )
                val thread = InvokeThread(block)
                thread.start()
                controller.frameProcessor = thread
            }

            3 -> AIChatRecyclerView.notifyScrollToBottomState(target as AIChatRecyclerView)
            4 -> {
                val fragment = target as SplashLoadingFragment
                // If the fragment is not ready, nothing happens, and this branch does not retry.
                if (fragment.isReadyToNavigate) {
                    fragment.navigateNext()
                }
            }

            5 -> {
                val activity = target as CameraActivity
                if (activity.activeAndAlive) {
                    activity.idCardView?.setCameraType(activity.cameraType)
                    activity.idCardView?.refresh(false)
                    val type = activity.cameraType
                    // For camera types 11 and 12 the view switches to the back side. With
                    // sourceMode 0 this needs at least one capture and at least one page; other
                    // modes need only a page. A null page list counts as zero, so with sourceMode
                    // 0, capturedCount 1 and an empty list, the view stays on the front.
                    if (type == 11 || type == 12) {
                        if (activity.sourceMode == 0) {
                            if (activity.capturedCount >= 1 && ((AppStateHolder.pageList.value as ArrayList<*>?)?.size ?: 0) >= 1
                            ) {
                                activity.idCardView?.setPageFrontOrBack(false)
                            }
                        } else if (((AppStateHolder.pageList.value as ArrayList<*>?)?.size ?: 0) >= 1) {
                            activity.idCardView?.setPageFrontOrBack(false)
                        }
                    }
                    // Runs for every type once the activity is alive, after any side switch.
                    activity.updateCaptureButtons()
                }
            }

            6 -> {
                val entity = target as PdfPreviewEntity
                entity.isHighlightOnce = true
            }

            7 -> {
                val adapter =
                    (target as OfficeReaderActivity).pageAdapter
                if (adapter != null) {
                    // skipFilter is the inverse of the global filter setting. The refresh then
                    // runs only when the adapter exists.
                    adapter.skipFilter = !FilterSettings.enabled
                }
                adapter?.notifyDataSetChanged()
            }

            8 -> {
                val activity = target as ReaderFeedbackActivity
                val position = activity.feedbackInput.selectionStart
                val layout = activity.feedbackInput.layout
                // Layout is null before the text has been laid out, and then no scroll is
                // attempted.
                if (layout != null) {
                    val activity2 = layout.getLineTop(layout.getLineForOffset(position))
                    // Scrolls only when the cursor's line top is below the current scroll offset.
                    // For example, a top of 800 with scrollY 300 scrolls down by 500, and the x
                    // delta of minus scrollX brings the view back to x 0.
                    if (activity2 > activity.scrollView.scrollY) {
                        val navigationView = activity.scrollView
                        navigationView.smoothScrollBy(
                            0 - navigationView.scrollX,
                            activity2 - navigationView.scrollY
                        )
                    }
                }
            }

            9 -> {
                val activity = target as ReaderSearchActivity
                // Iterates over a snapshot copy of the history. The shared builder is emptied
                // first so earlier contents never leak into the saved string.
                val history = ArrayList(activity.searchHistory)
                val builder = activity.logBuilder
                builder.setLength(0)
                if (history.isNotEmpty()) {
                    for (historyStringIndex in history.indices) {
                        builder.append(history[historyStringIndex])
                        if (historyStringIndex != history.size - 1) {
                            // The separator goes only between entries, so three entries a, b, c
                            // become a, sep, b, sep, c with none at the end. An empty history
                            // saves an empty string.
                            builder.append(i_2.k("", ""))
                        }
                    }
                }
                val historyString = builder.toString()
                RecentQueryStore.save(activity, historyString)
                Logger2.log("ReaderSearchActivity saveHistoryListToSp  historyString = $historyString")
            }

            10 -> {
                val activity = target as PDFChooseActivity
                // The loaded documents reach the chooser through its LoadCallback.
                FileRepository.startContextLoad(
                    activity,
                    object : loader.EntityMapper(0) {
                        // The loaded list is not passed on; the callback is built from the
                        // activity alone.
                        override fun onLoaded(list: List<PdfPreviewEntity>) {
                            PDFChooseActivity.FileLoad.LoadCallback(activity).invoke()
                        }
                    }
                )
            }

            11 -> {
                val view = target as PreviewEditGuideView
                // Hides the guide only while it is still attached to a window.
                if (view.isAttachedToWindow) {
                    view.setVisibility(View.GONE)
                }
            }

            12 -> {
                // Scales from 0 to full size on both axes around a pivot at 92% of the view's
                // width and its top edge, so the text grows out from near its top-right.
                val animation: Animation = ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.92f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                )
                val binding = target as ReaderEditBinding
                animation.setAnimationListener(FadeInAnimationListener(binding))
                animation.setDuration(500)
                // fillAfter keeps the final full-size state after the 500 ms run ends.
                animation.setFillAfter(true)
                binding.textView.startAnimation(animation)
            }

            13 -> {
                val manager = target as ReaderSplitPdfManager
                val activity2: ReaderSplitPdfActivity? = manager.activity2
                // If the split screen is gone, the results are dropped without any further action.
                if (activity2 != null) {
                    manager.splitPdfList.size
                    val filePaths = manager.resultList
                    // With no results, the silent-scan skip flag is cleared and the progress
                    // dialog closed, so no save callback follows.
                    if (filePaths.isEmpty()) {
                        ReaderHomeActivity.skipSilentScanWithMergeOrSplit = false
                        Logger2.log("query onSplitFinish filePaths.isEmpty skipSilentScanWithMergeOrSplit:false")
                        activity2.progressDialog().dismiss()
                    } else {
                        if (activity2.progressDialog().isShowing()) {
                            // Progress stops at 99 of 100 while the entities are saved, leaving
                            // the last step to the save path.
                            activity2.progressDialog().setProgress(99, 100)
                        }
                        val filesList = ArrayList<PdfPreviewEntity>()
                        for (i in filePaths as ArrayList<SplitResult>) {
                            // A null path becomes an empty path. Only files that exist on disk go
                            // on.
                            val file = File(i.path ?: "")
                            if (file.exists()) {
                                val dateTime = FileUtils.extensionOf(file)
                                val locale = Locale.getDefault()
                                // The extension is lowercased with the default locale before the
                                // comparison, so its case does not matter.
                                val format = dateTime.lowercase(locale)
                                if (format == i_2.k("", "")) {
                                    val entity = PdfPreviewEntity()
                                    entity.date = (file.lastModified())
                                    entity.path = (file.absolutePath)
                                    entity.size = (file.length())
                                    entity.name = (FileUtils.baseNameOf(file))
                                    entity.otherStrOne = (i_2.k("", ""))
                                    // The page count is stored twice: on the entity and inside the
                                    // JSON of a PdfItem marked as a split file.
                                    val fileResultCount = i.pageCount
                                    entity.page = fileResultCount
                                    val item = PdfItem()
                                    item.isSplitFile = true
                                    item.pageCount = fileResultCount
                                    entity.otherStrTwo = (ReaderUtils.toJsonString(item))
                                    filesList.add(entity)
                                }
                            }
                        }
                        // All matching entities are merged in one call, and SplitSaveCallback
                        // receives the outcome for the activity.
                        PdfPreviewCache.getInstance(activity2).mergePreviews(
                            filesList,
                            SplitSaveCallback(activity2)
                        )
                    }
                }
            }

            14 -> (target as CarouselLayoutManager).B()
            else -> {
                val selection = target as HighlightController
                // Applies the highlight from the current selection's start. It throws if the
                // view's highlight is not a HighlightSelection.
                val param = (selection.highlightView.highlight as HighlightSelection).selectedStart
                selection.applyHighlight(param)
            }
        }
    }
}
