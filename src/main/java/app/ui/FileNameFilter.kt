package app.ui

import android.text.InputFilter
import android.text.Spanned

/**
 * The rename field's filter (InputDialog): characters that a file name may not hold (path
 * separators, the reserved \ : * ? " < > | and line breaks) are dropped as they are typed or
 * pasted; other text passes unchanged.
 */
class FileNameFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        var kept: StringBuilder? = null
        for (i in start until end) {
            val c = source[i]
            if (c in FORBIDDEN) {
                if (kept == null) kept = StringBuilder(source.subSequence(start, i))
            } else {
                kept?.append(c)
            }
        }
        // null keeps the source as typed
        return kept
    }

    private companion object {
        const val FORBIDDEN = "/\\:*?\"<>|\n\r"
    }
}
