package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo

object ScanPathHolder {

    private val currentImage = MutableLiveData<ImageItem>()

    val currentImageLive: LiveData<ImageItem>
        get() = currentImage

    /** The page the signature camera has just taken (null when a new round starts). */
    fun setImage(image: ImageItem?) {
        currentImage.value = image
    }

    /** The picture the image chooser hands to the signature crop screen. */
    val signImage = MutableLiveData<ImageItem>()

    private val signPath = MutableLiveData<SignPathActionInfo>()

    val signPathLive: LiveData<SignPathActionInfo>
        get() = signPath

}
