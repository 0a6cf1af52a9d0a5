/*
 * Handles a tap on a filter thumbnail in the ID-card scan screen by applying that filter to every
 * scanned page. A tap is ignored while a conversion runs. In filter mode, a filter that is neither
 * raw nor AI opens the filter sheet instead. An AI filter is refused while offline unless the
 * image already has an AI result file on disk. Otherwise each page's cached results and pending
 * task are cleared and it gets a new filter, then the pages and thumbnails are redrawn.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust

import android.view.View
import net.ixrino.NetworkUtils
import filters.AiFilter
import filters.GpuFilter
import filters.RawFilter
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import app.ads2.ToastHelper
import java.io.File

class IdCardFilterClickListener(
    private val adapter: IDCardScanConvertFiltersAdapter,
    private val filter: GpuFilter,
    private val image: ImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.listener.target as IDCardScanConvertActivity
        // The check comes first, so a tap during conversion changes neither undo state nor any
        // page.
        if (activity.converting.get()) return
        if (activity.filterMode && filter !is RawFilter && filter !is AiFilter) {
            activity.filtersAdapter?.aiFilterEnabled = true
            activity.showFilterSheet()
            return
        }
        if (filter is AiFilter && !NetworkUtils.isNetworkAvailable(activity) &&
            image.aiResultPath.let { it == null || !File(it).exists() }
        ) {
            ToastHelper.showToast(
                activity,
                activity.getString(R.string.error_no_processed_image),
                true,
                null,
                -1,
                activity.getToastAnchor(),
                true
            )
            return
        }
        activity.updateUndoState(false)
        // Apply the chosen filter to every page and drop their previous results
        val records = activity.getScanViewModel().images
        for (record in records) {
            record.filterResult = null
            record.filterPreview = null
            record.processing = false
            record.processingTask = null
            // createFilter is called once for each record inside the loop, not once before it.
            val newFilter = filter.createFilter()
            record.adjust.aiFilter = newFilter
        }
        activity.updatePages(records, false)
        // Redraws every filter thumbnail, with the current thumbnail paths as the payload; the
        // cast expects thumbPaths to hold an ArrayList.
        activity.filtersAdapter?.notifyItemRangeChanged(0, activity.filtersAdapter!!.filters.size, activity.thumbPaths.value as java.util.ArrayList<*>)
    }
}
