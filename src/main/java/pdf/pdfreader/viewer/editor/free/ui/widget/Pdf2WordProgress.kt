package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The bar of a running conversion between PDF and Word, in percent (0 to 100). */
class Pdf2WordProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    init {
        max = 100
    }

    fun setCurrentProgress(percent: Int) {
        progress = percent
    }
}
