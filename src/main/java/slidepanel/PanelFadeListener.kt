/*
 * Records the requested show value on the panel helper when a fade stops, whether it was cancelled
 * or finished.
 */
package slidepanel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper

class PanelFadeListener(val helper: HeightBasedSlidingPanelHelper, val show: Boolean) : AnimatorListenerAdapter() {

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled fade still dispatches the
     * end event.
     */
    override fun onAnimationCancel(animator: Animator) {
        HeightBasedSlidingPanelHelper.updateShownState(this.helper, this.show)
    }

    override fun onAnimationEnd(animator: Animator) {
        HeightBasedSlidingPanelHelper.updateShownState(this.helper, this.show)
        HeightBasedSlidingPanelHelper.dispatchAnimationEnd(this.helper)
    }
}
