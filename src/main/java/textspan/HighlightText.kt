package textspan

import android.text.SpannableString
import android.text.Spanned

/** [text] drawn with [span] (a colour or style span) over all of it. */
fun buildHighlightText(text: String, span: Any): CharSequence =
    SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
