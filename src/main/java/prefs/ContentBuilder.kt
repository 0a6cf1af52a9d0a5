package prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** A group of settings kept in one preferences file of the given name; its values are delegates. */
open class ContentBuilder(val name: String) {
    fun build(): SharedPreferences =
        ReaderPdfApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** An int setting kept in this group's file, for a holder outside the group. */
    fun intPref(default: Int = 0, key: String = ""): ReadWriteProperty<Any?, Int> =
        object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
                build().getInt(key.ifEmpty { property.name }, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                build().edit().putInt(key.ifEmpty { property.name }, value).apply()
            }
        }

    /** A string setting kept in this group's file, for a holder outside the group. */
    fun stringPref(default: String = "", key: String = ""): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): String =
                build().getString(key.ifEmpty { property.name }, default) ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
                build().edit().putString(key.ifEmpty { property.name }, value).apply()
            }
        }

    companion object {
        /** The program's context, which the settings groups read through. */
        @JvmStatic
        fun appContext(): Context = ReaderPdfApplication.getAppContext()
    }
}
