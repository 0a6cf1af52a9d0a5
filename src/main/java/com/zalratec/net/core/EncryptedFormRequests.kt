package com.zalratec.net.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.zalratec.net.AppConfig
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// POSTs an encrypted form on the IO dispatcher
suspend fun DefaultHttpExecutor.postEncryptedForm(
    context: Context,
    url: String,
    fields: JSONObject
): Any? {
    return withContext(Dispatchers.IO) {
        postEncryptedFormBlock(
            context,
            fields,
            this@postEncryptedForm,
            emptyMap<String, String>(),
            url,
            "",
            url
        )
    }
}

/**
 * POSTs [fields] to [url] (resolved against the server setting, AppConfig.resolve) with
 * [headers], under [tag]; the answer's body when the server takes it. The form goes as JSON:
 * the maker's encryption of it and the names of its common headers are hidden strings that are
 * not in this tree ([secret] stays unused).
 */
internal fun postEncryptedFormBlock(
    context: Context,
    fields: JSONObject,
    executor: DefaultHttpExecutor,
    headers: Map<String, String>,
    url: String,
    secret: String,
    tag: String
): Result2<String> {
    val request = try {
        Request.Builder().url(AppConfig.resolve(url)).apply {
            headers.forEach { (name, value) -> header(name, value) }
            header("X-Package", context.packageName)
        }.post(fields.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    } catch (e: IllegalArgumentException) {
        return Result2.Error(IOException("bad url for $tag: $url", e))
    }
    val call = executor.client.newCall(request)
    return try {
        call.execute().use { response ->
            if (!response.isSuccessful) {
                Result2.Error(IOException("HTTP " + response.code), isRetryable = response.code >= 500)
            } else {
                Result2.Success(response.body?.string().orEmpty())
            }
        }
    } catch (e: IOException) {
        Result2.Error(e, isRetryable = !call.isCanceled(), isCanceled = call.isCanceled())
    }
}

/** The encrypted form requests of the service layer, each answered as the body text or an error. */
object EncryptedFormRequests {
    @Suppress("UNCHECKED_CAST")
    suspend fun postEncryptedForm(
        executor: DefaultHttpExecutor,
        context: Context,
        url: String,
        body: JSONObject
    ): Result2<String> = executor.postEncryptedForm(context, url, body) as Result2<String>
}
