package prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** An int setting of a [ContentBuilder] group, stored under [key] or, when empty, the property's name. */
fun intPreference(default: Int = 0, key: String = ""): ReadWriteProperty<ContentBuilder, Int> =
    object : ReadWriteProperty<ContentBuilder, Int> {
        override fun getValue(thisRef: ContentBuilder, property: KProperty<*>): Int =
            thisRef.build().getInt(key.ifEmpty { property.name }, default)

        override fun setValue(thisRef: ContentBuilder, property: KProperty<*>, value: Int) {
            thisRef.build().edit().putInt(key.ifEmpty { property.name }, value).apply()
        }
    }
