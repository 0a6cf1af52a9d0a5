package pdf.pdfreader.viewer.editor.free.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

/**
 * A container that shows each touch event to its top listener first (to close a search box or a
 * popup on a touch elsewhere, say) and that can hold back all touches from its children while
 * work is running.
 */
class InterceptTouchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var topTouchListener: TouchDispatchListener? = null
    private var blockTouches = false

    fun setTopTouchListener(listener: TouchDispatchListener?) {
        topTouchListener = listener
    }

    /** true: touches stop here and reach no child. */
    fun setDispatchTouchEvent(block: Boolean) {
        blockTouches = block
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        topTouchListener?.dispatchTouch(ev)
        if (blockTouches) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
