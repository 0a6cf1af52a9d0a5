package adjustment

import gpufilter.AdjustableFilter

/** One adjustment (contrast, brightness, sharpness ...) of a filter chain. */
open class Adjustment(vertexShader: String, fragmentShader: String) :
    AdjustableFilter(vertexShader, fragmentShader)
