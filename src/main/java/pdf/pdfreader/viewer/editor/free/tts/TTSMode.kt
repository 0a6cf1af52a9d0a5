package pdf.pdfreader.viewer.editor.free.tts

/** Which player reads: the device's speech engine, or the server's voices. */
enum class TTSMode {
    Local,
    Server,
}
