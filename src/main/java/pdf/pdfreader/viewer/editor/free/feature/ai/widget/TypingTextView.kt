package pdf.pdfreader.viewer.editor.free.feature.ai.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that types its text out one character at a time (the AI intro screens). */
class TypingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var typingRunnable: Runnable? = null

    /**
     * Shows [content] one character every [charDelayMillis] (a negative delay uses the default
     * pace), then hands the whole text to [onTyped] with finished = true. A new call replaces a
     * typing still running.
     */
    fun startTyping(content: CharSequence, charDelayMillis: Long, onTyped: ((CharSequence, Boolean) -> Unit)?) {
        stopTyping()
        val delay = if (charDelayMillis < 0) DEFAULT_CHAR_DELAY else charDelayMillis
        var shown = 0
        text = ""
        val step = object : Runnable {
            override fun run() {
                shown++
                text = content.subSequence(0, shown)
                if (shown < content.length) {
                    postDelayed(this, delay)
                } else {
                    typingRunnable = null
                    onTyped?.invoke(content, true)
                }
            }
        }
        if (content.isEmpty()) {
            onTyped?.invoke(content, true)
            return
        }
        typingRunnable = step
        postDelayed(step, delay)
    }

    fun stopTyping() {
        typingRunnable?.let { removeCallbacks(it) }
        typingRunnable = null
    }

    override fun onDetachedFromWindow() {
        stopTyping()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_CHAR_DELAY = 30L
    }
}
