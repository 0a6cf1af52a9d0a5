package pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.manager.TtsVoiceAudioManager

/**
 * Handles playback logic for a given TTS voice.
 *
 * - Plays the cached test audio right away when it is already on disk.
 * - Otherwise fetches the audio on the IO dispatcher and plays it afterwards.
 */
internal suspend fun CoroutineScope.startPlayback(
    voiceInfo: TTSVoiceInfo,
    adapter: TTSVoiceAdapter,
)
{
    val application = ReaderPdfApplication.getAppContext()

    val cachedFile = TtsVoiceAudioManager.isVoiceAudioCached(application!!, voiceInfo.code, voiceInfo.testAudio)
            .let { if (it) TtsVoiceAudioManager.getVoiceAudioFile(application, voiceInfo.code, voiceInfo.testAudio) else null }

    if (cachedFile?.exists() == true)
    {
        if (adapter.selectedVoiceName == voiceInfo.name)
        {
            adapter.audioPlayer.play(cachedFile, voiceInfo.name)
        }
    } else
    {
        launch(Dispatchers.IO) {
            startPlaybackFetch(application, voiceInfo, adapter)
        }
    }
}
