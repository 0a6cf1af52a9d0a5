package prefs

import android.content.Context
import android.text.format.DateUtils

/** Counts and dates of the reading screen, kept across starts. */
object ReaderPrefs {
    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences("reader_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getOpenCount(context: Context): Int = prefs(context).getInt("open_count", 0)

    @JvmStatic
    fun setOpenCount(context: Context, count: Int) {
        val editor = prefs(context).edit().putInt("open_count", count)
        // The first open is remembered as the start of the program's use.
        if (!prefs(context).contains("first_open_time")) editor.putLong("first_open_time", System.currentTimeMillis())
        editor.apply()
    }

    @JvmStatic
    fun getSaveCount(context: Context): Int = prefs(context).getInt("save_count", 0)

    @JvmStatic
    fun setSaveCount(context: Context, count: Int) {
        prefs(context).edit().putInt("save_count", count).apply()
    }

    /** When a document was first opened, or 0 before that. */
    @JvmStatic
    fun getFirstOpenTime(context: Context): Long = prefs(context).getLong("first_open_time", 0L)

    /** Whether a full-screen ad was shown today. */
    @JvmStatic
    fun isAdShownToday(context: Context): Boolean = DateUtils.isToday(prefs(context).getLong("ad_shown_time", 0L))
}
