/*
 * A text view whose text size is reset by setLanguageName, then swapped for a second dimension on
 * the paint when the measured text wraps.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class TranslateLanguageTitleTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (layout.lineCount < 2) {
            return
        }
        val paint = paint ?: return
        // Sets the paint directly instead of calling setTextSize, so no new measure is requested.
        paint.textSize = resources.getDimension(2131166835)
    }

    fun setLanguageName(str: String) {
        // Unit 0 is COMPLEX_UNIT_PX, matching getDimension's pixels.
        setTextSize(0, resources.getDimension(2131166837))
        text = str
    }
}
