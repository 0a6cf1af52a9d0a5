package display

/** The screen width, in pixels, that the office document is laid out for. */
object ScreenConfig {
    @JvmField
    var screenWidth = 0
}
