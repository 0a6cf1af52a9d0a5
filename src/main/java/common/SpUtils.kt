package common

import android.content.Context
import app.ads2.PrefsHelper2

/** Reads numbers from the app's settings file. */
object SpUtils {
    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int =
        PrefsHelper2.getInstance(context).prefs.getInt(key, defaultValue)
}
