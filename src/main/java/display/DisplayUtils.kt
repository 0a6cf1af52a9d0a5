package display

import android.app.Activity
import android.view.Surface

/** Display measures. */
object DisplayUtils {
    /** The screen's turn from its natural position in degrees (0, 90, 180, 270). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getDisplayRotation(activity: Activity): Int = when (activity.windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }
}
