package pdf.pdfreader.viewer.editor.free.feature.tts

/** A reading error to report: its code, and whether the screen falls back or restores the reader. */
data class TtsErrorInfo(
    val needAdminForFallback: Boolean,
    val restoreModule: Boolean,
    val code: Int,
)
