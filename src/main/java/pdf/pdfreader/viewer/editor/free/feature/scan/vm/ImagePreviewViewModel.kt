/*
 * Keeps a page list and the page mode for a preview screen. images is the backing list and
 * imagesLive publishes it. modeState is exposed both as a mutable flow and as the read-only mode.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageconfig.ImageItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import uistate.ImageAdjustState

class ImagePreviewViewModel : ViewModel() {
    val modeState = MutableStateFlow(
        ImageAdjustState(ImageAdjustPageMode.PREVIEW)
    )
    val mode: StateFlow<ImageAdjustState> get() = modeState

    @JvmField
    val images = arrayListOf<ImageItem>()
    @JvmField
    val imagesLive = MutableLiveData<List<ImageItem>>(emptyList())
    val imagesLiveData: LiveData<List<ImageItem>> get() = imagesLive

    /**
     * Every page is set to the preview adjust type before the mode changes, then the same list
     * object is posted, so observers receive items that are already updated.
     */
    fun switchToPreview() {
        images.forEach { it.adjustType = ImageAdjustType.PREVIEW }
        modeState.value = modeState.value.copy(mode = ImageAdjustPageMode.PREVIEW)
        imagesLive.value = images
    }

    fun getPageMode(): ImageAdjustPageMode = modeState.value.mode
}
