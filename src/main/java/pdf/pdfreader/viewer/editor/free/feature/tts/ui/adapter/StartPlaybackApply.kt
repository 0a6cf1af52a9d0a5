/*
 * Plays a fetched test-audio file on the adapter's player.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter

import java.io.File
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo

internal fun startPlaybackApply(
    audioFile: File?,
    adapter: TTSVoiceAdapter,
    voiceInfo: TTSVoiceInfo,
)
{
    audioFile?.let {
        // A voice selected in the meantime wins; the older voice's sample is dropped silently.
        if (adapter.selectedVoiceName == voiceInfo.name)
        {
            adapter.audioPlayer.play(it, voiceInfo.name)
        }
    }
}
