package effects

import android.view.View
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity

/**
 * Posted to AIExperienceActivity's result card once it is shown ([kind] 5, ExperienceAnimationTask):
 * while the page follows the answer, it scrolls down to the card.
 */
class ExperienceTask(val activity: AIExperienceActivity, val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.autoScroll) {
            activity.getBinding().scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
