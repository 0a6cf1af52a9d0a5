package adjustment

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

/** Sharpness from -4 to 4; 0 leaves the image as it is. */
class SharpenAdjustment : Adjustment(
    GPUImageSharpenFilter.SHARPEN_VERTEX_SHADER,
    GPUImageSharpenFilter.SHARPEN_FRAGMENT_SHADER
) {
    var sharpness = 0f
    private var sharpnessLocation = 0
    private var widthFactorLocation = 0
    private var heightFactorLocation = 0

    override fun onInit() {
        super.onInit()
        sharpnessLocation = GLES20.glGetUniformLocation(program, "sharpness")
        widthFactorLocation = GLES20.glGetUniformLocation(program, "imageWidthFactor")
        heightFactorLocation = GLES20.glGetUniformLocation(program, "imageHeightFactor")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(sharpness, sharpnessLocation)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        setFloat(1.0f / width, widthFactorLocation)
        setFloat(1.0f / height, heightFactorLocation)
    }
}
