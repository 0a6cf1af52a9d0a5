package screen

/** What the office AI reader learned about the screen when it opened: its mode, width in pixels and text direction. */
object ScreenInfo {
    @JvmField
    var screenMode = 0

    @JvmField
    var screenWidth = 0

    @JvmField
    var rtlLayout = false
}
