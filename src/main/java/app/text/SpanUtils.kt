package app.text

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan

/** Text helpers of the dialogs. */
object SpanUtils {
    /** [text] as one link: the whole text takes [span]'s click and look. */
    @JvmStatic
    fun createClickableText(text: String, span: ClickableSpan): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
