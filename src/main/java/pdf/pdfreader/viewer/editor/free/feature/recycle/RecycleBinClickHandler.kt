/*
 * Bundles unrelated callbacks from several screens into one function object, where the kind fixed
 * at construction picks a branch of invoke. The target is cast to the screen, holder, dialog or
 * entity that branch expects, and p1 carries the callback's argument. Every branch returns Unit
 * except kind 4, which returns a Boolean and so acts as a match predicate over MergePdfData. Kind
 * and target must be paired when the object is built, because a mismatched target throws
 * ClassCastException on the first call.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import java.io.File

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.InfoDialog
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSplitPdfActivity
import pdf.pdfreader.viewer.editor.free.ui.act.single_choose.SingleSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderSelectImagePreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

import app.guide.GuideSheet
import app.font.keys.SplitResult

/** Callbacks of several screens; [kind] selects the one that runs. */
class RecycleBinClickHandler(
    val target: Any,
    val kind: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Both casts in each branch are unchecked. Any kind outside 0..7 falls through to the else
     * branch, which expects a GuideSheet target.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        // Recycle bin search: select the item in the adapter.
        0 -> {
            val item = p1 as RecycleBinItem
            val activity = target as RecycleBinSearchActivity
            // If the activity is no longer active and alive, the refresh is skipped, so a late
            // callback leaves the adapter untouched.
            if (activity.isActiveAndAlive()) {
                val adapter = activity.adapter
                adapter.refreshItem(item)
            }
            Unit
        }
        // Deletes the file when it still exists.
        1 -> {
            val file = p1 as File
            val ctx = target as Context
            // A file that is already gone is a silent no-op, so deleteFile is only reached for a
            // file still on disk.
            if (file.exists()) {
                PdfFileHelper.deleteFile(ctx, file)
            }
            Unit
        }
        // Adjust image holder click.
        2 -> {
            val holder = target as AdjustViewHolder
            holder.listener.onItemClicked()
            Unit
        }
        // Notifies the dialog's listener, if any.
        3 -> {
            val dialog = target as InfoDialog
            // If no acceptListener is set, this branch does nothing.
            dialog.acceptListener?.prepare()
            Unit
        }
        // Matches merge data by id.
        4 -> {
            val c = p1 as MergePdfData
            // Compares ids only. For example, a MergePdfData with id 7 against a PdfPreviewEntity
            // with id 7 gives true, and against id 8 gives false.
            c.id == (target as PdfPreviewEntity).id
        }
        // Split result: close this screen and open the split screen with the result.
        5 -> {
            // A null result skips everything below, including the finish.
            val r = p1 as SplitResult?
            if (r != null) {
                val splitActivity = target as ReaderSplitPdfActivity
                splitActivity.finish()
                // Resets the application-wide split result so it no longer holds this result.
                ReaderPdfApplication.getInstance().splitResultData.value = null
                // The route values are read after finish(). finish() only schedules teardown, so
                // these getters still answer here.
                val routeFrom = splitActivity.getRouteFrom()
                val routeParm = splitActivity.getRouteParm()
                ReaderSplitPdfActivity.jumpToSplitPdf(r.option, splitActivity, r.filePath, routeFrom, r.pdfEntity, routeParm)
            }
            Unit
        }
        // Shows the chosen image source path.
        6 -> {
            val path = p1 as String?
            val activity = target as ReaderImg2PDFChooseActivity
            // TextUtils.isEmpty treats null and "" alike, so the !! below only runs on a non-empty
            // path.
            if (!TextUtils.isEmpty(path)) {
                activity.importFileLayout.visibility = 0
                activity.fileNameText.text = PathUtils.toDisplayPath(path!!)
                activity.fileNameText.requestLayout()
            }
            Unit
        }
        // Image list changed: update confirm button, thumbnails and pager.
        7 -> {
            val it = p1 as ArrayList<*>?
            val activity = target as ReaderSelectImagePreviewActivity
            // In multi-select mode, confirm needs at least two selected images: 1 selected keeps
            // it disabled and 2 enables it. The SingleSelectImagePreviewActivity subclass always
            // takes the else path.
            if (it != null && it.isNotEmpty()) {
                if (activity.isMultiSelectMode() && activity !is SingleSelectImagePreviewActivity) {
                    val selectedCount = activity.getSelectedCount()
                    activity.confirmButton.isEnabled = selectedCount >= 2
                    activity.updateSelectedCount(selectedCount)
                } else {
                    activity.confirmButton.isEnabled = activity.canConfirm()
                    activity.updateSelectedCount(0)
                }
            } else {
                // A null or empty list disables confirm and resets the shown count to 0.
                activity.confirmButton.isEnabled = false
                activity.updateSelectedCount(0)
            }
            // INVISIBLE hides the strip but keeps its layout space.
            activity.thumbnailList.visibility =
                if (it == null || it.isEmpty()) View.INVISIBLE else View.VISIBLE
            if (it != null) {
                // An empty, non-null list closes the screen. A null list leaves the screen open
                // with the strip hidden.
                if (it.isEmpty()) {
                    activity.finish()
                } else {
                    activity.getThumbnailAdapter().setItems(it)

                    val newSelectedIndex = activity.getThumbnailAdapter().selectedIndex
                    // A lastClickedPosition of -1 means there is no pending click. The position is
                    // corrected only when a click happened and the adapter's selection moved
                    // afterwards. For example, a click at 5 with new selection 3 scrolls the strip
                    // to 3. A click at 2 with new selection 4 sets the selection to 3 and steps
                    // the pager back one page.
                    if (activity.lastClickedPosition != -1 && activity.lastClickedPosition != newSelectedIndex) {
                        if (activity.lastClickedPosition > newSelectedIndex) {
                            if (newSelectedIndex >= 0 && newSelectedIndex < it.size)
                                activity.thumbnailList.scrollToPosition(newSelectedIndex)
                        } else {
                            val adjustedIndex = newSelectedIndex - 1
                            if (adjustedIndex >= 0 && adjustedIndex < it.size) {
                                val thumbnailAdapter = activity.getThumbnailAdapter()
                                thumbnailAdapter.selectedIndex = adjustedIndex
                                // Every row is notified with selectionPayload rather than a plain
                                // change, so the adapter can redraw just the selection state.
                                thumbnailAdapter.notifyItemRangeChanged(
                                    0,
                                    thumbnailAdapter.itemCount,
                                    thumbnailAdapter.selectionPayload
                                )
                            }
                        }

                        if (activity.lastClickedPosition < newSelectedIndex) {
                            // The bounds check means a current item of 0, which gives index -1,
                            // leaves the pager where it is.
                            val viewPagerIndex = activity.viewPager.currentItem - 1
                            if (viewPagerIndex >= 0 && viewPagerIndex < activity.getPreviewAdapter().items.size)
                                activity.viewPager.setCurrentItem(viewPagerIndex, false)
                        }
                    }
                    // Cleared after use, so a later list change with no new click skips the
                    // correction.
                    activity.lastClickedPosition = -1

                    activity.updateTitle()
                }
            }
            // Runs on every call, including after finish() for an empty list.
            activity.updateSelectIcon()
            Unit
        }
        // Opens feedback and dismisses the sheet.
        else -> {
            val sheet = target as GuideSheet
            sheet.getContext().startActivity(
                Intent(sheet.getContext(), ReaderFeedbackActivity::class.java)
            )
            // The sheet is dismissed only after startActivity has used its context.
            sheet.dismiss()
            Unit
        }
    }
}
