/*
 * Shows a short tip as one text label centered inside a frame: the init block builds and styles
 * the label once, both setText overloads forward text to it, and onSizeChanged keeps the frame's
 * pivot at its center.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.fonts.FontLoader
import pdf.pdfreader.viewer.editor.free.R

class AutoCaptureTipsView : FrameLayout {

    /**
     * Created in init and exposed so callers can restyle the label directly; both setText
     * overloads write to this same instance.
     */
    val tipTextView: AppCompatTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        tipTextView = AppCompatTextView(context)
        // -2 is WRAP_CONTENT in both directions, so the label sizes to its text and Gravity.CENTER
        // keeps it in the middle of the frame.
        val lp = LayoutParams(-2, -2, Gravity.CENTER)
        addView(tipTextView, lp)

        tipTextView.setBackgroundResource(R.drawable.shape_rect_ff5659d3)
        tipTextView.setTextColor(resources.getColor(R.color.md_white_1000))
        tipTextView.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.pdf_app_primary_color_55))
        tipTextView.typeface = FontLoader.getFont(context, R.font.poppins_medium)
        tipTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getResources().getDimension(R.dimen.camera_tooltip_text)
        )
        tipTextView.setPaddingRelative(
            getResources().getDimensionPixelSize(R.dimen.sz_14),
            getResources().getDimensionPixelSize(R.dimen.sz_6),
            getResources().getDimensionPixelSize(R.dimen.sz_14),
            getResources().getDimensionPixelSize(R.dimen.sz_6)
        )
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A centered pivot makes any scale or rotation applied to this view act around its middle;
        // with w 300 and h 80 the pivot becomes (150, 40).
        pivotX = (w / 2).toFloat()
        pivotY = (h / 2).toFloat()
    }

    fun setText(resId: Int) {
        tipTextView.setText(resId)
    }

    fun setText(resId: String) {
        tipTextView.setText(resId)
    }
}
