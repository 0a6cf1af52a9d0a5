package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import com.zalratec.net.NetResult2
import com.zalratec.net.tts.TtsNetworkClient
import org.json.JSONObject

internal suspend fun TTSRulerDetailBottomSheetView.fetchProductRules(lang: String): NetResult2 {
    val c = context
    TtsNetworkClient.logMessage("productRules called with language: $lang")

    // Validate input
    if (lang.isBlank()) {
        TtsNetworkClient.logMessage("productRules error: language parameter is blank")
        // A blank code never reaches the network and returns error code 6 instead.
        return NetResult2.Error(6, IllegalArgumentException("Language parameter cannot be blank"))
    }

    val jsonObject = JSONObject()

    // Map pt_BR to pt_br
    val mappedLanguageCode = when (lang) {
        "pt_BR" -> {
            "pt_br"
        }
        else -> {
            TtsNetworkClient.logMessage("productRules: using original language code: $lang")
            lang
        }
    }

    TtsNetworkClient.logMessage("productRules: mapped language code from '$lang' to '$mappedLanguageCode'")
    jsonObject.put("language", mappedLanguageCode)

    return TtsNetworkClient.makeRequest(c, TtsNetworkClient.userAgent, jsonObject)
}
