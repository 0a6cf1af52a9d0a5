package ocr

import android.graphics.Rect

import com.zalratec.net.translate.TranslatePDFUploadInfo

import java.io.File
import java.io.FileOutputStream

import org.json.JSONArray
import org.json.JSONObject

import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOcrResult
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOCRBlock


object OcrCacheStore {

    data class OcrCache(
        val uploadWidth: Int?,
        val uploadHeight: Int?,
        val results: ArrayList<ImageTextOcrResult>,
        val uniqueName: String,
        val remoteInfo: TranslatePDFUploadInfo?
    )

    // Returns null when the file is missing or cannot be parsed
    @JvmStatic
    fun readOcrCache(file: File): OcrCache? {
        return try {
            if (!file.exists()) return null
            val raw = file.readText()
            val root = JSONObject(raw)
            val uploadWidth = if (root.has("uploadWidth") && !root.isNull("uploadWidth")) {
                root.getInt("uploadWidth")
            } else {
                null
            }
            val uploadHeight = if (root.has("uploadHeight") && !root.isNull("uploadHeight")) {
                root.getInt("uploadHeight")
            } else {
                null
            }
            val resultsArr = root.optJSONArray("results") ?: JSONArray()
            val results = ArrayList<ImageTextOcrResult>()
            for (i in 0 until resultsArr.length()) {
                val obj = resultsArr.getJSONObject(i)
                val line = obj.optString("line", "")
                val lineRectObj = obj.getJSONObject("lineRect")
                val lineRect = Rect(
                    lineRectObj.getInt("l"),
                    lineRectObj.getInt("t"),
                    lineRectObj.getInt("r"),
                    lineRectObj.getInt("b")
                )
                val wordsArr = obj.optJSONArray("words") ?: JSONArray()
                val words = ArrayList<ImageTextOCRBlock>()
                for (j in 0 until wordsArr.length()) {
                    val wordObj = wordsArr.getJSONObject(j)
                    val text = wordObj.optString("text", "")
                    val first = wordObj.optBoolean("first", false)
                    val rectObj = wordObj.optJSONObject("rect")
                    val rect = if (rectObj != null) {
                        Rect(
                            rectObj.getInt("l"),
                            rectObj.getInt("t"),
                            rectObj.getInt("r"),
                            rectObj.getInt("b")
                        )
                    } else {
                        null
                    }
                    words.add(ImageTextOCRBlock(text, rect, first))
                }
                results.add(ImageTextOcrResult(line, words, lineRect))
            }
            val uniqueName = if (root.has("uniqueName") && !root.isNull("uniqueName")) {
                root.optString("uniqueName")
            } else {
                ""
            }
            val remoteObj = root.optJSONObject("remote")
            if (remoteObj == null) {
                OcrCache(uploadWidth, uploadHeight, results, uniqueName, null)
            } else {
                val remote = TranslatePDFUploadInfo()
                remote.uniqueName = remoteObj.optString("uniqueName", uniqueName)
                remote.uploadUrl = remoteObj.optString("uploadUrl", null)
                remote.buck = remoteObj.optString("buck", null)
                remote.pack = remoteObj.optString("pack", null)
                remote.area = remoteObj.optString("area", null)
                remote.add = remoteObj.optString("add", null)
                remote.oth = remoteObj.optString("oth", null)
                OcrCache(uploadWidth, uploadHeight, results, uniqueName, remote)
            }
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun writeOcrCache(
        file: File,
        uploadWidth: Int?,
        uploadHeight: Int?,
        results: List<ImageTextOcrResult>,
        uniqueName: String?,
        remoteInfo: TranslatePDFUploadInfo?
    ) {
        val root = JSONObject()
        if (uploadWidth != null) {
            root.put("uploadWidth", uploadWidth)
        }
        if (uploadHeight != null) {
            root.put("uploadHeight", uploadHeight)
        }
        if (uniqueName != null) {
            root.put("uniqueName", uniqueName)
        }
        val remoteSource = remoteInfo
        if (remoteSource != null) {
            val remote = JSONObject()
            remote.put("uniqueName", remoteSource.uniqueName)
            if (remoteSource.uploadUrl != null) {
                remote.put("uploadUrl", remoteSource.uploadUrl)
            }
            if (remoteSource.buck != null) {
                remote.put("buck", remoteSource.buck)
            }
            if (remoteSource.pack != null) {
                remote.put("pack", remoteSource.pack)
            }
            if (remoteSource.area != null) {
                remote.put("area", remoteSource.area)
            }
            if (remoteSource.add != null) {
                remote.put("add", remoteSource.add)
            }
            if (remoteSource.oth != null) {
                remote.put("oth", remoteSource.oth)
            }
            root.put("remote", remote)
        }
        val resultsArr = JSONArray()
        for (r in results) {
            val obj = JSONObject()
            obj.put("line", r.line)
            val lineRectObj = JSONObject()
            lineRectObj.put("l", r.lineRect.left)
            lineRectObj.put("t", r.lineRect.top)
            lineRectObj.put("r", r.lineRect.right)
            lineRectObj.put("b", r.lineRect.bottom)
            obj.put("lineRect", lineRectObj)
            val wordsArr = JSONArray()
            for (w in r.words) {
                val wObj = JSONObject()
                wObj.put("text", w.text)
                wObj.put("first", w.isFirstWordOfBlock)
                val rectValue = w.wordRect
                if (rectValue != null) {
                    val rectObj = JSONObject()
                    rectObj.put("l", rectValue.left)
                    rectObj.put("t", rectValue.top)
                    rectObj.put("r", rectValue.right)
                    rectObj.put("b", rectValue.bottom)
                    wObj.put("rect", rectObj)
                } else {
                    wObj.put("rect", JSONObject.NULL)
                }
                wordsArr.put(wObj)
            }
            obj.put("words", wordsArr)
            resultsArr.put(obj)
        }
        root.put("results", resultsArr)
        val content = root.toString()
        FileOutputStream(file).use { out ->
            out.write(content.toByteArray(Charsets.UTF_8))
        }
    }
}
