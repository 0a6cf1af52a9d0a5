package logsdkinit

/** Stand-in for the outside logging SDK's preloader: there is nothing to preload here. */
object LogSdkPreloader {
    @JvmStatic
    fun prepare() {}
}
