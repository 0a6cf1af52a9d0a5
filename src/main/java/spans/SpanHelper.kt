package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

object SpanHelper {
    private const val OPEN = "<b>"
    private const val CLOSE = "</b>"

    /**
     * The text with its <b>...</b> marks taken out and [span] set on each marked part (a character
     * style is copied for each part after the first). Text without marks comes back unchanged.
     */
    @JvmStatic
    fun applySpan(text: String, span: Any): CharSequence {
        val result = SpannableStringBuilder()
        var from = 0
        var count = 0
        while (true) {
            val open = text.indexOf(OPEN, from)
            val close = if (open < 0) -1 else text.indexOf(CLOSE, open + OPEN.length)
            if (close < 0) break
            result.append(text, from, open)
            val start = result.length
            result.append(text, open + OPEN.length, close)
            val style = if (count > 0 && span is CharacterStyle) CharacterStyle.wrap(span) else span
            result.setSpan(style, start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            count++
            from = close + CLOSE.length
        }
        result.append(text, from, text.length)
        return result
    }
}
