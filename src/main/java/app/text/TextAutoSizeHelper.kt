package app.text

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text auto-sizing on the support library: type 0 is none, 1 uniform. */
object TextAutoSizeHelper {
    @JvmStatic
    fun setAutoSizeType(textView: TextView, type: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, type)
    }

    /** Uniform auto-sizing between [minPx] and [maxPx] pixels, one pixel a step. */
    @JvmStatic
    fun setAutoSizeRange(textView: TextView, minPx: Int, maxPx: Int) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minPx, maxPx, 1, TypedValue.COMPLEX_UNIT_PX)
    }
}
