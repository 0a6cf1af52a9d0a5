package preferencedelegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import preferencemodel.PreferenceModel

/** A stored setting of a [PreferenceModel]; an empty key stores it under the property's name. */
class PreferenceDelegate<T>(
    private val default: T,
    private val key: String,
    private val read: (android.content.SharedPreferences, String, T) -> T,
    private val write: (android.content.SharedPreferences.Editor, String, T) -> Unit,
) : ReadWriteProperty<PreferenceModel, T> {
    private fun keyOf(property: KProperty<*>) = key.ifEmpty { property.name }

    override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): T =
        read(thisRef.preferences, keyOf(property), default)

    override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: T) {
        val editor = thisRef.preferences.edit()
        write(editor, keyOf(property), value)
        editor.apply()
    }
}

fun booleanPref(default: Boolean = false, key: String = "") =
    PreferenceDelegate(default, key, { p, k, d -> p.getBoolean(k, d) }, { e, k, v -> e.putBoolean(k, v) })

fun intPref(default: Int = 0, key: String = "") =
    PreferenceDelegate(default, key, { p, k, d -> p.getInt(k, d) }, { e, k, v -> e.putInt(k, v) })

fun longPref(default: Long = 0L, key: String = "") =
    PreferenceDelegate(default, key, { p, k, d -> p.getLong(k, d) }, { e, k, v -> e.putLong(k, v) })

fun stringPref(default: String = "", key: String = "") =
    PreferenceDelegate(default, key, { p, k, d -> p.getString(k, d) ?: d }, { e, k, v -> e.putString(k, v) })
