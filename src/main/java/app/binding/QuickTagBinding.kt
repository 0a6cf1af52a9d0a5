package app.binding

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIQuickTagView

/** Binds the AI chat's quick-tag row: the tag pages, or in their place the guide that opens them. */
class QuickTagBinding(
    @JvmField val rootView: View,
    @JvmField val quickTagView: AIQuickTagView,
    @JvmField val guide: Guide
) : P1.a_2 {
    override fun e(): View = rootView

    /** The guide's tappable container. */
    class Guide(@JvmField val container: View)
}
