/*
 * Drives the AI-filter upgrade popup from a flow of adjust states. A hidden state only hides the
 * popup root. A visible state shows the root, sets the tip text with a trailing space, runs the
 * activity's start runnable, underlines and shows the upgrade text, and attaches click handlers to
 * the upgrade text and the close button. All of this setup is redone on every visible emission.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.binding.FilterPopupBinding
import clicks.BindingClickAction
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import uistate.AdjustState
import views.hide
import views.show

class AiFilterUnlockCollector<T>(
    private val toolsBinding: FilterPopupBinding,
    private val activity: ImageAdjustActivity,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an `AdjustState` throws `ClassCastException`.
        val state = value as AdjustState
        if (!state.visible) {
            toolsBinding.root.hide()
        } else {
            toolsBinding.root.show()
            val tipTextBase = activity.getString(R.string.subscription_ai_filter)
            val tipText = tipTextBase + " "
            toolsBinding.tipText.setText(tipText)
            activity.actionHandlers.startRunnable.run()
            val upgradeTextView = toolsBinding.upgradeText
            // 8 is Paint.UNDERLINE_TEXT_FLAG
            upgradeTextView.getPaint().setFlags(upgradeTextView.getPaint().getFlags() or 8)
            upgradeTextView.show()
            upgradeTextView.setOnViewClick(AdjustClickAction(activity, 1))
            toolsBinding.closeButton.setOnViewClick(BindingClickAction(4, toolsBinding, activity))
        }
    }
}
