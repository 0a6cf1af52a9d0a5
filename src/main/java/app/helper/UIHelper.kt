package app.helper

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

object UIHelper {
    /** Lets [view]'s text shrink from the [maxSizeRes] to the [minSizeRes] dimension, in steps of [stepPx] pixels, to fit. */
    @JvmStatic
    fun applyAutoSize(view: TextView, stepPx: Int, minSizeRes: Int, maxSizeRes: Int) {
        val resources = view.resources
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            view,
            resources.getDimensionPixelSize(minSizeRes),
            resources.getDimensionPixelSize(maxSizeRes),
            stepPx,
            TypedValue.COMPLEX_UNIT_PX
        )
    }
}
