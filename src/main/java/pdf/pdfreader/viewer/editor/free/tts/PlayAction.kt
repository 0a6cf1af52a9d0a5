package pdf.pdfreader.viewer.editor.free.tts

/** What the local player does from its current position: read on, or go one block forward or back. */
enum class PlayAction {
    Play,
    Next,
    Pre,
}
