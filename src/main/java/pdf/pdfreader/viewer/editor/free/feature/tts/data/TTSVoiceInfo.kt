package pdf.pdfreader.viewer.editor.free.feature.tts.data

/** A server voice: its name, its language code and the address of a sample of it. */
data class TTSVoiceInfo(
    val name: String,
    val code: String,
    val testAudio: String,
    val gender: String,
)
