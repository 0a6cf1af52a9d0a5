package colorfilter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter

/** Turns the picture black and white (grey levels). */
class BlackWhiteGpuFilter : GPUImageGrayscaleFilter()
