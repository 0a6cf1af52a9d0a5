package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.R

/** The views of the reader's guide overlay (layout_guide_overlay, inflated from the reader's stub). */
class GuideOverlayBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tipText: TextView,
    @JvmField val highlightFrame: FrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): GuideOverlayBinding {
            val root = view as ConstraintLayout
            return GuideOverlayBinding(root, root.findViewById(R.id.tip_text), root.findViewById(R.id.highlight_frame))
        }
    }
}
