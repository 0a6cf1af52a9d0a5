package pdf.pdfreader.viewer.editor.free.feature.faq.data

/**
 * What a link in an FAQ answer does: OnlyBold marks bold text that is no link, ImportFiles runs
 * the screen's import action, and IntentionRouter handles the others.
 */
enum class FaqDetailIntention {
    OnlyBold,
    ImportFiles,
    ProVersionToast,
    Feedback,
    SecurityQuestion
}
