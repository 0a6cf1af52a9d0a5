package cache

/** Whether an office document is being drawn into an export right now; one flag for the app. */
class RenderStateHolder {
    @Volatile
    var isRendering = false

    companion object {
        @JvmStatic
        val shared = RenderStateHolder()
    }
}
