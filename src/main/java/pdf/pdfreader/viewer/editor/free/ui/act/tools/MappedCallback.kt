/*
 * Adapts one callback's input by mode: mode 0 forwards true only when it receives a true Boolean,
 * and any other mode turns a helper panel state into the matching panel state and forwards that.
 * The wrapped callback's own result is dropped.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import functions.Callback
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanel
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper

class MappedCallback(
    val callback: Callback?,
    val mode: Int
) : Callback {

    override fun invoke(value: Any?): Any? {
        when (this.mode) {
            // Mode 0 expects a Boolean: false, or a null callback, forwards nothing, and a
            // non-Boolean value makes the cast throw.
            0 -> {
                val hidden = (value as Boolean)
                // Static read kept for its side effect; the value is unused.
                val c = ToolsBaseActivity.EXTRA_TOOL_TYPE
                if (hidden && callback != null) {
                    callback.invoke(true)
                }
            }
            else -> {
                // Any mode other than 0 expects a helper PanelState, and the callback must be
                // non-null here or the !! throws.
                val state = (value as HeightBasedSlidingPanelHelper.PanelState)
                // Static read kept for its side effect; the value is unused.
                val panelConstant = HeightBasedSlidingPanel.PANEL_CONSTANT
                // Each helper state maps one-to-one to the panel state of the same name, e.g.
                // HALF_EXPANDED becomes HALF_EXPANDED.
                val state2 = when (state) {
                    HeightBasedSlidingPanelHelper.PanelState.HIDDEN -> HeightBasedSlidingPanel.PanelState.HIDDEN
                    HeightBasedSlidingPanelHelper.PanelState.HALF_EXPANDED -> HeightBasedSlidingPanel.PanelState.HALF_EXPANDED
                    HeightBasedSlidingPanelHelper.PanelState.FULLY_EXPANDED -> HeightBasedSlidingPanel.PanelState.FULLY_EXPANDED
                    HeightBasedSlidingPanelHelper.PanelState.ANIMATING -> HeightBasedSlidingPanel.PanelState.ANIMATING
                }
                this.callback!!.invoke(state2)
            }
        }
        // The result is always Unit, whatever the mode.
        return Unit
    }
}
