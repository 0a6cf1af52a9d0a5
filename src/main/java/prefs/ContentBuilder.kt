package prefs

import android.content.Context
import android.content.SharedPreferences
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** A group of settings kept in one preferences file of the given name; its values are delegates. */
open class ContentBuilder(val name: String) {
    fun build(): SharedPreferences =
        ReaderPdfApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        /** The program's context, which the settings groups read through. */
        @JvmStatic
        fun appContext(): Context = ReaderPdfApplication.getAppContext()
    }
}
