package pdf.pdfreader.viewer.editor.free.feature.ai.typing.helper

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Turns an AI answer's markdown into styled text: **bold** parts, "#" headings in bold and
 * "- " or "* " list lines with a bullet.
 */
object TypingHelperFactory {
    fun parse(text: String): Spanned {
        val out = SpannableStringBuilder()
        text.split('\n').forEachIndexed { index, rawLine ->
            if (index > 0) out.append('\n')
            var line = rawLine
            var heading = false
            if (line.startsWith("#")) {
                line = line.trimStart('#').trimStart()
                heading = true
            } else if (line.startsWith("- ") || line.startsWith("* ")) {
                line = "• " + line.substring(2)
            }
            val lineStart = out.length
            var rest = line
            while (true) {
                val open = rest.indexOf("**")
                val close = if (open >= 0) rest.indexOf("**", open + 2) else -1
                if (open < 0 || close < 0) {
                    out.append(rest)
                    break
                }
                out.append(rest, 0, open)
                val boldStart = out.length
                out.append(rest, open + 2, close)
                out.setSpan(StyleSpan(Typeface.BOLD), boldStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                rest = rest.substring(close + 2)
            }
            if (heading && out.length > lineStart) {
                out.setSpan(StyleSpan(Typeface.BOLD), lineStart, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return out
    }
}
