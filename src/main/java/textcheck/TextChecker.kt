package textcheck

/** Tells how a text is written. */
object TextChecker {
    /**
     * True when [text] is mostly in scripts written without spaces between words (Chinese,
     * Japanese, Thai, Lao, Khmer, Myanmar), where a text can be cut anywhere.
     */
    @JvmStatic
    fun check(text: String): Boolean {
        val letters = text.filter { Character.isLetter(it) }
        if (letters.isEmpty()) return false
        val unspaced = letters.count {
            when (Character.UnicodeScript.of(it.code)) {
                Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA,
                Character.UnicodeScript.THAI, Character.UnicodeScript.LAO, Character.UnicodeScript.KHMER,
                Character.UnicodeScript.MYANMAR -> true
                else -> false
            }
        }
        return unspaced * 2 > letters.length
    }
}
