package settings

import app.ads2.AppPrefs

/** Settings of the home-screen shortcuts. */
object ShortcutPreferences {
    /** The user asked not to be asked again before a shortcut is added. */
    val shortcutAddingDoNotAskAgain = BooleanPreference("shortcut_adding_do_not_ask_again")

    /** A stored on/off setting, off until set. */
    class BooleanPreference(private val key: String) {
        var value: Boolean
            get() = AppPrefs.prefs.getBoolean(key, false)
            set(value) = AppPrefs.prefs.edit().putBoolean(key, value).apply()
    }
}
