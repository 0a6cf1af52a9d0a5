package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIQuickTagView

/** Binds the AI chat's quick-tag row: the tag pages, or in their place the guide that opens them. */
class QuickTagBinding(
    @JvmField val rootView: View,
    @JvmField val quickTagView: AIQuickTagView,
    @JvmField val guide: Guide
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The guide's tappable container. */
    class Guide(@JvmField val container: View)
}
