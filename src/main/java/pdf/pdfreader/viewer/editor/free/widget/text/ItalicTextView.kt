package pdf.pdfreader.viewer.editor.free.widget.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows its text in the italic style of its typeface. */
open class ItalicTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setTypeface(typeface, Typeface.ITALIC)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTypeface(typeface, Typeface.ITALIC)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setTypeface(typeface, Typeface.ITALIC)
    }
}
