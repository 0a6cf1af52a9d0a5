package toolbar

import androidx.constraintlayout.widget.ConstraintLayout
import pdf.pdfreader.viewer.editor.free.ui.widget.LineGradientTextView

/**
 * The paywall's top bar (the toolbar included in the subscription layouts): its subscription
 * labels, active and offered. [kind] is the layout's number as its creator passes it.
 */
class ToolbarBinding(
    @JvmField val kind: Int,
    @JvmField val root: ConstraintLayout,
    @JvmField val activeText: LineGradientTextView,
    @JvmField val subscriptionText: LineGradientTextView
)
