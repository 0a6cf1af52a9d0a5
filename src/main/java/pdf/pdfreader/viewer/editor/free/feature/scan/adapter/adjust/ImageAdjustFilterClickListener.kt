/*
 * Handles a tap on a filter thumbnail on the image adjust screen. A tap is ignored while crop is
 * enabled. In filter mode, a filter that is neither raw nor AI opens the filter sheet. An AI
 * filter chosen offline with no existing result file shows a toast. Otherwise undo state is
 * cleared. If the view model says a filter is applied, applyFilter takes the new filter and both
 * adapters fully refresh. If not, only the current page's adjust state gets a new filter and only
 * that page is refreshed.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.view.View
import net.ixrino.NetworkUtils
import filters.AiFilter
import filters.GpuFilter
import filters.RawFilter
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import java.io.File

class ImageAdjustFilterClickListener(
    private val adapter: ImageAdjustFiltersAdapter,
    private val filter: GpuFilter,
    private val image: ImageItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val callback = adapter.listener
        if (callback.activity.adjustAdapter.isCropEnabled) return
        if (callback.activity.filterMode && filter !is RawFilter && filter !is AiFilter) {
            callback.activity.filtersAdapter?.aiFilterEnabled = true
            callback.activity.showFilterSheet()
            return
        }
        // A blank result path counts as missing, the same as null or a file that does not exist.
        if (filter is AiFilter && !NetworkUtils.isNetworkAvailable(callback.activity)
            && (image.aiResultPath.isNullOrBlank() || !File(image.aiResultPath).exists())
        ) {
            callback.activity.showAnchoredToast(callback.activity.getString(R.string.error_no_processed_image))
            return
        }
        callback.activity.updateUndoState(false)
        if (callback.activity.imageViewModel.filterApplied) {
            callback.activity.imageViewModel.applyFilter(filter)
            // Choosing any filter other than AI also resets the activity's AI filter state.
            if (filter !is AiFilter) callback.activity.resetAiFilter()
            // The FILTER payload sends each page through the adapter's payload path to updateImage
            // instead of a full rebind.
            callback.activity.adjustAdapter.notifyItemRangeChanged(0, callback.activity.adjustAdapter.getItemCount(), ImageAdjustPayload.FILTER)
            callback.activity.filtersAdapter?.notifyItemRangeChanged(0, callback.activity.filtersAdapter!!.filters.size, callback.activity.thumbPaths)
        } else {
            val vm = callback.activity.imageViewModel
            // Clears the current image's processing flag and task, so no earlier run is treated as
            // still in progress.
            vm.getCurrentImage()?.also { img ->
                img.processing = false
                img.processingTask = null
            }
            // With no current adjust state, idx is -1, which fails the range check, so no page is
            // refreshed.
            val idx = vm.getCurrentAdjust()?.let { s ->
                s.aiFilter = filter.createFilter()
                vm.updateState()
                vm.currentIndex
            } ?: -1
            if (idx in 0 until callback.activity.adjustAdapter.getItemCount()) {
                val item = callback.activity.adjustAdapter.getItem(idx)
                if (filter !is AiFilter) {
                    // Switching to a non-AI filter cancels pending AI work for this page; choosing
                    // AI again leaves that work running.
                    item.processedFile?.let { AiFilterManager.cancel(it) }
                }
                callback.activity.refreshPage(idx, ImageAdjustPayload.FILTER)
                callback.activity.filtersAdapter?.notifyItemRangeChanged(0, callback.activity.filtersAdapter!!.filters.size, callback.activity.thumbPaths)
            }
        }
    }
}
