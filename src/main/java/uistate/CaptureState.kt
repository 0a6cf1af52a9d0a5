package uistate

/**
 * The switches of the signature camera (ImageEnhanceViewModel): flash, front lens, the settings
 * overlay, grid and level; grid and level are kept in AppSettings.
 */
data class CaptureState(
    val flashOn: Boolean = false,
    val frontLens: Boolean = false,
    val overlayShown: Boolean = false,
    val gridOn: Boolean = false,
    val levelOn: Boolean = false,
)
