/*
 * Lets a text field scroll its own content inside a scrolling parent. On each touch it asks the
 * parent not to intercept only while the content can still scroll the way the finger moves, and it
 * releases the parent on up or cancel. Every event is still passed to the normal text handling.
 */
package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class CustomSelectionEditText : AppCompatEditText {

    private var lastTouchY = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y
                // 初始按下时检查是否可以滚动
                val canScroll = canScrollVertically(1) || canScrollVertically(-1)
                parent?.requestDisallowInterceptTouchEvent(canScroll)
            }

            MotionEvent.ACTION_MOVE -> {
                // A negative dy means the finger moved up: a move from 300 to 280 gives -20, which
                // blocks the parent only if the text can still scroll down.
                val dy = event.y - lastTouchY
                lastTouchY = event.y

                // 手指向上滑动且内容可以继续向下滚动
                val canScrollUp = dy < 0 && canScrollVertically(1)
                // 手指向下滑动且内容可以继续向上滚动
                val canScrollDown = dy > 0 && canScrollVertically(-1)

                parent?.requestDisallowInterceptTouchEvent(canScrollUp || canScrollDown)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOriginText(text: String) {
        setText(text)
    }
}
