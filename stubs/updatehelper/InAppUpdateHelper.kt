package updatehelper

/**
 * Stand-in for the in-app update SDK's entry point (Google Play's update service, which can't be
 * had here); the splash only fetches it. The update checks go through app.callback.InAppUpdateManager.
 */
object InAppUpdateHelper {
    @JvmStatic
    fun getInstance(): InAppUpdateHelper = this
}
