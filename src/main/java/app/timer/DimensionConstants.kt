package app.timer

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat

/** Lays screens and full-screen dialogs out under a transparent status bar. */
object DimensionConstants {
    /** The status bar height that [update] last measured, in pixels. */
    @JvmField
    var value = 0

    /** Lays [activity] out under a transparent status bar and notes the bar's height. */
    @JvmStatic
    fun update(activity: Activity) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) value = activity.resources.getDimensionPixelSize(id)
        activity.window?.let { underStatusBar(it) }
    }

    @JvmStatic
    fun apply(activity: Activity) = update(activity)

    @JvmStatic
    fun applyStyle(activity: Activity) = update(activity)

    /** Makes a dialog's [window] fill the screen, under a transparent status bar. */
    @JvmStatic
    fun applyFullScreen(window: Window?) {
        if (window == null) return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        underStatusBar(window)
    }

    private fun underStatusBar(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
