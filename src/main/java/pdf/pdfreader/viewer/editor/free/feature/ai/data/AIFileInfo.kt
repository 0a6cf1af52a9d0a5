/*
 * Describes a file used by the AI feature: its remote and local paths, type, sizes, upload state
 * and page count. toJson and fromJson convert it to and from a JSONObject. Fields that toJson does
 * not write come back at their constructor defaults after a round trip.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.data

import java.io.Serializable
import kotlin.collections.i_2
import org.json.JSONException
import org.json.JSONObject

data class AIFileInfo(
    var remoteFilePath: String,
    var filePath: String? = null,
    var fileType: Int = 0,
    var fileSize: Long = 0,
    var pdfFileSize: Long = 0,
    var tempPdfPath: String? = null,
    var isUploadSuccess: Boolean = false,
    var uploadFileTimestamp: Long = 0,
    var isCheckToken : Boolean = false,
    var pageCount : Int = 0
) : Serializable {

    /**
     * Writes the two paths, the type, the file size and the upload timestamp. pdfFileSize,
     * isUploadSuccess, isCheckToken and pageCount are left out, and a null path adds no key.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            remoteFilePath?.let { jsonObject.put(i_2.k("", ""), it) }
            filePath?.let { jsonObject.put(i_2.k("", ""), it) }
            jsonObject.put(i_2.k("", ""), fileType)
            jsonObject.put(i_2.k("", ""), fileSize)
            jsonObject.put(i_2.k("", ""), uploadFileTimestamp)
            tempPdfPath?.let { jsonObject.put(i_2.k("", ""), it) }
        } catch (e: JSONException) {
            i_2.k("", "")
            e.message
        }
        // If a put throws JSONException, the keys added before it are still returned.
        return jsonObject
    }

    companion object JsonParser {

        fun fromJson(jsonObject: JSONObject?): AIFileInfo? {
            if (jsonObject == null) return null

            val remoteFilePath = jsonObject.optString(i_2.k("", ""))
            // A missing or empty filePath becomes null, while remoteFilePath keeps an empty
            // string.
            val filePath = jsonObject.optString(i_2.k("", "")).let { if (it.isNotEmpty()) it else null }
            val fileType = jsonObject.optInt(i_2.k("", ""))
            val fileSize = jsonObject.optLong(i_2.k("", ""))
            val uploadFileTimestamp = jsonObject.optLong(i_2.k("", ""))
            val tempPdfPath = if (jsonObject.has(i_2.k("", ""))) {
                jsonObject.optString(i_2.k("", "")).takeIf { it.isNotEmpty() }
            } else {
                null
            }
            return AIFileInfo(
                remoteFilePath = remoteFilePath,
                filePath = filePath,
                fileType = fileType,
                fileSize = fileSize,
                uploadFileTimestamp = uploadFileTimestamp,
                tempPdfPath = tempPdfPath
            )
        }
    }

}
