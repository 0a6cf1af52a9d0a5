package com.zalratec.net.service

import android.content.Context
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

object ImageEditorService {
    private val clientLazy = lazy { provideAdServiceClient() }
    private val client: DefaultHttpExecutor get() = clientLazy.value


    private val apiBase: String = i_2.k("",
        "")

    suspend fun getS3UploadUrl(
        context: Context,
        uniqueName: String
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        val body = JSONObject()
            .put("unique_name", uniqueName)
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
        val result = client.uploadImage(
            uploadUrl = key,
            imageFile = file,
            contentType = key
        )
        System.currentTimeMillis()
        file.length()
        return result
    }

    suspend fun ocrProcess(
        context: Context,
        uniqueName: String,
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
        val result = client.downloadToFile(
            key = key,
            httpClient = httpClient,
            file = file,
            contentType = contentType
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
        uniqueName: String,
        userInputAddList: List<String>,
        rawUserInputDeleteList: List<String>,
        userInputXList: List<Number>,
        userInputYList: List<Number>
    ): Result2<String> {
        val startTime = System.currentTimeMillis()
        val xList = userInputXList.map { it.toInt().toString() }
        val yList = userInputYList.map { it.toInt().toString() }
        // Strip all whitespace from each entry to delete
        val userInputDeleteList = rawUserInputDeleteList.map { item ->
            item.filterNot { it.isWhitespace() }
        }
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

    suspend fun queryProcess(
        context: Context,
        uniqueName: String,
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

        val key = "image_edit_query_" + uniqueName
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
