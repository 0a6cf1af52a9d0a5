/*
 * Shares one page list across screens for the lifetime of the process.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.imageconfig.ImageItem

object ScanImageHolder {

    val currentImages = MutableLiveData<ArrayList<ImageItem>>()

    val imagesLive: LiveData<ArrayList<ImageItem>>
        get() = currentImages

    /**
     * Clears and refills the existing list instead of replacing it, so anything already holding
     * that list also sees the new pages.
     */
    fun setImages(images: ArrayList<ImageItem>) {
        val current = this.currentImages.value ?: arrayListOf()
        current.clear()
        images.forEach { current.add(it) }
        this.currentImages.value = current
    }

}
