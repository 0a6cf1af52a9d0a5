package speech

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import kotlinx.coroutines.suspendCancellableCoroutine
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import kotlin.coroutines.resume

/**
 * Speaks short texts through the platform's text-to-speech engine, for the TTS tip dialog: each
 * play speaks its texts one after the other and tells [listener] when speech starts and ends.
 */
class TtsPlayer {

    interface Listener {
        /** Text [index] of the play is spoken; [length] is the count of texts. */
        fun onProgress(index: Int, length: String)
        fun onText(text: String)
        fun onPlayState(name: String, playing: Boolean)
    }

    var listener: Listener? = null
    private var tts: TextToSpeech? = null
    private var texts: List<String> = emptyList()

    /** Speaks the non-empty texts in order; suspends until the engine is ready. */
    suspend fun play(vararg text: String) {
        val engine = engine() ?: run {
            listener?.onPlayState(NAME, false)
            return
        }
        texts = text.filter { it.isNotBlank() }
        engine.stop()
        texts.forEachIndexed { index, item ->
            val mode = if (index == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
            engine.speak(item, mode, null, index.toString())
        }
        if (texts.isEmpty()) listener?.onPlayState(NAME, false)
    }

    fun release() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        listener = null
    }

    private suspend fun engine(): TextToSpeech? {
        tts?.let { return it }
        return suspendCancellableCoroutine { cont ->
            var created: TextToSpeech? = null
            created = TextToSpeech(ReaderPdfApplication.appContext()) { status ->
                val ready = if (status == TextToSpeech.SUCCESS) created else null
                if (ready != null) {
                    ready.setOnUtteranceProgressListener(progressListener)
                    tts = ready
                } else {
                    created?.shutdown()
                }
                if (cont.isActive) cont.resume(ready)
            }
        }
    }

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            val index = utteranceId?.toIntOrNull() ?: return
            val text = texts.getOrNull(index) ?: return
            post {
                listener?.onProgress(index, texts.size.toString())
                listener?.onText(text)
                if (index == 0) listener?.onPlayState(NAME, true)
            }
        }

        override fun onDone(utteranceId: String?) {
            val index = utteranceId?.toIntOrNull() ?: return
            if (index == texts.size - 1) post { listener?.onPlayState(NAME, false) }
        }

        @Deprecated("Deprecated in the platform")
        override fun onError(utteranceId: String?) {
            post { listener?.onPlayState(NAME, false) }
        }
    }

    private fun post(block: () -> Unit) {
        android.os.Handler(android.os.Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val NAME = "tts_tip"
    }
}
