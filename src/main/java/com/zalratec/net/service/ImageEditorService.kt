/*
 * Wraps the server calls of an image text-editing flow as suspend functions that share one lazily
 * built HTTP executor. Most calls post a JSON body through EncryptedFormRequests to a path under
 * apiBase. uploadFile and downloadFile instead send or fetch a file at the URL passed as key.
 * Every posted request except getS3UploadUrl carries the unique name plus the five fields of
 * TranslatePDFUploadInfo. queryProcess repeats its result request until ProcessResultParser judges
 * it done or failed.
 */
package com.zalratec.net.service

import android.content.Context
import android.graphics.RectF
import com.zalratec.net.core.DefaultHttpExecutor
import com.zalratec.net.core.EncryptedFormRequests
import com.zalratec.net.core.Poller
import com.zalratec.net.core.PollingConfig
import com.zalratec.net.core.Result2
import com.zalratec.net.translate.TranslatePDFUploadInfo
import java.io.File
import kotlin.collections.i_2
import org.json.JSONArray
import org.json.JSONObject
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.ImageTextOcrResult

object ImageEditorService {
    /**
     * Kotlin's default lazy is synchronized, so the executor is built once on first use and every
     * call in this object shares it.
     */
    private val clientLazy = lazy { provideAdServiceClient() }
    private val client: DefaultHttpExecutor get() = clientLazy.value


    /**
     * Computed once when the object initializes; each posted request appends its own path to it.
     */
    private val apiBase: String = i_2.k("",
        "")

    suspend fun getS3UploadUrl(
        context: Context,
        uniqueName: String
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        val body = JSONObject()
            .put("unique_name", uniqueName)
        // The result of postEncryptedForm is returned unchanged, so its success value and any
        // failure come straight from that call.
        val result = EncryptedFormRequests.postEncryptedForm(
            executor = client,
            context = context,
            url = apiBase + "/get_upload_url_by_unique_name",
            body = body
        )
        System.currentTimeMillis()
        return result
    }

    suspend fun uploadFile(
        key: String,
        file: File
    ): Result2<Unit> {
        val startTime = System.currentTimeMillis()
        // The same key string serves as both the destination URL and the request tag.
        val result = client.uploadStreamPut(
            url = key,
            file = file,
            tag = key
        )
        System.currentTimeMillis()
        file.length()
        return result
    }

    suspend fun ocrProcess(
        context: Context,
        uniqueName: String?,
        uploadInfo: TranslatePDFUploadInfo
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        // With org.json, putting a null value removes the key, so a null uniqueName leaves
        // "unique_name" out of the body instead of sending null.
        val body = JSONObject()
            .put("unique_name", uniqueName)
            .put("buck", uploadInfo.buck)
            .put("pack", uploadInfo.pack)
            .put("area", uploadInfo.area)
            .put("add", uploadInfo.add)
            .put("oth", uploadInfo.oth)
        val result = EncryptedFormRequests.postEncryptedForm(
            executor = client,
            context = context,
            url = apiBase + "/ocr_process",
            body = body
        )
        System.currentTimeMillis()
        return result
    }

    suspend fun downloadFile(
        key: String,
        httpClient: File,
        file: File,
        contentType: String
    ): Result2<Unit> {
        val startTime = System.currentTimeMillis()
        // Writes through a sibling file named after the destination, for example "page.png" uses
        // "page.png.part". contentType is passed only as the tag.
        val result = client.downloadToFile(
            url = key,
            dst = file,
            tmp = File(file.path + ".part"),
            tag = contentType
        )
        System.currentTimeMillis()
        file.absolutePath
        return result
    }

    suspend fun startProcess(
        startPosition: Float,
        endPosition: Float,
        context: Context,
        uploadInfo: TranslatePDFUploadInfo,
        uniqueName: String?,
        userInputAddList: List<String>,
        rawUserInputDeleteList: List<String>,
        userInputXList: List<Number>,
        userInputYList: List<Number>
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        // Coordinates are truncated toward zero and sent as strings, for example 12.9f becomes
        // "12" and -3.7 becomes "-3".
        val xList = userInputXList.map { it.toInt().toString() }
        val yList = userInputYList.map { it.toInt().toString() }
        // Strip all whitespace from each entry to delete
        val userInputDeleteList = rawUserInputDeleteList.map { item ->
            item.filterNot { it.isWhitespace() }
        }
        // The four user lists go out as separate arrays in their given order, and nothing here
        // checks that their lengths match.
        val body = JSONObject()
            .put("unique_name", uniqueName)
            .put("buck", uploadInfo.buck)
            .put("pack", uploadInfo.pack)
            .put("area", uploadInfo.area)
            .put("add", uploadInfo.add)
            .put("oth", uploadInfo.oth)
            .put("edite_start_position", startPosition)
            .put("edite_end_position", endPosition)
            .put("user_input_add_list", JSONArray(userInputAddList))
            .put("user_input_delete_list", JSONArray(userInputDeleteList))
            .put("user_input_x_list", JSONArray(xList))
            .put("user_input_y_list", JSONArray(yList))
        val result = EncryptedFormRequests.postEncryptedForm(
            executor = client,
            context = context,
            url = apiBase + "/start_process",
            body = body
        )
        System.currentTimeMillis()
        userInputAddList.size
        userInputDeleteList.size
        return result
    }

    /**
     * The image editor's form of [startProcess]: the lines of [processedOcrBlocks] (the edited
     * words as they read) are taken out of the image and those of [alignProcessedOcrBlocks] (the
     * same words with their new text; the processed ones when absent) drawn in, each at the top
     * left of its box in [alignEditorAllRects] ([editorAllRects] when that holds fewer boxes).
     */
    @JvmName("startEditProcess")
    suspend fun startProcess(
        oriWidth: Float,
        oriHeight: Float,
        context: Context,
        uploadInfo: TranslatePDFUploadInfo,
        uniqueName: String?,
        editorAllRects: List<RectF>,
        processedOcrBlocks: List<ImageTextOcrResult>,
        alignEditorAllRects: List<RectF>,
        alignProcessedOcrBlocks: List<ImageTextOcrResult>?
    ): Result2<String> {
        // Every word of every block is flattened in order, for example blocks with words [a, b]
        // and [c] give [a, b, c].
        val deleted = processedOcrBlocks.flatMap { it.words }.map { it.text }
        // When alignProcessedOcrBlocks is null, added is built from the same blocks and so equals
        // deleted.
        val added = (alignProcessedOcrBlocks ?: processedOcrBlocks).flatMap { it.words }.map { it.text }
        // With 3 added words, 3 or more aligned rects are used; with 2, editorAllRects is used
        // whatever its size.
        val boxes = if (alignEditorAllRects.size >= added.size) alignEditorAllRects else editorAllRects
        // oriWidth and oriHeight fill the edite_start_position and edite_end_position fields, and
        // each box contributes its left and top as the x and y values.
        return startProcess(
            oriWidth, oriHeight, context, uploadInfo, uniqueName,
            added, deleted, boxes.map { it.left }, boxes.map { it.top }
        )
    }

    suspend fun queryProcess(
        context: Context,
        uniqueName: String?,
        uploadInfo: TranslatePDFUploadInfo
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        val body = JSONObject()
            .put("unique_name", uniqueName)
            .put("buck", uploadInfo.buck)
            .put("pack", uploadInfo.pack)
            .put("area", uploadInfo.area)
            .put("add", uploadInfo.add)
            .put("oth", uploadInfo.oth)

        // Used only as the poll's log tag; a null uniqueName yields "image_edit_query_null".
        val key = "image_edit_query_" + uniqueName
        // The same body object is re-sent on every attempt. The value returned is whatever
        // pollUntil yields once the decider stops it.
        val result = Poller.pollUntil(
            logTag = key,
            block = {
                EncryptedFormRequests.postEncryptedForm(
                    executor = client,
                    context = context,
                    url = apiBase + "/get_result",
                    body = body
                )
            },
            decider = ProcessResultParser(),
            config = PollingConfig(1000L)
        )
        System.currentTimeMillis()
        return result
    }
}
