package util

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** Fills the office reader's tip view: its text, and its icon when [showIcon] and one is given. */
object TipViewHelper {
    @JvmStatic
    fun bindTip(view: View?, text: String?, showIcon: Boolean, icon: Drawable?) {
        view ?: return
        view.visibility = View.VISIBLE
        val textView = find(view, TextView::class.java)
        textView?.text = text
        val imageView = find(view, ImageView::class.java)
        if (imageView != null) {
            if (showIcon && icon != null) {
                imageView.setImageDrawable(icon)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = find(view.getChildAt(i), type)
                if (found != null) return found
            }
        }
        return null
    }
}
