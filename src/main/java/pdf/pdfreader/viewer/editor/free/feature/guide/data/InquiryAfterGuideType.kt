package pdf.pdfreader.viewer.editor.free.feature.guide.data

/** The two question pages shown after the user guide: the user's role, then the wanted feature. */
enum class InquiryAfterGuideType {
    ROLE,
    FEATURE
}
