package screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

/** Screen measures and modes. */
object ScreenUtils {
    /** Whether the screen that set it shows in dark mode. */
    @JvmField
    var receiver = false

    /** The height of the status bar in pixels (0 where the system names none). */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    @JvmStatic
    fun isMultiWindow(activity: Activity): Boolean = activity.isInMultiWindowMode

    /** Brings the activity's display metrics in line with its current configuration. */
    @JvmStatic
    fun refreshDensity(activity: Activity, force: Boolean) {
        val resources = activity.resources
        val configuration = resources.configuration
        if (force || resources.displayMetrics.densityDpi != configuration.densityDpi) {
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
