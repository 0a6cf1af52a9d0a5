package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.imageconfig.ImageItem

object ScanImageHolder {

    private val images = MutableLiveData<ArrayList<ImageItem>>()

    val imagesLive: LiveData<ArrayList<ImageItem>>
        get() = images

    fun setImages(images: ArrayList<ImageItem>) {
        val current = this.images.value ?: arrayListOf()
        current.clear()
        images.forEach { current.add(it) }
        this.images.value = current
    }

}
