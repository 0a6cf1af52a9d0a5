package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import filterfactory.FilterItemFactory
import filter.FilterNameResolver
import filters.AiFilter
import filters.AutoFilter
import java.io.File
import pdf.pdfreader.viewer.editor.free.data.PanelRefreshTask
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import app.prefs.AppSettings

internal class ImageAdjustRunnable(
    private val activity: ImageAdjustActivity,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.finishWithResult()
            1 -> activity.showIntroIfReady()
            else -> {
                val items = activity.adjustAdapter.listDiffer.currentList
                if (items.isNotEmpty()) {
                    val snapshot = items.toList()
                    val targetName = FilterNameResolver.resolve(AppSettings.pdf2Image)
                    val target = FilterItemFactory.create(activity, targetName)
                    for (item in snapshot) {
                        item.autoCropDone = false
                        item.cropRegion = null
                        val current = activity.getCurrentLayer(item).filter
                        // Items whose source file is gone get their cached outputs and filters reset
                        if (current is AiFilter
                            && item.type != ImageAdjustType.TOOLS
                            && !File(item.path).exists()
                        ) {
                            item.previewPath = null
                            item.aiThumbPath = null
                            item.aiResultPath = null
                            if (target is AiFilter) {
                                item.config.aiFilter = AutoFilter(activity)
                                item.previewConfig.aiFilter = AutoFilter(activity)
                            } else {
                                item.config.aiFilter = target.createFilter()
                                item.previewConfig.aiFilter = target.createFilter()
                            }
                        }
                    }
                    activity.mainHandler.post(PanelRefreshTask(activity, 10))
                }
            }
        }
    }
}
