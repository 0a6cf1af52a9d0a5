package pdf.pdfreader.viewer.editor.free.ui.myview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The home pager: swiping can be turned off (while a list selects), and page changes can jump. */
class ReaderViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var scrollEnabled = true
    private var smoothScroll = true

    fun setEnableScroll(enabled: Boolean) {
        scrollEnabled = enabled
    }

    fun setSmoothScroll(smooth: Boolean) {
        smoothScroll = smooth
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, smoothScroll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        scrollEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean =
        scrollEnabled && super.onTouchEvent(ev)
}
