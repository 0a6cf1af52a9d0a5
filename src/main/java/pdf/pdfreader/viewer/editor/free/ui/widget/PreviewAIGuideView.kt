package pdf.pdfreader.viewer.editor.free.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import pdf.pdfreader.viewer.editor.free.R

/**
 * Overlay guide pointing at the reader's AI entry. Its target view is moved over the anchor given
 * to positionAt; the ask button and the close button report through OnAIAssistantClickListener.
 * Being clickable, it consumes taps that would reach the reader below.
 */
class PreviewAIGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnAIAssistantClickListener {
        fun onAiAskClicked()
        fun onAiGuideDismissed()
    }

    private var listener: OnAIAssistantClickListener? = null
    val target: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_preview_ai_guide, this)
        target = findViewById(R.id.ai_guide_target)
        isClickable = true
        isFocusable = true
        // The listener is read at click time, so one set after construction still applies.
        findViewById<View>(R.id.ai_guide_ask).setOnClickListener { listener?.onAiAskClicked() }
        findViewById<View>(R.id.ai_guide_close).setOnClickListener { listener?.onAiGuideDismissed() }
    }

    fun setOnAIAssistantClickListener(listener: OnAIAssistantClickListener?) {
        this.listener = listener
    }

    /** Places the target over the anchor, converting its screen position into this view's frame. */
    fun positionAt(anchor: View?) {
        if (anchor == null) return
        val anchorLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        val parentLoc = IntArray(2)
        (target.parent as ViewGroup).getLocationOnScreen(parentLoc)
        val params = target.layoutParams as ViewGroup.MarginLayoutParams
        params.width = anchor.width
        params.height = anchor.height
        params.leftMargin = anchorLoc[0] - parentLoc[0]
        params.topMargin = anchorLoc[1] - parentLoc[1]
        target.layoutParams = params
    }
}
