/*
 * Passes filter view-holder callbacks to the adjust activity. Most branches act only when the
 * position is the page the view pager is showing. Those branches refresh the undo state, scroll
 * the filter list, or hand errors to the activity. The exit-after-OCR flag is logged and cleared
 * the first time a reset arrives.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.imageconfig.ImageItem
import java.util.concurrent.CancellationException
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.ImageAdjustFilterViewHolder

/**
 * Callback adapter for [ImageAdjustFilterViewHolder] events.
 */
class FilterCallbackAdapter(
    private val activity: ImageAdjustActivity
) : ImageAdjustFilterViewHolder.FilterListener {

    override fun onFilterApplied(position: Int, item: ImageItem, isEdited: Boolean) {
        val host = activity
        // The remove call both tests and consumes the pending key, so this block runs once for
        // each selected item. The bounds check skips positions outside the thumbnail list, such as
        // -1.
        if (host.selectedIds.remove(item.key)) {
            if (position >= 0 && position < host.thumbAdapter.itemCount) {
                host.thumbAdapter.itemAt(position).thumbnail = null
                host.thumbAdapter.notifyItemChanged(position)
            }
            if (host.binding.viewPager.currentItem == position)
                host.filterBinding?.let { host.scrollFilterToCurrent(it) }
        }
        if (host.binding.viewPager.currentItem == position) {
            if (!isEdited) host.updateUndoState(truthApply = true)
            else host.updateUndoState(truthApply = false)
        }
    }

    override fun onImageLoading(item: ImageItem, position: Int) {
        val host = activity
        if (host.binding.viewPager.currentItem == position) host.updateUndoState(truthApply = false)
    }

    override fun onImageReset(item: ImageItem) {
        // Clearing the flag after logging limits this event to once each time the flag is set.
        if (activity.exitAfterOcr) {
            analytics.EventLogger.logEvent(
                activity,
                kotlin.collections.i_2.k("JGFXZQphCGoUc3Q=", "V6ot64hA"),
                kotlin.collections.i_2.k("JGFXZTRkBnUSdDphOV8TaTh0UHI9dg5ldw==", "s3PzmGWN")
            )
            activity.exitAfterOcr = false
        }
    }

    override fun onImageCleared(item: ImageItem) {
        activity.showItemMenu(item)
    }

    override fun onFilterError(item: ImageItem, position: Int, error: Throwable?) {
        val host = activity
        // Cancellation errors and pages that are not on screen never reach the error handler.
        if (host.binding.viewPager.currentItem == position &&
            item.hasError &&
            item.error !is CancellationException
        ) {
            host.handleAdjustError(item, error)
        }
    }
}
