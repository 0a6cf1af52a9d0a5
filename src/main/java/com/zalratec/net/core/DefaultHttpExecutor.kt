/*
 * Runs blocking OkHttp downloads and PUT uploads on the IO dispatcher and builds a set of app and
 * device headers. Both block methods take the same path: build the request, put the Call in the
 * concurrent map under the caller's tag, execute it, turn the outcome into a Result2, and remove
 * the tag in finally. A non-2xx status becomes an error that is retryable only for 5xx codes. An
 * IOException is retryable unless the call was canceled.
 */
package com.zalratec.net.core

import android.content.Context
import android.os.Build
import com.zalratec.net.AppConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import pdf.pdfreader.viewer.editor.free.base.LocaleHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * HTTP executor built on OkHttp.
 */
class DefaultHttpExecutor(
    internal val client: OkHttpClient
) {
    /** The running calls by tag. */
    private val cache = ConcurrentHashMap<String, Call>()


    // Common request headers
    fun commonHeaders(context: Context): Headers.Builder = Headers.Builder().apply {
        // Values come from AppConfig, the context, LocaleHelper and Build, and Headers.Builder
        // keeps them in the order they are added.
        add("", AppConfig.env.toString())
        add("", context.packageName)
        add("", LocaleHelper.getCountry(context))
        add("", Build.DEVICE)
        add("", Build.VERSION.RELEASE)
        add(
            "",
            LocaleHelper.getLocale(context).language
        )
        // This second locale language comes from the getLocale overload that takes no context.
        add(
            "",
            LocaleHelper.getLocale().language
        )
        add("", AppConfig.clientTag())
        // Width and height in pixels are joined with no separator, so 1080 and 2400 give 10802400.
        add(
            "",
            "${context.resources.displayMetrics.widthPixels}${context.resources.displayMetrics.heightPixels}"
        )
        add("", AppConfig.deviceTag(context))
    }
    private fun logChunked(msg: String, d: Boolean) {
        // Returns at once when env is 1 or the message fits in 3000 characters; otherwise it walks
        // the message in 3000-character slices, so 7000 characters give 0–3000, 3000–6000 and
        // 6000–7000.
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

    /**
     * GETs [url] into [tmp] (after what it already holds when [resume]), then moves it to [dst].
     * The call stays under [tag] while it runs.
     */
    private fun downloadToFileBlock(
        dst: File, tmp: File, url: String, resume: Boolean, headers: Headers?,
        executor: DefaultHttpExecutor, tag: String
    ): Result2<Unit> {
        // The offset is nonzero only when resuming into an existing tmp, and downloadToFile passes
        // false, so tmp is rewritten from the start; resuming a 4096-byte tmp would send Range
        // bytes=4096-.
        val offset = if (resume && tmp.exists()) tmp.length() else 0L
        val request = Request.Builder().url(url).apply {
            if (headers != null) headers(headers)
            if (offset > 0) header("Range", "bytes=$offset-")
        }.build()
        val call = executor.client.newCall(request)
        // The running call stays reachable under the tag until finally removes it, and a duplicate
        // tag replaces the earlier entry.
        executor.cache[tag] = call
        return try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    // Returning from inside use still closes the response and runs finally, so 503
                    // gives a retryable error and 404 does not.
                    return Result2.Error(IOException("HTTP " + response.code), isRetryable = response.code >= 500)
                }
                // Appends only when the server honoured the range with 206; a 200 answer rewrites
                // tmp from byte zero.
                val append = offset > 0 && response.code == 206
                tmp.parentFile?.mkdirs()
                FileOutputStream(tmp, append).use { out -> response.body!!.byteStream().copyTo(out) }
            }
            // dst is cleared first, and if the rename fails the file is copied with overwrite and
            // tmp is deleted, so dst ends up holding the whole body either way.
            if (dst.exists()) dst.delete()
            if (!tmp.renameTo(dst)) {
                tmp.copyTo(dst, true)
                tmp.delete()
            }
            Result2.Success(Unit)
        } catch (e: IOException) {
            // A cancel surfaces here as an IOException, flagged canceled and not retryable; any
            // other IO failure is retryable.
            Result2.Error(e, isRetryable = !call.isCanceled(), isCanceled = call.isCanceled())
        } finally {
            // Runs on every path, including the early return for a bad status.
            executor.cache.remove(tag)
        }
    }

    /**
     * PUTs [file] to [url] as [contentType], streamed from the disk; [progress], when given, hears
     * (bytes sent, total) once it is through. The call stays under [tag] while it runs.
     */
    private fun uploadStreamPutBlock(
        url: String, executor: DefaultHttpExecutor, file: File, contentType: String, tag: String,
        headers: Headers?, progress: ((Long, Long) -> Unit)?
    ): Result2<Unit> {
        // The body streams from disk with contentType as its media type; uploadStreamPut passes
        // image/jpeg, with no headers and no progress.
        val request = Request.Builder().url(url).apply {
            if (headers != null) headers(headers)
        }.put(file.asRequestBody(contentType.toMediaType())).build()
        val call = executor.client.newCall(request)
        executor.cache[tag] = call
        return try {
            // Only the status is checked, and the response body is never read.
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    return Result2.Error(IOException("HTTP " + response.code), isRetryable = response.code >= 500)
                }
            }
            // Progress fires once after success with both arguments equal to the file length, so a
            // 2097152-byte file gives (2097152, 2097152).
            progress?.invoke(file.length(), file.length())
            Result2.Success(Unit)
        } catch (e: IOException) {
            Result2.Error(e, isRetryable = !call.isCanceled(), isCanceled = call.isCanceled())
        } finally {
            executor.cache.remove(tag)
        }
    }
}
