package pdf.pdfreader.viewer.editor.free.tts

import android.util.Log

/** The reading players' log. */
object TTSLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag.ifEmpty { "TTS" }, msg)
    }
}
