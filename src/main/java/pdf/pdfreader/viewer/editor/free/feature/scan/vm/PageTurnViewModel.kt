/*
 * Reconciles each page's base config with its filter config. applyPageTurn drops caches that no
 * longer match. When crop points or rotation changed, it either gives the page a new image file to
 * save or deletes the old file, and the choice depends on whether mode equals the ordinal of
 * TurnPageMode.ConvertItemClick. copyMatrixState runs last for every page.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads2.AppUtils
import filters.AiFilter
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.TurnPageMode
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import java.io.File

class PageTurnViewModel : ViewModel() {

    @JvmField
    val pages = arrayListOf<ImageItem>()

    val pagesLive = MutableLiveData<List<ImageItem>>(emptyList())

    val pagesLiveData: LiveData<List<ImageItem>> get() = pagesLive

    /** The page shown (the pager's position). */
    @JvmField
    var turnMode: Int = 0

    fun applyPageTurn(mode: Int) {
        pages.forEach { image ->
            image.previewCache = null

            val currentConfig = image.baseConfig
            val filledConfig = image.filterConfig

            // List inequality is strict, so [1, 2] against [1.0f, 2.0f] counts as a change here,
            // while pointsEqual below treats those points as equal.
            val hasChanges =
                currentConfig.rotate != filledConfig.rotate ||
                        currentConfig.expectRotate != filledConfig.expectRotate ||
                        currentConfig.aiFilter != filledConfig.aiFilter ||
                        currentConfig.isUserManualCrop != filledConfig.isUserManualCrop ||
                        currentConfig.isApplyAutoCrop != filledConfig.isApplyAutoCrop ||
                        currentConfig.isGetAutoCropArea != filledConfig.isGetAutoCropArea ||
                        currentConfig.cropList != filledConfig.cropList

            if (hasChanges) {
                image.filterCache = null
                image.needsRefresh = true
            }

            if (!pointsEqual(currentConfig.cropList, filledConfig.cropList) ||
                currentConfig.rotate != filledConfig.rotate
            ) {
                image.processedCache = null

                if (mode == TurnPageMode.ConvertItemClick.ordinal) {
                    val dir = PdfFileHelper.getAppDataPath()
                    var name = image.generateName()
                    // If generateName returns the current name, the prefix keeps the new path
                    // apart from the old file: abc becomes itemClick_abc, saved as
                    // itemClick_abc.jpg in the app data folder.
                    if (name == image.imageName) name = "itemClick_${name}"
                    image.imageName = name
                    image.imagePath = "$dir${File.separator}$name.jpg"
                    image.needsSave = true
                } else {
                    val file = File(image.imagePath)
                    if (file.exists()) file.delete()
                }

                // Rotated or recropped AI-filtered pages are marked to skip the auto filter, which
                // ImageAdjustViewModel's hasUnfilteredImages and applyAutoFilter both check.
                if (currentConfig.aiFilter is AiFilter) {
                    image.skipAutoFilter = true
                }
            }

            AppUtils.copyMatrixState(currentConfig, filledConfig)
        }
    }

    companion object {
        /** The same crop corners: as many values, each equal as a float. */
        @JvmStatic
        fun pointsEqual(a: List<Number>, b: List<Number>): Boolean =
            a.size == b.size && a.withIndex().all { (i, v) -> v.toFloat() == b[i].toFloat() }
    }
}
