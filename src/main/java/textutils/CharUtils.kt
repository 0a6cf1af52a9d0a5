package textutils

/** Character classes for joining recognised words: scripts written without spaces between words. */
object CharUtils {
    /** A Chinese, Japanese or Korean character. */
    @JvmStatic
    fun isCjkChar(c: Char): Boolean = when (Character.UnicodeScript.of(c.code)) {
        Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA,
        Character.UnicodeScript.KATAKANA, Character.UnicodeScript.HANGUL -> true
        else -> false
    }
}
