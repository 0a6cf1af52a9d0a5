package tools

import android.content.Context

/** The screen's size in pixels, read once from the display metrics. */
object ScreenSize {
    var width = 0
    var height = 0

    fun ensureInit(context: Context) {
        if (width > 0 && height > 0) return
        val metrics = context.resources.displayMetrics
        width = metrics.widthPixels
        height = metrics.heightPixels
    }
}
