package pdf.pdfreader.viewer.editor.free.tts.server

import android.content.Context
import android.graphics.RectF
import android.media.MediaPlayer
import com.zalratec.net.tts.TTSNetworkClient
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import pdf.pdfreader.viewer.editor.free.tts.RemoteTTSInfo
import pdf.pdfreader.viewer.editor.free.tts.TTSBlock
import pdf.pdfreader.viewer.editor.free.tts.TTSCoroutineScope
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayInfo
import pdf.pdfreader.viewer.editor.free.tts.TTSPlayState
import pdf.pdfreader.viewer.editor.free.tts.TTSTriggerText
import pdf.pdfreader.viewer.editor.free.tts.TtsBlockNavigator
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice

/**
 * Reads with a server voice: each page's block audio comes from [TTSCacheManager], or is fetched
 * from the speech server into its folder, and is played in turn; the player reports its progress on the shared state flow.
 */
class ServerTTSPlayer(
    private val context: Context,
    private val stateFlow: MutableSharedFlow<TTSPlayState>,
    private val pdfHelper: PdfTTSHelper
) {
    /** Plays one audio file at a time. */
    class AudioPlayer {
        var player: MediaPlayer? = null
            private set

        suspend fun play(file: File): Boolean = suspendCancellableCoroutine { continuation ->
            stopPlaying()
            val player = MediaPlayer()
            this.player = player
            player.setOnCompletionListener { if (continuation.isActive) continuation.resume(true) }
            player.setOnErrorListener { _, _, _ -> if (continuation.isActive) continuation.resume(false); true }
            try {
                player.setDataSource(file.path)
                player.prepare()
                player.start()
            } catch (e: Exception) {
                if (continuation.isActive) continuation.resume(false)
            }
            continuation.invokeOnCancellation { stopPlaying() }
        }

        fun isPlaying(): Boolean = player?.isPlaying == true

        fun stopPlaying() {
            player?.let {
                it.setOnCompletionListener(null)
                it.release()
            }
            player = null
        }
    }

    val audioPlayer = AudioPlayer()
    val isPlaying = AtomicBoolean(false)
    val isPaused = AtomicBoolean(false)

    private var voice: TtsVoice.MICROSOFT? = null
    private var readJob: Job? = null
    private var page = 0
    private var index = 0

    fun setVoice(voice: TtsVoice.MICROSOFT) {
        this.voice = voice
        if (isPlaying.get()) read(page, index)
    }

    fun startRead(context: Context, page: Int, triggerText: TTSTriggerText?, ttsTimbre: TtsVoice) {
        if (ttsTimbre is TtsVoice.MICROSOFT) voice = ttsTimbre
        val start = pdfHelper.findStartBlock(pdfHelper.getPageBlocks(page, triggerText), triggerText)
        read(page, start?.indexOfPage ?: 0)
    }

    fun speak(page: Int, selectRect: RectF, selectedText: String) {
        startRead(context, page, TTSTriggerText(page, selectRect), voice ?: return)
    }

    fun pause() {
        isPaused.set(true)
        stop()
        emit(TTSPlayState.Pause())
    }

    fun start() {
        isPaused.set(false)
        read(page, index)
    }

    fun skipToNext() {
        val next = TtsBlockNavigator.findNextBlock(page, index, pdfHelper)
        if (next == null) emit(TTSPlayState.TTSCompleted()) else read(next.first, next.second)
    }

    fun stop() {
        readJob?.cancel()
        readJob = null
        isPlaying.set(false)
        audioPlayer.stopPlaying()
    }

    fun silentCleanup(isEmitCancelPlayerState: Boolean?) {
        stop()
        if (isEmitCancelPlayerState == true) emit(TTSPlayState.TTSStopped())
    }

    fun release() {
        stop()
        voice = null
    }

    /** The audio of each page's blocks, kept in a folder for each voice. */
    private val cache = TTSCacheManager(pdfHelper) {
        voice?.let { File(File(context.cacheDir, "tts_audio"), it.specificVoiceName).apply { mkdirs() } }
    }

    private fun read(fromPage: Int, fromIndex: Int) {
        stop()
        val selected = voice ?: return
        isPlaying.set(true)
        readJob = TTSCoroutineScope.getScope().launch {
            var position: Pair<Int, Int>? = Pair(fromPage, fromIndex)
            while (position != null) {
                val (blockPage, startIndex) = position
                emit(TTSPlayState.Loading(blockPage))
                val blocks = pageAudio(blockPage, selected)
                if (blocks == null) {
                    isPlaying.set(false)
                    emit(TTSPlayState.Error(-1000))
                    return@launch
                }
                var last = startIndex
                for (block in blocks.filter { it.indexOfPage >= startIndex }) {
                    page = blockPage
                    index = block.indexOfPage
                    last = block.indexOfPage
                    TtsBlockNavigator.target = TTSBlock(blockPage, block.indexOfPage)
                    emit(TTSPlayState.Play(TTSPlayInfo(blockPage, block.locations, block.indexOfPage, blocks.size)))
                    audioPlayer.play(block.audioFile)
                }
                position = TtsBlockNavigator.findNextBlock(blockPage, maxOf(last, TtsBlockNavigator.getBlockCount(blockPage, pdfHelper) - 1), pdfHelper)
            }
            isPlaying.set(false)
            emit(TTSPlayState.TTSCompleted())
        }
    }

    /** The page's blocks with their audio: from the cache, or fetched from the speech server into it. */
    private suspend fun pageAudio(page: Int, voice: TtsVoice.MICROSOFT): List<RemoteTTSInfo>? {
        val needed = when (val result = cache.smartLoadPage(page)) {
            is TTSCacheManager.CacheResult.InCache -> return result.blocks
            is TTSCacheManager.CacheResult.OnDisk -> return result.blocks
            is TTSCacheManager.CacheResult.NeedDownload -> result.blockInfoList
        }
        val folder = File(File(context.cacheDir, "tts_audio"), voice.specificVoiceName).apply { mkdirs() }
        for (block in needed) {
            val dest = File(folder, block.id)
            if (dest.length() > 0) continue
            val request = JSONObject().put("text", block.text).put("voice", voice.specificVoiceName).put("language", voice.specificLanguage)
            val fetched = try {
                TTSNetworkClient.fetchTTSFile(context.applicationContext, File(folder, block.id + ".part"), dest, request.toString())
            } catch (e: Exception) {
                null
            }
            if (fetched == null) return null
        }
        val blocks = TTSCacheManager.findExistingBlocks(folder, needed)
        if (blocks.isEmpty()) return null
        cache.cacheBlocks(page, blocks)
        return blocks
    }

    private fun emit(state: TTSPlayState) {
        TTSCoroutineScope.getScope().launch { stateFlow.emit(state) }
    }
}
