/*
 * Caps a RecyclerView's height by measuring normally, then shrinking the measured height to a
 * limit taken from a dimension resource while keeping the measured width.
 */
package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.R

class MaxHeightRecycleview : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    constructor(context: Context) : this(context, null) {}

    /**
     * Limit in pixels; assigning it does not request a layout, so a new value takes effect at the
     * next measure pass.
     */
    var maxHeight = resources.getDimension(R.dimen.h350)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // Clamp the measured height to maxHeight
        if (measuredHeight > maxHeight) {
            // toInt truncates, so a measured 900 against a limit of 700.5 becomes 700.
            setMeasuredDimension(measuredWidth, maxHeight.toInt())
        }
    }


}
