package colorfilter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** A single pass with the given shaders and no uniforms of its own. */
class ShaderFilter(vertexShader: String, fragmentShader: String) : GPUImageFilter(vertexShader, fragmentShader)
