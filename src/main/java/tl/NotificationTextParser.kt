package tl

import org.json.JSONObject

/** The notification text that the debug screen stores: a title and a content, as JSON. */
object NotificationTextParser {

    @JvmStatic
    fun format(title: String, content: String): String =
        JSONObject().put("title", title).put("content", content).toString()

    /** The stored title and content; both empty when nothing readable is stored. */
    @JvmStatic
    fun parse(text: String): Pair<String, String> {
        if (text.isEmpty()) return Pair("", "")
        return try {
            val json = JSONObject(text)
            Pair(json.optString("title"), json.optString("content"))
        } catch (e: Exception) {
            Pair("", "")
        }
    }
}
