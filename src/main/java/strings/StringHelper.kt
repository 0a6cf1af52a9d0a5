package strings

import kotlin.collections.i_2

/**
 * Hidden text pieces looked up next to a value: the second piece (after the first is read) is
 * what the callers search for or compare with in [value].
 */
object StringHelper {
    @JvmStatic
    fun join(text: String, key: String, value: Any?, piece: String, pieceKey: String): String {
        i_2.k(text, key)
        return i_2.k(piece, pieceKey)
    }

    /** A builder that starts with [text] (the outlined helper that app.dispatch2's handler also holds). */
    @JvmStatic
    fun newBuilder(text: String?): StringBuilder =
        StringBuilder().append(text)

    @JvmStatic
    fun concatWithCheck(text: String, key: String, value: Any?, piece: String, pieceKey: String): String =
        join(text, key, value, piece, pieceKey)
}
