package ads

/**
 * Stand-in for the splash ad SDK's preparation hook (an ad service, not rebuilt here): there is
 * no ad SDK, so preparing does nothing.
 */
object SplashAdHelper2 {
    @JvmStatic
    fun prepare() {}
}
