/*
 * Holds the app-wide theme choice in nightMode, saves a new choice to shared preferences and
 * supplies its display name. setNightMode records and persists the value and sets the activity's
 * transition and window background, while getModeName reads the current value on each call.
 */
package pdf.pdfreader.viewer.editor.free.utils

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import util.PrefsUtil

object NightModeUtils {
    private val context by lazy {
        ReaderPdfApplication.getAppContext()
    }

    // 0 follows the system, 1 is dark, 2 is light
    var nightMode = 0

    /**
     * The caller must pass a non-null context, since each branch uses !!; any value other than 1
     * or 2 gets the system default name.
     */
    fun getModeName(context: Context?): String {
        return when (nightMode) {
            1 -> context!!.getString(R.string.mode_dark)
            2 -> context!!.getString(R.string.mode_light)
            else -> context!!.getString(R.string.system_default)
        }
    }

    /**
     * @param from the change is reported to analytics only when this is 2
     */
    fun setNightMode(activity: Activity?, mode: Int, from: Int) {
        if (mode != 0 && mode != 1 && mode != 2) {
            return
        }
        // Repeating the current mode, e.g. 1 when nightMode is already 1, returns before the
        // animation, the preference write and the analytics event.
        if (nightMode == mode) {
            return
        }
        activity?.let {
            it.overridePendingTransition(R.anim.theme_anim_in, R.anim.theme_anim_out)
            it.window?.let { window ->
                window.setWindowAnimations(R.style.ThemeWindowAnimation)
                window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it, R.color.color_141515)))
            }
        }
        nightMode = mode
        // Uses the application context held above, so the choice is saved even when activity is
        // null.
        PrefsUtil.getPrefs(context)
            .edit()
            .putInt("key_night_mode", mode)
            .apply()

        if (from == 2) {
            AnalyticsLogger.logEvent(
                ReaderPdfApplication.getAppContext(), "setting_theme_change",
                when (nightMode) {
                    1 -> "dark"
                    2 -> "light"
                    else -> "default"
                }
            )
        }
    }
}
