/*
 * Removes every match of one case-insensitive regex from newly entered text, and leaves the entry
 * as typed when nothing matches.
 */
package app.text

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import kotlin.collections.i_2

class PatternStripFilter : InputFilter {

    val pattern: Pattern = Pattern.compile(i_2.k("", ""), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        // Only the inserted slice is searched, so a match that spans existing text and the
        // insertion is not found.
        val matcher = pattern.matcher(source.subSequence(start, end))
        return if (matcher.find()) matcher.replaceAll("") else null
    }
}
