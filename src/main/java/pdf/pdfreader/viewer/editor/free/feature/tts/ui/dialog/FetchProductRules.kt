/*
 * Builds a JSON body carrying the requested language, sends it through the network client and
 * returns the client's result. Blank input is rejected before any request is made, with error code
 * 6. The code pt_BR is lowercased to pt_br, and every other code passes through unchanged.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import com.zalratec.net.NetResult2
import com.zalratec.net.tts.TTSNetworkClient
import org.json.JSONObject

internal suspend fun TTSRulerDetailBottomSheetView.fetchProductRules(lang: String): NetResult2 {
    val c = context
    TTSNetworkClient.logMessage("productRules called with language: $lang")

    // Validate input
    if (lang.isBlank()) {
        TTSNetworkClient.logMessage("productRules error: language parameter is blank")
        return NetResult2.Error(6, IllegalArgumentException("Language parameter cannot be blank"))
    }

    val jsonObject = JSONObject()

    // Map pt_BR to pt_br
    val mappedLanguageCode = when (lang) {
        "pt_BR" -> {
            "pt_br"
        }
        else -> {
            TTSNetworkClient.logMessage("productRules: using original language code: $lang")
            lang
        }
    }

    TTSNetworkClient.logMessage("productRules: mapped language code from '$lang' to '$mappedLanguageCode'")
    // For example, "pt_BR" gives {"language":"pt_br"}, while "fr" stays "fr".
    jsonObject.put("language", mappedLanguageCode)

    return TTSNetworkClient.makeRequest(c, TTSNetworkClient.userAgent, jsonObject)
}
