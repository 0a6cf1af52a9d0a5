@file:JvmName("TextViewUtils")

package pdf.pdfreader.viewer.editor.free.utils.extension

import android.annotation.SuppressLint
import android.util.TypedValue
import android.widget.TextView
import kotlin.collections.i_2

var lastTimestamp: Long = 0

@SuppressLint("SetTextI18n")
fun TextView.setTextWithSuffix(name: String?, path: String?) {
    name ?: return
    val text = path?.substringAfterLast(i_2.k("", ""), "")
    if (text != null && text.isNotEmpty()) {
        this.text = "$name.$text"
    } else {
        this.text = name
    }
}

/** Sets the text size to the number the dimension resource [dimenRes] holds, taken in [unit]. */
fun TextView.applyTextSize(unit: Int, dimenRes: Int) {
    val value = TypedValue()
    resources.getValue(dimenRes, value, true)
    setTextSize(unit, TypedValue.complexToFloat(value.data))
}
