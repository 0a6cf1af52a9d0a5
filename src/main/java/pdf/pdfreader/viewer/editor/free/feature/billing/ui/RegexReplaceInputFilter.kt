/*
 * Rewrites typed or pasted text by replacing every match of a pattern with a space. Returning null
 * tells Android to accept the input unchanged, so the rewritten text is returned only when
 * something matched.
 */
package pdf.pdfreader.viewer.editor.free.feature.billing.ui

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class RegexReplaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        source ?: return null
        val sourceTo = source.subSequence(start, end).toString()

        val sourceReplace = Regex(kotlin.collections.i_2.k("HlwrXCBdKw==", "1HEYNwyo")).replace(sourceTo, " ")

        if (sourceReplace != sourceTo) {
           return sourceReplace
        }
        return null
    }
}
