package uistate

/** The switches of the signature camera (ImageEnhanceViewModel); sharpen and contrast are kept in AppSettings. */
data class CaptureState(
    val enabled: Boolean = false,
    val denoise: Boolean = false,
    val invert: Boolean = false,
    val sharpen: Boolean = false,
    val contrast: Boolean = false,
)
