/*
 * Switches the adjust screen's layout whenever the view model's page mode emits. The layouts are
 * filter, crop and preview, and each one toggles the bottom bar, page indicator, filter panel and
 * crop hint. Filter and crop act only when their bindings (filterBinding, hintLayout) are
 * non-null. Otherwise those branches change nothing. Each branch sets savedPosition from a
 * dimension while it is still zero, so it is filled whichever mode comes first.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import analytics.AiFilterEvents
import android.view.View
import app.analytics.EventLogger
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode

internal suspend fun ImageAdjustActivity.collectPageMode() {
    imageViewModel.mode.collect { state ->
        when (state.pageMode) {
            ImageAdjustPageMode.FILTER -> {
                filterBinding?.let { filter ->
                    EventLogger.log(
                        AiFilterEvents.getContext(),
                        kotlin.collections.i_2.k("PmkBdD1y", "hOSA8AYO"),
                        kotlin.collections.i_2.k("MmlcdDByM3MJb3c=", "PToJBpJo")
                    )
                    binding.pageIndicator.visibility = View.GONE
                    if (savedPosition == 0) {
                        savedPosition = resources.getDimensionPixelSize(R.dimen._36sdp)
                    }
                    binding.bottomBar.visibility = View.GONE
                    ImageAdjustActivity.setVisible(filter.filterPanel, true)
                    // Shown only with more than one image: 3 images show the group, 1 hides it.
                    filter.applyAllGroup.visibility = if (imageViewModel.images.size > 1) View.VISIBLE else View.GONE
                    // This reads back the visibility set just above, so the delayed tip removal
                    // and the second event run only with several images.
                    if (filter.applyAllGroup.visibility == View.VISIBLE) {
                        // Runs 500 ms later on the main handler: the screen's tip overlay goes
                        // (the step the other version of this runnable, app.progress's, holds
                        // for this screen; copied, that dispatcher stays out of the build).
                        mainHandler.postDelayed({ if (!isFinishing && !isDestroyed) hideTipOverlay() }, 500L)
                        EventLogger.log(
                            AiFilterEvents.getContext(),
                            kotlin.collections.i_2.k("MmlcdDBy", "KfFDWbsF"),
                            kotlin.collections.i_2.k("I2lVdFRyOWFHcAt5bXNeb3c=", "iwE91ffX")
                        )
                    }
                    // The apply button also acts as reset: once a filter is applied it shows the
                    // reset icon.
                    if (imageViewModel.filterApplied) {
                        filter.applyIcon.setImageResource(R.drawable.ic_reset)
                    } else {
                        filter.applyIcon.setImageResource(R.drawable.ic_apply_new)
                    }
                }
            }

            ImageAdjustPageMode.CROP -> {
                // Crop mode logs an export event with the file suffix, shows the hint view and
                // lets updateHint fill it.
                hintLayout?.let { crop ->
                    AiFilterEvents.logExport(getFileSuffix())
                    binding.bottomBar.visibility = View.GONE
                    binding.pageIndicator.visibility = View.GONE
                    if (savedPosition == 0) {
                        savedPosition = resources.getDimensionPixelSize(R.dimen._36sdp)
                    }
                    binding.bottomBar.visibility = View.GONE
                    crop.root.visibility = View.VISIBLE
                    updateHint(crop)
                }
            }

            ImageAdjustPageMode.PREVIEW -> {
                // A null list counts as 0, so the indicator stays hidden, as it does with 1 image.
                // Two or more images show it.
                if ((imageViewModel.imagesLiveData.value?.size ?: 0) > 1) {
                    binding.pageIndicator.visibility = View.VISIBLE
                } else {
                    binding.pageIndicator.visibility = View.GONE
                }
                if (savedPosition == 0) {
                    savedPosition = resources.getDimensionPixelSize(R.dimen._36sdp)
                }
                // On a fresh, non-restored start opened for conversion with a pending tip, the bar
                // stays hidden once. Clearing hasPendingTip lets the next preview emission show
                // it.
                if (openedForConvert && hasPendingTip && !wasRestored) {
                    hasPendingTip = false
                    binding.bottomBar.visibility = View.GONE
                } else {
                    ImageAdjustActivity.setVisible(binding.bottomBar, true)
                }
                ImageAdjustActivity.setVisible(filterBinding?.filterPanel, false)
                hintLayout?.root?.visibility = View.GONE
            }
        }
    }
}
