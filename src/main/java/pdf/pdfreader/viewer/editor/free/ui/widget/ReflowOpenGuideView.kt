package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import pdf.pdfreader.viewer.editor.free.R

/**
 * Overlay guide for reflow mode. content.target is laid over the reader's more button (by
 * ReflowGuideLayoutListener); tapping it reports onMoreClick. The go-to bar, shown by
 * setGotobarShown, offers to open reflow. Either tap hides the guide first.
 */
class ReflowOpenGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnReflowClickListener {
        fun onOpenReflow()
        fun onMoreClick()
    }

    class Content(val target: View, val gotobar: View, val openButton: View)

    val content: Content
    private var listener: OnReflowClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reflow_open_guide, this)
        content = Content(
            findViewById(R.id.reflow_guide_target),
            findViewById(R.id.reflow_guide_gotobar),
            findViewById(R.id.reflow_guide_open)
        )
        isClickable = true
        isFocusable = true
        content.target.setOnClickListener {
            visibility = View.GONE
            listener?.onMoreClick()
        }
        content.openButton.setOnClickListener {
            visibility = View.GONE
            listener?.onOpenReflow()
        }
    }

    fun setGotobarShown(shown: Boolean) {
        content.gotobar.isVisible = shown
    }

    fun setOnReflowClickListener(listener: OnReflowClickListener?) {
        this.listener = listener
    }
}
