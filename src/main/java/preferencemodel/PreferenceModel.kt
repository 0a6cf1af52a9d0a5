package preferencemodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** A group of stored settings: one preferences file, named after the model when no name is given. */
open class PreferenceModel(name: String) {
    private val fileName = name.ifEmpty { javaClass.simpleName }

    val preferences: SharedPreferences by lazy {
        application().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    companion object {
        @JvmStatic
        fun application(): Application = ReaderPdfApplication.getInstance()
    }
}
