package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.view.View
import analytics.AiFilterEvents
import filters.AiFilter
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.AiFilterManager
import app.analytics.EventLogger

class AiFilterClickListener(
    val activity: ImageAdjustActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity) {
            when (mode) {
                0 -> {
                    hasUnsavedChanges = true
                    dismissTip()
                    val from = pageFrom
                    val reportedEvents = AiFilterEvents.reportedEvents
                    // Report the cancel click only once per session
                    if (!reportedEvents.contains(i_2.k("", ""))) {
                        reportedEvents.add(i_2.k("", ""))
                        EventLogger.logEvent(
                            AiFilterEvents.getContext(),
                            i_2.k("", ""),
                            i_2.k("", ""),
                            from,
                            false
                        )
                    }
                    hideHintView()
                    resetCropState(true)
                    if (filterBinding != null) {
                        imageViewModel.switchToFilterMode()
                    } else {
                        runCatching { binding.aiFilterStub.inflate() }
                    }
                    imageViewModel.updateState()
                }

                else -> {
                    dismissTip()
                    EventLogger.logAction(
                        AiFilterEvents.getContext(),
                        i_2.k("", ""),
                        i_2.k("", "")
                    )

                    dismissPopup()
                    val model = imageViewModel
                    val pendingApplied = model.autoEnhance
                    if (pendingApplied != null) {
                        model.filterApplied = pendingApplied
                    }
                    model.autoEnhance = null
                    imageViewModel.updateFilterChanges()
                    imageViewModel.switchToPreviewMode(false)

                    val list = imageViewModel.images

                    if (list.isNotEmpty()) {
                        list.forEach {
                            if ((it.filterConfig.aiFilter is AiFilter).not()) {
                                AiFilterManager.cancelFilter(it.aiFilterKey)
                            }
                        }

                    }

                }
            }
        }
    }
}
