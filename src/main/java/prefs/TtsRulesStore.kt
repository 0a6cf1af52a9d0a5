package prefs

import android.content.Context
import android.content.SharedPreferences
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The voice rules fetched for each language, kept between runs. */
object TtsRulesStore {
    const val rulesSeparator = "\n"

    val preferences: SharedPreferences
        get() = ReaderPdfApplication.appContext().getSharedPreferences("tts_rules", Context.MODE_PRIVATE)
}
