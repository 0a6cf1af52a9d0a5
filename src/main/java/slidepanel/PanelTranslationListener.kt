/*
 * Moves the helper's panelView vertically to each animated value and skips the update while
 * panelView is null.
 */
package slidepanel

import android.animation.ValueAnimator
import app.pdfreader.bridge.helpers.AttributionCallback
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.ai_sheet.HeightBasedSlidingPanelHelper

class PanelTranslationListener(val helper: HeightBasedSlidingPanelHelper) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a Float; any other value type throws ClassCastException.
        val value = AttributionCallback.readAnimatedValue("", "", animation) as Float
        this.helper.panelView?.translationY = value
    }
}
