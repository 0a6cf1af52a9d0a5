package screen

import android.content.Context

/** Sizes taken from the screen. */
object ScreenSizeUtil {
    /** The longer side of the screen in pixels: the size a page picture is loaded at. */
    fun maxBitmapSize(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return maxOf(metrics.widthPixels, metrics.heightPixels)
    }
}
