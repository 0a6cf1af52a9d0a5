package com.zalratec.net.core

import android.content.Context
import android.os.Build
import com.zalratec.net.AppConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.e_2
import okhttp3.n_2
import pdf.pdfreader.viewer.editor.free.base.LocaleHelper
import util.OrientationUtils

/**
 * HTTP executor built on OkHttp.
 */
class DefaultHttpExecutor(
    internal val client: OkHttpClient
) {
    private val cache = ConcurrentHashMap<String, e_2>()


    // Common request headers
    fun commonHeaders(context: Context): n_2.a_2 = n_2.a_2(0).apply {
        a("", AppConfig.env.toString())
        a("", context.packageName)
        a("", LocaleHelper.getCountry(context))
        a("", Build.DEVICE)
        a("", Build.VERSION.RELEASE)
        a(
            "",
            OrientationUtils.getLocale(context).language
        )
        a(
            "",
            LocaleHelper.getLocale().language
        )
        a("", AppConfig.clientTag())
        a(
            "",
            "${context.resources.displayMetrics.widthPixels}${context.resources.displayMetrics.heightPixels}"
        )
        a("", AppConfig.deviceTag(context))
    }
    private fun logChunked(msg: String, d: Boolean) {
        if (AppConfig.env == 1) return
        val mx = 3000
        if (msg.length <= mx) {
            return
        } else {
            var i = 0
            while (i < msg.length) {
                val end = minOf(i + mx, msg.length)
                msg.substring(i, end)
                i = end
            }
        }
    }
    fun log(msg: String) {
        logChunked(msg,false,)
    }

    /**
     * Downloads [url] into [dst], using [tmp] as a temporary file.
     */
    suspend fun downloadToFile(
        url: String,
        dst: java.io.File,
        tmp: java.io.File,
        tag: String
    ) = withContext(Dispatchers.IO) { downloadToFileBlock(dst, tmp, url, false, null,this@DefaultHttpExecutor, tag ) }

    /**
     * Streaming upload using PUT with a file body.
     *
     */
    suspend fun uploadStreamPut(
        url: String,
        file: java.io.File,
        tag: String
    ) = withContext(Dispatchers.IO) { uploadStreamPutBlock(url, this@DefaultHttpExecutor, file, "image/jpeg", tag, null, null) }
}
