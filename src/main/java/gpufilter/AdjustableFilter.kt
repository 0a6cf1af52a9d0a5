package gpufilter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** A GPUImage pass of a filter chain, whose uniforms the chain sets by value and location. */
open class AdjustableFilter(vertexShader: String, fragmentShader: String) :
    GPUImageFilter(vertexShader, fragmentShader) {

    fun setFloat(value: Float, location: Int) = setFloat(location, value)

    fun setUniform(value: Float, location: Int) = setFloat(location, value)
}
