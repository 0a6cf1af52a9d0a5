/*
 * After the title animation ends, it picks demo text that matches the feature title and types it
 * into typingView, with an ExperienceCallback for the activity. The other callbacks are no-ops.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

import android.animation.Animator
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class ExperienceTitleAnimListener(
    val activity: AIExperienceActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishingOrDestroyed()) {
            // Titles are compared with resource strings resolved in the current locale. Any title
            // that matches none of the four strings falls back to the summarize text.
            val input = when (activity.featureTitle) {
                activity.getString(R.string.string_free_ai_summarize) -> activity.summarizeText()
                activity.getString(R.string.string_free_ai_translate) -> activity.translateText()
                activity.getString(R.string.string_free_highlights) -> activity.highlightsText()
                activity.getString(R.string.string_gift_ai_study_guide) -> activity.studyGuideText()
                else -> activity.summarizeText()
            }
            // typingView receives the chosen text along with a new ExperienceCallback bound to
            // this activity.
            activity.requireBinding().typingView.startTyping(input, -1L, ExperienceCallback(activity))
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Intentionally empty
    }

    override fun onAnimationStart(animation: Animator) {
        // Intentionally empty
    }
}
