package app.pdfreader.bridge

import kotlin.collections.i_2

/** Path texts put together from a builder, a hidden piece and a value. */
object PathStrings {
    /** The builder's text, then the hidden piece, then [value]. */
    @JvmStatic
    fun join(text: String, key: String, value: Any?, builder: StringBuilder): String =
        builder.append(i_2.k(text, key)).append(value).toString()

    /** The separator (the second hidden piece) used to split [path]. */
    @JvmStatic
    fun separatorOf(text: String, key: String, path: Any?, separator: String, separatorKey: String): String {
        i_2.k(text, key)
        return i_2.k(separator, separatorKey)
    }
}
