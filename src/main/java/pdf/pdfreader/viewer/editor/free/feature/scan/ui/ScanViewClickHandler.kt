/*
 * Handles view clicks for four screens, chosen by the id passed at construction. Every id first
 * casts its argument to View, and each branch casts the stored activity to the type it expects, so
 * a mismatched id and activity throws ClassCastException. Id 0 extracts a signature from the
 * current image in the background. Id 1 cancels an active auto capture or opens the picker. Id 2
 * switches the ID card convert screen into filter mode and builds its filter strip once. Any other
 * id forwards to the scan settings action.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.analytics.EventLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import filters.GpuFilter
import filternames.FilterNameResolver
import filters.FilterItemFactory
import app.imageconfig.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.IDCardScanConvertFiltersAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanPathHolder
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import scoped.provider.ComponentHolder

class ScanViewClickHandler(private val activity: BasePdfActivity, private val id: Int)
: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val view = p1 as View
        return when (id) {
            0 -> {
                val eventName = A.c_2.e("", "", view, "", "")
                val eventValue = kotlin.collections.i_2.k("", "")
                val cropActivity = activity as ExtractSignCropActivity
                EventLogger.log(cropActivity, eventName, eventValue)
                // Nothing happens when there is no current image or when its path is null or
                // empty.
                val bitmapItem = ScanPathHolder.currentImageLive.d() as ImageItem?
                if (bitmapItem != null) {
                    val imgPath = bitmapItem.path
                    if (!(imgPath == null || imgPath.length == 0)) {
                        // The work runs on Dispatchers.IO inside the activity's lifecycleScope,
                        // off the main thread, and is cancelled when that scope ends.
                        cropActivity.lifecycleScope.launch(Dispatchers.IO) {
                            cropActivity.extractSignFromImage(bitmapItem)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val cameraActivity = activity as CameraActivity
                // This repeats the camera back-action check: an active auto capture is cancelled
                // instead of opening the picker.
                if (cameraActivity.isProcessing && cameraActivity.getAutoCaptureHelper().isActive()) {
                    cameraActivity.getAutoCaptureHelper().cancel()
                } else {
                    cameraActivity.openPickerForMode()
                }
                Unit
            }

            2 -> {
                val eventName = A.c_2.e("", "", view, "", "")
                val eventValue = kotlin.collections.i_2.k("", "")
                with(activity as IDCardScanConvertActivity) {
                    EventLogger.log(this, eventName, eventValue)
                    val viewModel = getViewModel()
                    val images = viewModel.images
                    // Each image is switched to the FILTER adjust type and updated before the mode
                    // and image LiveData are published, so observers receive images that are
                    // already in filter state.
                    images.forEach {
                        it.adjustType = ImageAdjustType.FILTER
                        it.update()
                    }

                    val modeState = viewModel.modeState
                    modeState.value = modeState.value.withMode(ImageAdjustPageMode.FILTER)
                    viewModel.imagesLive.value = images
                    getBinding().filterPanel.setVisibility(View.VISIBLE)
                    getBinding().toolPanel.setVisibility(View.GONE)
                    val adapterFilter: IDCardScanConvertFiltersAdapter? = filtersAdapter
                    // The adapter is created once and cached in filtersAdapter. Later clicks only
                    // rebind the existing rows instead of rebuilding the eleven filters.
                    if (adapterFilter == null) {
                        val filterList = getBinding().filterList
                        val filters = ArrayList<GpuFilter>()

                        // The order of this list is the order shown in the strip, so
                        // selectedFilterPosition is an index into these eleven entries, from 0 for
                        // RAW to 10 for REVERSE_COLOR.
                        arrayListOf(
                            GroupAiFilterType.RAW,
                            GroupAiFilterType.SUPER_DOCS,
                            GroupAiFilterType.CUSTOM2,
                            GroupAiFilterType.SUPER_IMAGE,
                            GroupAiFilterType.SUPER_COLOR,
                            GroupAiFilterType.BLEND_ALPHA,
                            GroupAiFilterType.CONTRAST,
                            GroupAiFilterType.CUSTOM_BW1,
                            GroupAiFilterType.CUSTOM_BW2,
                            GroupAiFilterType.GRAYSCALE,
                            GroupAiFilterType.REVERSE_COLOR
                        ).forEach {
                            val gpu = FilterItemFactory.create(
                                filterList.context,
                                it
                            )
                            // The title comes from the resolver and replaces any title the factory
                            // set.
                            gpu.title = FilterNameResolver.resolve(
                                filterList.context,
                                it
                            )
                            filters.add(gpu)
                        }
                        val filterAdapter = IDCardScanConvertFiltersAdapter(
                            lifecycleScope,
                            filters,
                            previewImage,
                            ComponentHolder(this)
                        )
                        filtersAdapter = filterAdapter
                        // The saved selection is applied before the adapter is attached, so the
                        // first bind already marks the chosen filter.
                        filterAdapter.selectedPosition = selectedFilterPosition
                        filterList.setAdapter(filterAdapter)
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the
                        // layout unreversed, which gives a left-to-right strip.
                        filterList.setLayoutManager(
                            LinearLayoutManager(
                                filterList.context,
                                0,
                                false
                            )
                        )
                        refreshFilterSelection()
                    } else {
                        // Every row from 0 to items.size - 1 is rebound, so the strip redraws
                        // after the images were switched to filter mode.
                        adapterFilter.notifyItemRangeChanged(
                            0,
                            adapterFilter.items.size
                        )
                    }
                }
                Unit
            }

            else -> {
                (activity as ScanSettingActivity).onActionClick()
                Unit
            }
        }
    }
}
