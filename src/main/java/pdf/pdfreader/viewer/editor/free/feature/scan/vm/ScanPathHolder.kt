package pdf.pdfreader.viewer.editor.free.feature.scan.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.imageconfig.ImageItem
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo

object ScanPathHolder {

    private val currentImage = MutableLiveData<ImageItem>()

    val currentImageLive: LiveData<ImageItem>
        get() = currentImage

    private val signPath = MutableLiveData<SignPathActionInfo>()

    val signPathLive: LiveData<SignPathActionInfo>
        get() = signPath

}
