package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * Multi-line TextView narrowed to its widest line, so no empty space is left beside wrapped text.
 */
class WrapContentTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return

        val lineCount = layout.lineCount
        // Single-line text already measures to its content width.
        if (lineCount > 1) {
            var maxLineWidth = 0f
            for (i in 0 until lineCount) {
                val lineWidth = layout.getLineWidth(i)
                maxLineWidth = maxLineWidth.coerceAtLeast(lineWidth)
            }
            val contentWidth = ceil(maxLineWidth).toInt()
            // Remeasures only when the widest line is narrower than the content area. Example:
            // lines of 180.4 and 150 px inside 300 px give a second pass at AT_MOST 181 plus padding.
            if (contentWidth < measuredWidth - paddingStart - paddingEnd) {
                super.onMeasure(
                    View.MeasureSpec.makeMeasureSpec(contentWidth + paddingStart + paddingEnd, View.MeasureSpec.AT_MOST),
                    heightMeasureSpec
                )
            }
        }
    }
}
