package com.zalratec.net.tts

import android.content.Context
import com.zalratec.net.AppConfig
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts the speech request [dataStr] to the speech address, writes the audio answer into
 * [dataFile] and moves it to [destFile]. Returns [destFile], or null when no audio came back.
 */
internal fun fetchTtsFileBlock(dataFile: File, destFile: File, dataStr: String, appCtx: Context): File? {
    val request = Request.Builder().url(AppConfig.resolve(TTSNetworkClient.ttsUrl))
        .header("X-Package", appCtx.packageName)
        .post(dataStr.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    AppConfig.client.newCall(request).execute().use { response ->
        val body = response.body
        if (!response.isSuccessful || body == null) return null
        dataFile.parentFile?.mkdirs()
        dataFile.outputStream().use { out -> body.byteStream().copyTo(out) }
    }
    destFile.parentFile?.mkdirs()
    if (!dataFile.renameTo(destFile)) {
        dataFile.copyTo(destFile, true)
        dataFile.delete()
    }
    return destFile
}
