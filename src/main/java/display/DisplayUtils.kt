package display

import android.app.Activity
import android.content.Context
import android.util.TypedValue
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

    /** The theme's action bar height in pixels (0 where the theme names none). */
    @JvmStatic
    fun getActionBarSize(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }
}
