package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** The views of the security setup screen (layout r_4, bound by ViewFactory kind 5). */
class ViewLayoutBinding(
    @JvmField val contentView: LinearLayout,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val etAnswer: AppCompatEditText,
    @JvmField val backView: AppCompatImageView,
    @JvmField val clearView: AppCompatImageView,
    @JvmField val arrowView: AppCompatImageView,
    @JvmField val doneView: AppCompatImageView,
    @JvmField val questionSelector: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = contentView
}
