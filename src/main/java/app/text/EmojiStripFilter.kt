/*
 * Rebuilds the inserted text one code point at a time, dropping code points found in an emoji list
 * and those typed as private-use or surrogate. It tracks whether anything was dropped, and only
 * then returns a new value.
 */
package app.text

import android.text.InputFilter
import android.text.Spanned

// Drops emoji, emoji modifiers, private-use and surrogate code points; null keeps the input unchanged.
class EmojiStripFilter : InputFilter {

    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int,
    ): CharSequence? {
        // An empty source, as when text is deleted, has nothing to strip.
        if (source == null || source.length == 0) return null

        // Only the range from start to end of the source is copied into this builder.
        val sb = StringBuilder(source.length)
        var i = start
        var changed = false

        while (i < end) {
            // For a surrogate pair, `codePointAt` returns the combined code point and `charCount`
            // gives 2, so `i` moves past both chars; for example, U+1F600 spans two chars.
            val cp = Character.codePointAt(source, i)
            val charCount = Character.charCount(cp)

            // Each code point is checked on its own, so a combined emoji is removed only as far as
            // each of its parts appears in this list.
            val isEmoji = (
                cp == 0x200D ||
                cp == 0x20E3 ||
                cp == 0xFE0E ||
                cp == 0xFE0F ||
                cp in 0x1F3FB..0x1F3FF ||
                cp in 0x1F1E6..0x1F1FF ||
                cp in 0xE0000..0xE007F ||
                cp in 0x1F300..0x1F5FF ||
                cp in 0x1F600..0x1F64F ||
                cp in 0x1F680..0x1F6FF ||
                cp in 0x2600..0x26FF ||
                cp in 0x2700..0x27BF ||
                cp in 0x1F900..0x1F9FF ||
                cp in 0x1FA70..0x1FAFF ||
                cp == 0x21A9 || cp == 0x21AA ||
                cp == 0x231A || cp == 0x231B ||
                cp == 0x25AA || cp == 0x25AB ||
                cp == 0x2934 || cp == 0x2935 ||
                cp == 0x2B1B || cp == 0x2B1C ||
                cp in setOf(
                    0x203C, 0x2049, 0x2139, 0x2328, 0x23CF, 0x24C2,
                    0x25B6, 0x25C0, 0x2B50, 0x2B55, 0x3030, 0x303D,
                    0x3297, 0x3299, 0x1F004, 0x1F0CF, 0x1F18E, 0x1F21A,
                    0x1F22F, 0x1F7F0
                ) ||
                cp in 0x23E9..0x23F3 ||
                cp == 0x1F170 || cp == 0x1F171 ||
                cp == 0x1F17E || cp == 0x1F17F ||
                cp in 0x1F191..0x1F19A ||
                cp == 0x1F201 || cp == 0x1F202 ||
                cp in 0x1F232..0x1F23A ||
                cp == 0x1F250 || cp == 0x1F251 ||
                cp in 0x1F7E0..0x1F7EB ||
                cp in 0x2194..0x2199 ||
                cp in 0x23F8..0x23FA ||
                cp in 0x25FB..0x25FE ||
                cp in 0x2B05..0x2B07
            )

            val type = Character.getType(cp)
            // An unpaired surrogate comes back from `codePointAt` as itself, with type SURROGATE,
            // so it is dropped as well.
            if (isEmoji || type == Character.PRIVATE_USE.toInt() || type == Character.SURROGATE.toInt()) {
                changed = true
                i += charCount
                continue
            }

            sb.appendCodePoint(cp)
            i += charCount
        }

        if (!changed) return null
        // This plain `String` carries no spans, so styling on the kept text is lost whenever
        // something was dropped.
        return sb.toString()
    }
}
