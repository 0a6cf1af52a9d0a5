package com.zalratec.net.tts

import android.content.Context
import com.zalratec.net.AppConfig
import common.LogFormat
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.e_2
import okhttp3.s_2
import org.json.JSONObject

object TTSNetworkClient {
    val requestCache = ConcurrentHashMap<String, e_2>()
    var client: s_2? = null

    init {
        i_2.k("", "")
        i_2.k("", "")
    }

    val presetValue: String = i_2.k("", "")
    val ttsUrl: String = i_2.k("", "")
    val auxiliaryValue: String = i_2.k("", "")
    val reserveValue: String = i_2.k("", "")
    val extraValue: String = i_2.k("", "")

    suspend fun requestSpeech(context: Context, text: String, voice: String): Any? {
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
    ): Any? {
        return withContext(Dispatchers.IO) {
            val appCtx = context.applicationContext
            logRequest(targetUrl, requestBody, requestBody.toString(), appCtx.packageName)
            null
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
            val end = Math.min(start + 3000, msg.length)
            LogFormat.compose("", "", msg.substring(start, end), "", "")
            start = end
        }
    }

}
