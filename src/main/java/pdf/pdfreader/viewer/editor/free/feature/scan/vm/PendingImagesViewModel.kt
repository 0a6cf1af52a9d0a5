/*
 * Holds a page list, a LiveData for it and a current index, with no logic of its own; callers fill
 * images and post to imagesLive themselves.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.imageconfig.ImageItem

class PendingImagesViewModel : ViewModel() {
    @JvmField val images = arrayListOf<ImageItem>()
    val imagesLive = MutableLiveData<List<ImageItem>>(emptyList())
    val imagesLiveData: LiveData<List<ImageItem>> get() = imagesLive
    @JvmField var currentIndex: Int = 0
}
