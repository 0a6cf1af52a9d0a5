package tools

import android.app.Activity
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper

/** The status bar of a screen put back after an overlay covered it (the shared-file parsing tips). */
object StatusBarUtils {

    /** Paints the status bar [color], with dark icons when [lightBar] is asked for outside dark mode ([isDark]). */
    @JvmStatic
    fun setStatusBar(activity: Activity, isDark: Boolean, lightBar: Boolean, color: Int) {
        val window = activity.window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        SystemBarsHelper.setLightStatusBars(window, lightBar && !isDark)
    }
}
