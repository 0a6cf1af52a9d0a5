/*
 * States carried by the shared flow handed to the players; Pause records whether it came from
 * seeking, SpeedChanged the new rate.
 */
package pdf.pdfreader.viewer.editor.free.tts

sealed class TTSPlayState {
    data class Play(val playInfo: TTSPlayInfo) : TTSPlayState()
    data class Pause(val seeking : Boolean = false) : TTSPlayState()
    class TTSStopped : TTSPlayState()
    class TTSCompleted : TTSPlayState()
    data class Error(val errorCode: Int) : TTSPlayState()
    data class Loading(val page: Int) : TTSPlayState()

    data class SpeedChanged(val speed: Float) : TTSPlayState()
}
