package com.zalratec.net.translate

import android.content.Context
import com.zalratec.net.AppConfig
import com.zalratec.net.NetResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The translate server's requests: upload address, upload, task creation, result query, download
 * and language detection. Each answer comes back as its status code and body.
 */
object TranslateNetworkClient {
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    suspend fun requestUploadInfo(context: Context, uniqueName: String, userId: String, payCode: String): NetResponse =
        post("translate/upload_info", JSONObject().put("unique_name", uniqueName).put("user_id", userId).put("pay_code", payCode))

    suspend fun uploadFile(info: TranslatePDFUploadInfo, file: File): NetResponse =
        execute(Request.Builder().url(AppConfig.resolve(info.uploadUrl.orEmpty()))
            .put(file.asRequestBody("application/pdf".toMediaType())).build())

    suspend fun createTranslateTask(
        context: Context, info: TranslatePDFUploadInfo, startPage: Int, endPage: Int,
        targetLanguage: String, userId: String, payCode: String
    ): NetResponse = post(
        "translate/create_task",
        uploadFields(info).put("start_page", startPage).put("end_page", endPage)
            .put("target_language", targetLanguage).put("user_id", userId).put("pay_code", payCode)
    )

    suspend fun queryTranslateResult(
        context: Context, info: TranslatePDFUploadInfo, taskId: String, userId: String, payCode: String
    ): NetResponse = post("translate/query_task", uploadFields(info).put("task_id", taskId).put("user_id", userId).put("pay_code", payCode))

    /** Downloads [url] into [targetDir] first and moves it to [file] once complete. */
    suspend fun downloadFile(targetDir: File, file: File, url: String): NetResponse = withContext(Dispatchers.IO) {
        AppConfig.client.newCall(Request.Builder().url(AppConfig.resolve(url)).build()).execute().use { response ->
            if (!response.isSuccessful) return@withContext NetResponse(response.code, null)
            targetDir.mkdirs()
            val temp = File(targetDir, file.name + ".part")
            temp.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            file.parentFile?.mkdirs()
            if (!temp.renameTo(file)) {
                temp.copyTo(file, true)
                temp.delete()
            }
            NetResponse(response.code, null, file)
        }
    }

    /** The body is a JSON array of {language: confidence} objects. */
    suspend fun detectLanguage(context: Context, text: String): NetResponse =
        post("translate/detect_language", JSONObject().put("text", text))

    private fun uploadFields(info: TranslatePDFUploadInfo): JSONObject = JSONObject()
        .put("unique_name", info.uniqueName).put("buck", info.buck).put("pack", info.pack)
        .put("area", info.area).put("add", info.add).put("oth", info.oth)

    private suspend fun post(path: String, body: JSONObject): NetResponse =
        execute(Request.Builder().url(AppConfig.resolve(path)).post(body.toString().toRequestBody(jsonType)).build())

    private suspend fun execute(request: Request): NetResponse = withContext(Dispatchers.IO) {
        AppConfig.client.newCall(request).execute().use { response ->
            NetResponse(response.code, response.body?.string())
        }
    }
}
