package app.ui

import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity

/** ActionDispatcher4's name where the setup screen's question popup is built. */
typealias DispatchLambda = ActionDispatcher4

/**
 * A no-argument callback picked by [kind] and run against [target]: 6 is the setup screen's
 * question popup closing (DismissCallback 0 calls it), which unmarks the question selector that
 * showing the popup marked.
 */
class DispatchListener(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> {
            (target as SecurityCreateActivity).requireBinding().questionSelector.isSelected = false
            Unit
        }
    }
}
