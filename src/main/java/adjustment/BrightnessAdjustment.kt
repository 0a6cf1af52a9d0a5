package adjustment

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Brightness from -1 to 1; 0 leaves the image as it is. */
class BrightnessAdjustment : Adjustment(
    GPUImageFilter.NO_FILTER_VERTEX_SHADER,
    GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER
) {
    var brightness = 0f
    var brightnessLocation = 0

    override fun onInit() {
        super.onInit()
        brightnessLocation = GLES20.glGetUniformLocation(program, "brightness")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(brightness, brightnessLocation)
    }
}
