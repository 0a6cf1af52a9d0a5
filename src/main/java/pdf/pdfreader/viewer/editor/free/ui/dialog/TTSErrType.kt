package pdf.pdfreader.viewer.editor.free.ui.dialog

/** What went wrong in reading aloud: each shows its own picture in the reading error dialog. */
enum class TTSErrType {
    Network, VoiceErr, Mismatch, Common, Completed
}
