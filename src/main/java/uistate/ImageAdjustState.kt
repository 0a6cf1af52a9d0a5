package uistate

import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode

/** The page mode of the adjust screens (preview, crop, filter), as their view models hold it. */
data class ImageAdjustState(val mode: ImageAdjustPageMode) {
    val pageMode: ImageAdjustPageMode get() = mode

    fun currentMode(): ImageAdjustPageMode = mode

    fun withMode(mode: ImageAdjustPageMode): ImageAdjustState = copy(mode = mode)
}
