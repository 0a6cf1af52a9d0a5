package adjustment

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Contrast from 0 to 4; 1 leaves the image as it is. */
class ContrastAdjustment : Adjustment(
    GPUImageFilter.NO_FILTER_VERTEX_SHADER,
    GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER
) {
    var contrast = 1.0f
    var contrastLocation = 0

    override fun onInit() {
        super.onInit()
        contrastLocation = GLES20.glGetUniformLocation(program, "contrast")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(contrast, contrastLocation)
    }
}
