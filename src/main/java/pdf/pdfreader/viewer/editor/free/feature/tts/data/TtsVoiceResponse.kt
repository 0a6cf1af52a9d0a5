package pdf.pdfreader.viewer.editor.free.feature.tts.data

/** The server's voices for the language it heard in the page text ([useLanguage]). */
data class TtsVoiceResponse(
    val useLanguage: String,
    val voices: List<TTSVoiceInfo>,
)
