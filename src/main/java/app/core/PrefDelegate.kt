package app.core

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in preferences, of the type of its default (Long, Int, Float, Boolean or
 * String). It is stored under key, or under the property's name when key is empty (the program's
 * keys are hidden strings that stay "").
 */
class PrefDelegate<T>(private val prefs: SharedPreferences, private val default: T, private val key: String?) :
    ReadWriteProperty<Any?, T> {

    private fun keyOf(property: KProperty<*>): String = if (key.isNullOrEmpty()) property.name else key

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val name = keyOf(property)
        return when (default) {
            is Long -> prefs.getLong(name, default)
            is Int -> prefs.getInt(name, default)
            is Float -> prefs.getFloat(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is String -> prefs.getString(name, default)
            else -> throw IllegalArgumentException("no preference of this type: $name")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = keyOf(property)
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(name, value)
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is String -> editor.putString(name, value)
            else -> throw IllegalArgumentException("no preference of this type: $name")
        }
        editor.apply()
    }
}
