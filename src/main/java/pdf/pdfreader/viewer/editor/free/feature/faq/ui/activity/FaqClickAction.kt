package pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity

/**
 * Runs after the tap animation of an answer's rating button: [kind] 0 is the not-helpful button
 * (ivAction), 1 the helpful one (ivHelpful). The answer [faqId] keeps the first rating; the tapped
 * button shows as chosen and neither takes another tap.
 */
class FaqClickAction(
    private val activity: FAQDetailActivity,
    private val faqId: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.ratedFaqId == faqId) return
        activity.ratedFaqId = faqId
        val binding = activity.binding
        val chosen = if (kind == 1) binding.ivHelpful else binding.ivAction
        chosen.isSelected = true
        binding.ivHelpful.isEnabled = false
        binding.ivAction.isEnabled = false
    }
}
