package pdf.pdfreader.viewer.editor.free.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import pdf.pdfreader.viewer.editor.free.utils.extension.TouchDispatchListener

/** A list that shows each touch event to its top listener first (to close a popup on a touch in the list, say). */
class InterceptRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private var topTouchListener: TouchDispatchListener? = null

    fun setTopTouchListener(listener: TouchDispatchListener?) {
        topTouchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        topTouchListener?.dispatchTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
