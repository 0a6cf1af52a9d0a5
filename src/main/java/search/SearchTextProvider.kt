package search

import android.content.Context
import app.ads2.PrefsHelper

/**
 * The search screen's recent queries, kept between visits as one string (the queries joined by
 * the screen's separator): the screen writes it when it closes and reads it when it opens.
 */
object SearchTextProvider {
    private const val KEY_HISTORY = "search_pdf_history"

    @JvmStatic
    fun getText(context: Context): String? = PrefsHelper.getPrefs(context).getString(KEY_HISTORY, null)

    @JvmStatic
    fun saveText(context: Context, text: String) {
        PrefsHelper.getPrefs(context).edit().putString(KEY_HISTORY, text).apply()
    }
}
