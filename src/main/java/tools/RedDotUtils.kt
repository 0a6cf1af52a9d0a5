package tools

import android.content.Context

/** A red dot on a new entry shows until [markSeen]; it is new only for the app version that brought it. */
object RedDotUtils {
    private const val PREFS = "red_dot"

    fun shouldShow(context: Context, sinceVersion: Int, key: String): Boolean {
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode }.getOrDefault(0L)
        return version >= sinceVersion && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)
    }

    fun markSeen(context: Context, key: String) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
}
