package theme

import androidx.appcompat.app.AppCompatDelegate

/** Switches the whole app to night mode, day mode, or the system's choice. */
object NightModeSwitcher {
    @JvmStatic
    fun setNightMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
