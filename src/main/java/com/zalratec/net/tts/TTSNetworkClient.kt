/*
 * Sends JSON POST requests on the IO dispatcher through a shared OkHttp client and maps each
 * response to a NetResult2. requestSpeech builds a text and language body for ttsUrl and delegates
 * to makeRequest. makeRequest records each in-flight Call in requestCache under its URL while it
 * runs. The client is taken lazily from AppConfig on first use, and all logging is skipped when
 * AppConfig.modeType is 1.
 */
package com.zalratec.net.tts

import android.content.Context
import com.zalratec.net.AppConfig
import common.LogFormat
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalratec.net.NetResult2
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object TTSNetworkClient {
    /**
     * Holds at most one Call per target URL; a later request to the same URL replaces the earlier
     * entry.
     */
    val requestCache = ConcurrentHashMap<String, Call>()
    var client: OkHttpClient? = null

    init {
        i_2.k("", "")
        i_2.k("", "")
    }

    val presetValue: String = i_2.k("", "")
    val ttsUrl: String = i_2.k("", "")
    val auxiliaryValue: String = i_2.k("", "")
    val reserveValue: String = i_2.k("", "")
    val extraValue: String = i_2.k("", "")

    /** The path of the voice rules request. */
    val userAgent: String = "tts/product_rules"

    suspend fun requestSpeech(context: Context, text: String, voice: String): NetResult2 {
        val requestBody = JSONObject().apply {
            put("text", text)
            put("language", voice)
        }
        return makeRequest(context, ttsUrl, requestBody)
    }

    suspend fun makeRequest(
        context: Context,
        targetUrl: String,
        requestBody: JSONObject
    ): NetResult2 {
        return withContext(Dispatchers.IO) {
            val appCtx = context.applicationContext
            logRequest(targetUrl, requestBody, requestBody.toString(), appCtx.packageName)
            // Stores AppConfig.client on first use; later calls reuse the stored client even if
            // AppConfig's value changes.
            val httpClient = client ?: AppConfig.client.also { client = it }
            val request = Request.Builder().url(AppConfig.resolve(targetUrl))
                .post(requestBody.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
            val call = httpClient.newCall(request)
            requestCache[targetUrl] = call
            try {
                // use closes the response; any 2xx code yields Success with the body text, empty
                // if there is no body, while other codes yield Failure flagged true only for 401
                // or 403.
                call.execute().use { response ->
                    if (response.isSuccessful) NetResult2.Success(response.body?.string().orEmpty())
                    else NetResult2.Failure(response.code == 401 || response.code == 403)
                }
            } catch (e: java.io.IOException) {
                // An IOException on a cancelled call maps to code 2, and any other to code 6.
                NetResult2.Error(if (call.isCanceled()) 2 else 6, e)
            } finally {
                // Removes the entry only if it still maps to this call, so a newer request to the
                // same URL stays in the cache.
                requestCache.remove(targetUrl, call)
            }
        }
    }


    suspend fun fetchTTSFile(
        appCtx: Context,
        dataFile: File,
        destFile: File,
        dataStr: String
    ): Any? {
        return withContext(Dispatchers.IO) {
            fetchTtsFileBlock(dataFile, destFile, dataStr, appCtx)
        }
    }


    private fun logRequest(speechUrl: String, requestParams: JSONObject, encryptData: String, pkg: String) {
        if (AppConfig.modeType == 1) return
        logMessage(i_2.k("", ""))
        logMessage("url: $speechUrl")
        logMessage("data: $requestParams")
        logMessage("modeType: ${AppConfig.modeType}")
        logMessage("encryptData: $encryptData")
        logMessage(i_2.k("", ""))
        logMessage("pkg:${pkg}")
        logMessage("modetype ${AppConfig.modeType}")
        logMessage("data $encryptData")
        logMessage(i_2.k("", ""))
    }

    fun logMessage(msg: String) {
        if (AppConfig.modeType == 1) return
        if (msg.length <= 3000) {
            i_2.k("", "")
            return
        }
        // Longer messages are handled in chunks of at most 3000 characters
        var start = 0
        while (start < msg.length) {
            // For a 7000-character message the chunks are 0-3000, 3000-6000 and 6000-7000.
            val end = Math.min(start + 3000, msg.length)
            LogFormat.compose("", "", msg.substring(start, end), "", "")
            start = end
        }
    }

}
