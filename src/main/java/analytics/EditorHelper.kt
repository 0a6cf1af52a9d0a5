package analytics

import android.content.SharedPreferences

/** Writes a value under a hidden key (i_2.k) and saves it. */
object EditorHelper {
    @JvmStatic
    fun putLong(key: String, salt: String, editor: SharedPreferences.Editor, value: Long) {
        editor.putLong(kotlin.collections.i_2.k(key, salt), value).apply()
    }
}
