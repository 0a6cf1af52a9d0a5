package app.util

/** Joins texts and values into one string, as string templates do (a null gives "null"). */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    /** Appends the parts to [builder] and gives the whole text. */
    @JvmStatic
    fun join(builder: StringBuilder, vararg parts: Any?): String {
        for (part in parts) builder.append(part)
        return builder.toString()
    }
}
