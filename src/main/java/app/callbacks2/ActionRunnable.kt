/*
 * Runs one of several unrelated jobs chosen by an integer kind, with up to four untyped arguments
 * cast back to their real types inside run. Kind 0, built by the secondary constructor, finishes a
 * drag of a text-selection handle. Kind 1 unpacks a Pair and forwards it with two more values to a
 * nested object. Kind 2 prepares scanned ID-card images and hands them to a ScanResultRunnable.
 * Kind 3 installs adjusted images into an ImageAdjustActivity's view model, and any other kind
 * checks a PDF and reports its page count. Argument types must match the kind, or run fails with a
 * ClassCastException.
 */
package app.callbacks2

import android.graphics.PointF
import android.graphics.RectF
import android.util.Pair
import app.ads2.ToastHelper
import app.data.PreviewRepository
import app.filter.FilterOption
import app.imageconfig.ImageItem
import kotlin.jvm.internal.Ref
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.text.editor.TextEditorController
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanResultRunnable
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.ui.act.tools.BaseOperatePDFActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExt

/**
 * The meaning of each argument depends wholly on kind, so the same slot may hold a handler, a
 * list, an activity or a callback.
 */
class ActionRunnable(
    private val kind: Int, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?,
    private val arg4: Any?
) : Runnable {

    /**
     * Builds a kind 0 task, and the argument order changes on the way in: end is stored as arg3
     * and rect as arg4, which is where the kind 0 branch reads them.
     */
    constructor(handler: TextEditorController.SelectionHandler, start: PointF?, rect: RectF, end: PointF?) :
        this(0, handler, start, end, rect)

    override fun run() {
        when (kind) {
            0 -> {
                // A null handler makes the !! on the next line throw, so kind 0 needs a real
                // handler.
                val handler = arg1 as TextEditorController.SelectionHandler?
                val outer = handler!!.`this$0`
                // Both handle rects are cleared before the new position is applied, and this
                // branch does not set them again.
                outer.startHandleRect.setEmpty()
                outer.endHandleRect.setEmpty()
                val list = outer.selectRects
                val f = arg4 as RectF
                // Snap the first/last selection rect to the moved handle
                if (arg2 as PointF? != null) {
                    outer.startRect.set(f.left, f.top, f.right, f.bottom)
                    // The isEmpty guard avoids an index error when there are no selection rects.
                    // Only the left edge of the first rect moves; its top, bottom and right stay
                    // as they were.
                    if (!list.isEmpty()) {
                        list[0].left = f.left
                    }
                }
                // Start and end may both be non-null. In that case startRect and endRect both take
                // the same rect f.
                if (arg3 as PointF? != null) {
                    outer.endRect.set(f.left, f.top, f.right, f.bottom)
                    if (!list.isEmpty()) {
                        list[list.size - 1].right = f.right
                    }
                }
                // Bounds are recomputed from the edited rects before the page is invalidated and
                // listeners are notified, so the redraw and the listeners see the new selection.
                outer.updateSelectBounds()
                outer.pageView.invalidate()

                outer.notifySelectChanged()
            }
            1 -> {
                val h = (arg1 as androidx.media3.exoplayer.V_2.a_2).`this$0`.h
                // The first half of the Pair must be an Int; any other value fails with a
                // ClassCastException.
                val initTrack = arg2 as Pair<*, *>
                h.D(initTrack.first as Int,
                    initTrack.second as androidx.media3.exoplayer.source.h_2.b?,
                    arg3 as J0.l?,
                    arg4 as J0.m?
                )
            }
            2 -> {

                // Collects accepted items in input order; depending on cardType at most one or two
                // items are kept.
                val images = ArrayList<ImageItem>()
                val imageList = arg1 as ArrayList<ImageItem>
                val self = arg2 as IDCardScanConvertActivity

                for (imageItem in imageList) {
                    // Keep only as many images as the card type has sides
                    when (self.cardType) {
                        // Example: for cardType 11 with three input images, the first two are kept
                        // and the third is skipped by continue. For 10 or 13, only the first image
                        // is kept.
                        10, 13 -> if (images.size == 1) continue
                        11, 12 -> if (images.size == 2) continue
                        else -> if (images.size == 1) continue
                    }
                    // Each kept image gets the adjust type for the current page mode. This when
                    // has no else branch, so any other mode leaves adjustType unchanged.
                    when (self.pageModeState().currentMode()) {
                        ImageAdjustPageMode.PREVIEW -> imageItem.adjustType =
                            ImageAdjustType.PREVIEW
                        ImageAdjustPageMode.CROP -> imageItem.adjustType =
                            ImageAdjustType.CROP
                        ImageAdjustPageMode.FILTER -> imageItem.adjustType =
                            ImageAdjustType.FILTER
                    }

                    var filterC = imageItem.editConfig

                    // Defaults apply only to images that have no AI filter yet. Auto-crop is
                    // switched on, and the filter comes from arg3 if it is given, otherwise from
                    // arg4, which must then be non-null.
                    if (filterC.aiFilter == null) {
                        filterC.isApplyAutoCrop = true
                        val selectedFilter = arg3 as FilterOption?
                        if (selectedFilter != null) {
                            filterC.aiFilter = selectedFilter.createFilter()
                        } else {
                            filterC.aiFilter = (arg4 as FilterOption).createFilter()
                        }
                    }

                    filterC = imageItem.editConfig

                    val cornerList = filterC.autoCropList
                    val sourceConfig = imageItem.sourceConfig
                    // Corner detection runs when either the edit config or the source config lacks
                    // an auto-crop list, so images that have both skip it.
                    if (cornerList == null || sourceConfig.autoCropList == null) {
                        self.cropHelper()
                            .detectCropCorners(self, imageItem.path, filterC, sourceConfig)
                    }

                    images.add(imageItem)
                }

                // Keep the loading dialog visible for at least 500 ms
                val dialog = Ref.LongRef()
                // Example: if the dialog started at 1000 and the time is now 1300, the delay is
                // 200 ms; at 1700 it would be -200, which is clamped to 0. When the dialog is not
                // showing or no start time is set, the delay stays 0.
                if (self.loadingDialog?.isShowing == true) {
                    if (self.loadingStartTime > 0) {
                        dialog.element = 500 - (System.currentTimeMillis() - self.loadingStartTime)
                        if (dialog.element < 0) {
                            dialog.element = 0L
                        }
                        // Resetting the start time stops a later run from computing a delay from
                        // the old start.
                        self.loadingStartTime = 0L
                    }
                }
                // The delay goes in a LongRef, so ScanResultRunnable reads the value computed
                // above when it runs.
                self.uiHandler.post(
                    ScanResultRunnable(
                        self,
                        dialog,
                        images
                    )
                )

            }

            3 -> {

                val activity = arg1 as ImageAdjustActivity

                // Returns before any work if the activity is no longer active and alive, so no
                // dialog or view of a closing activity is touched.
                if (!ActivityExt.isActiveAndAlive(activity)) return
                activity.hideProgress()
                val cannotAddNewPage = arg2 as Ref.BooleanRef
                // The tip is shown only when the flags in arg2 and arg3 are both true.
                if (cannotAddNewPage.element && (arg3 as Ref.BooleanRef).element) {
                    val msg = activity.getString(2131952823)
                    activity.showTip(msg)
                }


                val newImages = arg4 as ArrayList<ImageItem>

                val viewModel = activity.getViewModel()
                // The contents of the existing list are replaced in place rather than the list
                // object, so anything holding that list sees the new images. The same list is then
                // published through imagesLive.
                val source = viewModel.images
                source.clear()
                source.addAll(newImages)
                viewModel.imagesLive.j(source)
                viewModel.notifyImagesChanged()


                activity.refreshPageList()

                // In filter mode the filter button is clicked in code and images are notified
                // again. pageMode is then cleared in every case, so the next run does not act on
                // it again.
                if (activity.pageMode == ImageAdjustPageMode.FILTER) {
                    activity.getBinding().btnFilter.callOnClick()
                    activity.getViewModel().notifyImagesChanged()
                }
                activity.pageMode = null
            }
            else -> {
                // Runs for any kind other than 0 to 3. preview and pdfCore must be non-null, or
                // the !! inside the try throws and the catch runs.
                val activity = arg1 as BaseOperatePDFActivity
                val preview = arg2 as PdfPreviewEntity?
                val pdfCore = arg3 as ReaderPDFCore?
                val callback = arg4 as ((Int) -> Unit)?

                try {
                    activity.dismissLoadingDialog()
                    // If the stored password flag differs from what the core reports, the entity
                    // takes the new flag, gets otherIntOne set to 1, is saved, and the file list
                    // is refreshed.
                    if (preview!!.isOtherBoolOne != pdfCore!!.needsPassword()) {
                        preview.setOtherBoolOne(pdfCore.needsPassword())
                        preview.setOtherIntOne(1)
                        PreviewRepository.getInstance(activity)
                            .update(preview)
                        activity.refreshFileList()
                    }
                    val numPages = pdfCore.countPages()
                    // The page count is read before the core is destroyed, because the core is not
                    // used after onDestroy.
                    pdfCore.onDestroy()
                    // A file without a password that reports zero or fewer pages counts as a
                    // failure. The exception goes to the catch, which shows a toast instead of
                    // calling back.
                    if (!preview.isOtherBoolOne && numPages <= 0) {
                        throw IllegalArgumentException(kotlin.collections.i_2.k("EmFZbDBkTHIEcRBpImUYZTp0Lg==", "PPok6NAm"))
                    }

                    callback!!.invoke(numPages)
                } catch (e1: Exception) {
                    // Any exception in the try, including the page check, is printed and ends in a
                    // toast; the callback is not invoked.
                    e1.printStackTrace()
                    pdfCore!!.onDestroy()
                    ToastHelper.show(activity, activity.getString(2131953179), true, null, -1)
                }
            }
        }
    }
}
