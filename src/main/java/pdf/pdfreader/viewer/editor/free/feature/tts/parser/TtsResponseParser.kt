package pdf.pdfreader.viewer.editor.free.feature.tts.parser

import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TTSVoiceInfo
import pdf.pdfreader.viewer.editor.free.feature.tts.data.TtsVoiceResponse

/** Reads the speech server's voice list; null for an answer that is not a success. */
object TtsResponseParser {
    fun parse(body: String): TtsVoiceResponse? {
        val json = runCatching { JSONObject(body) }.getOrNull() ?: return null
        if (json.optInt("code") != 200) return null
        val language = json.optString("language")
        val array = json.optJSONArray("voices")
        val voices = ArrayList<TTSVoiceInfo>()
        for (i in 0 until (array?.length() ?: 0)) {
            val voice = array!!.getJSONObject(i)
            voices.add(TTSVoiceInfo(voice.getString("name"), voice.optString("language", language), voice.optString("test_audio"), voice.optString("gender")))
        }
        return TtsVoiceResponse(language, voices)
    }
}
