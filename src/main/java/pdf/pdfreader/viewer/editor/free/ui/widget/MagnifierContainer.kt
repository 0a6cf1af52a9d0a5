package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.Magnifier

/**
 * The image text editor's root: a frame that shows a magnifier over its content at the point
 * given to [moveTo] (where a selection end is dragged), until the finger is lifted. Before
 * Android 9 there is no magnifier and [moveTo] does nothing.
 */
class MagnifierContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var magnifier: Any? = null

    /** Shows the magnifier centred on ([x], [y]) of this view. */
    fun moveTo(x: Float, y: Float) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val shown = (magnifier as? Magnifier) ?: Magnifier(this).also { magnifier = it }
        shown.show(x, y)
    }

    fun dismissMagnifier() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        (magnifier as? Magnifier)?.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            dismissMagnifier()
        }
        return handled
    }

    override fun onDetachedFromWindow() {
        dismissMagnifier()
        super.onDetachedFromWindow()
    }
}
