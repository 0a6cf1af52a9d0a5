/*
 * Emits a Pause state to listeners, but only when postEvent is true.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState

internal fun LocalTTSPlayer.postPauseEvent(postEvent: Boolean) {
    if (postEvent) {
        emitPlayerState(
            TTSPlayState.Pause()
        )
    }
}
