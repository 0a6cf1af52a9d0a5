package pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity

/**
 * The typing callback of AIExperienceActivity's sample answer (ExperienceTitleAnimListener): each
 * report goes to AIExperienceActivity.onTypingReport (app.ads2.ActionHandler kind 3, copied), which
 * shows the result once typing is finished and otherwise keeps the answer in view.
 */
class ExperienceCallback(
    private val activity: AIExperienceActivity
) : (CharSequence, Boolean) -> Unit {
    override fun invoke(text: CharSequence, finished: Boolean) {
        activity.onTypingReport(finished)
    }
}
