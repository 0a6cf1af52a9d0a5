package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.content.Intent
import android.view.View
import analytics.AiFilterEvents
import state.AppStateHolder
import filters.AiFilter
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustAdapter
import pdf.pdfreader.viewer.editor.free.feature.scan.vm.ScanImageHolder
import pdf.pdfreader.viewer.editor.free.scan.group.enumerate.GroupAiFilterType
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import app.analytics.EventLogger
import java.util.concurrent.CancellationException

class CropLaunchClickListener(
    val activity: ImageAdjustActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (mode) {

                0 -> {
                    hasUnsavedChanges = true
                    dismissTip()

                    val from = pageFrom
                    val reportedEvents = AiFilterEvents.reportedEvents
                    // Report the crop click only once per session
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

                    ScanImageHolder.currentImages.value = null
                    val model = imageViewModel
                    val preservedList = model.images
                    for (item in preservedList) {
                        item.adjustResult = null
                        if (item.filterConfig.aiFilter is AiFilter) {
                            item.processedCache = null
                        }
                        item.refresh()
                    }
                    model.imagesLiveData.value = preservedList
                    val capturedImages = AppStateHolder.capturedImages.value
                    if (capturedImages != null) {
                        ScanImageHolder.setImages(capturedImages)
                    }
                    val isInitialPreview =
                        intent?.getBooleanExtra(i_2.k("", ""), false) ?: false

                    ImageAdjustAdapter.sProcessing.set(true)
                    stopAllProcessing()

                    val images = imageViewModel.images
                    if (images.isNotEmpty()) {
                        val cause = CancellationException(i_2.k("", ""))
                        for (item in images) {
                            if (item.filterConfig.aiFilter is AiFilter) {
                                item.processError = cause
                            }
                        }
                    }

                    filtersAdapter?.notifyDataSetChanged()

                    refreshAdjustAdapter()

                    val fromValue = intent?.getStringExtra(i_2.k("", "")) ?: ""
                    val currentItem = binding.viewPager.currentItem
                    val modeValue = scanMode
                    val cropValue = getFileSuffix()
                    val openTypeValue = openType
                    val cropIntent = Intent(this, ImageCropByAdjustActivity::class.java)
                    cropIntent.putExtra(i_2.k("", ""), fromValue)
                    cropIntent.putExtra(i_2.k("", ""), currentItem)
                    cropIntent.putExtra(i_2.k("", ""), modeValue)
                    cropIntent.putExtra(i_2.k("", ""), isInitialPreview)
                    cropIntent.putExtra(i_2.k("", ""), true)
                    cropIntent.putExtra(i_2.k("", ""), cropValue)
                    cropIntent.putExtra(i_2.k("", ""), openTypeValue)
                    cropLauncher.launch(cropIntent)
                    AiFilterEvents.logExport(getFileSuffix())
                }

                else -> {
                    dismissTip()
                    val type =
                        imageViewModel.getCurrentImage()?.originConfig?.aiFilter?.getFilterType()
                            ?: GroupAiFilterType.RAW
                    val hasFilterApplied = imageViewModel.filterApplied
                    val typeLabel = AiFilterEvents.typeName(type)
                    val applied = if (hasFilterApplied) i_2.k("", "") else i_2.k("", "")

                    EventLogger.logEvent(
                        AiFilterEvents.getContext(),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        "${typeLabel}_$applied",
                        false
                    )

                    dismissPopup()
                    imageViewModel.let { vm ->
                        val needsWatch = vm.hasUnfilteredImages()

                        if (needsWatch) {
                            if (!BillingConfigImpl.isPremiumUser()) {
                                showSubscriptionDialog()
                            } else {
                                onSubscribed()
                            }
                        } else {
                            vm.autoEnhance = null
                            vm.updateFilterChanges()
                            vm.switchToPreviewMode(false)

                            mainHandler.post {
                                binding.viewPager.setCurrentItem(0, false)
                                imageViewModel.updateState()
                            }

                        }
                    }
                }

            }
        }
    }
}
