package pdf.pdfreader.viewer.editor.free.tts

sealed class TtsVoice {

    /**
     * The default TTS voice.
     */
    object DefaultVoice : TtsVoice()

    /**
     * A specific Microsoft TTS voice.
     *
     * @property specificVoiceName  Name of the voice.
     * @property specificLanguage   Language of the voice.
     * @property testVoiceUrl       URL used for testing the voice.
     */
    data class MICROSOFT(
        val specificVoiceName: String,
        val specificLanguage: String,
        val testVoiceUrl: String,
    ) : TtsVoice()
}
