/*
 * Turns a successful response body into a list of rule strings, or returns null.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import com.zalratec.net.NetResult2
import kotlin.collections.i_2
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun parseProductRules(result: NetResult2): List<String>? {
    var ps: MutableList<String>? = null
    try {
        val jsonObj = JSONObject((result as NetResult2.Success).body)
        // Only a status field equal to 200 yields a list. Any other value, a result that is not
        // Success, or malformed JSON leaves the result null.
        if (jsonObj.optInt(i_2.k("CW8TZQ==", "ULjwpmk7")) == 200) {
            val tjAry: JSONArray = jsonObj.getJSONArray(i_2.k("PGEZYQ==", "r0DJgYnl"))
            ps = mutableListOf()
            for (i in 0 until tjAry.length()) {
                ps.add(tjAry.optString(i))
            }
        }
    } catch (ex: Exception) {
        // silent
    }
    return ps
}
