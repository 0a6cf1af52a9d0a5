/*
 * Fetches a voice's test audio, then switches to the main dispatcher so startPlaybackApply can
 * play it if that voice is still selected.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.manager.TtsVoiceAudioManager

internal suspend fun CoroutineScope.startPlaybackFetch(
    application: Context?,
    voiceInfo: TTSVoiceInfo,
    adapter: TTSVoiceAdapter,
)
{
    // A null application throws here; a null file just leads to no playback.
    val audioFile = TtsVoiceAudioManager.fetchVoiceAudio(application!!, voiceInfo.code, voiceInfo.testAudio)

    // Playback has to start from the main thread
    withContext(Dispatchers.Main) {
        startPlaybackApply(audioFile, adapter, voiceInfo)
    }
}
