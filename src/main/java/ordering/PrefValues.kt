package ordering

import app.core.PrefDelegate
import prefs.ContentBuilder

/** An Int setting of this group, kept under [name] (the property's own name when it is empty). */
fun ContentBuilder.newIntValue(default: Int, name: String?): PrefDelegate<Int> = PrefDelegate(build(), default, name)

/** A Boolean setting of this group, kept under [name] (the property's own name when it is empty). */
fun ContentBuilder.newBoolValue(default: Boolean, name: String?): PrefDelegate<Boolean> = PrefDelegate(build(), default, name)

/** A String setting of this group, kept under [name] (the property's own name when it is empty). */
fun ContentBuilder.newStringValue(default: String, name: String?): PrefDelegate<String> = PrefDelegate(build(), default, name)
