package app.async

import android.view.View
import app.binding.PreviewContainer

class CenterOnLayoutListener(val target: PreviewContainer) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width: Int = v.measuredWidth
        if (width > 0) {
            val container = target
            container.indicator.visibility = View.VISIBLE
            val t = container.indicator
            // Center the indicator horizontally over the measured view.
            t.x = ((v.x + ((width - t.measuredWidth) / 2f))).toInt().toFloat()
            v.removeOnLayoutChangeListener(this)
        }
    }
}
