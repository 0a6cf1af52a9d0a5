package analytics

import android.content.SharedPreferences

/** Writes a value under a hidden key (i_2.k) and saves it. */
object EditorHelper {
    @JvmStatic
    fun putLong(key: String, salt: String, editor: SharedPreferences.Editor, value: Long) {
        editor.putLong(kotlin.collections.i_2.k(key, salt), value).apply()
    }

    @JvmStatic
    fun putBooleanPref(
        k1: String,
        k2: String,
        editor: SharedPreferences.Editor,
        b: Boolean
    ) {
        // apply() updates memory at once and writes to disk in the background, with no result
        // reported.
        editor.putBoolean(kotlin.collections.i_2.k(k1, k2), b).apply()
    }
}
