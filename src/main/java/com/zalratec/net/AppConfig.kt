package com.zalratec.net

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The network library's settings and its form and upload requests.
 *
 * The servers' address is a setting: the system property [SERVER_URL_PROPERTY] holds the base
 * address (for example a server on this machine's loopback), and each relative path the code
 * names is resolved against it. Without the setting no server is reached.
 */
object AppConfig {
    const val SERVER_URL_PROPERTY = "zalratec.server.url"

    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val binaryType = "application/octet-stream".toMediaType()

    /** 1 is the release environment: the library writes no request log. */
    @JvmField
    var env: Int = 1

    /** 1 is the release mode: the speech client writes no request log. */
    @JvmField
    var modeType: Int = 1

    /** The id this device is known by to the servers; empty until the app sets one. */
    @JvmField
    var deviceId: String? = null

    val client: OkHttpClient by lazy { OkHttpClient() }

    val serverUrl: String
        get() = System.getProperty(SERVER_URL_PROPERTY, "")

    /** An absolute address stays as it is; a path is taken relative to [serverUrl]. */
    fun resolve(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url else serverUrl.trimEnd('/') + "/" + url.trimStart('/')

    fun clientTag(): String = "android-" + Build.VERSION.SDK_INT

    fun deviceTag(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Posts [params] as a JSON form to [url]; a 401 or 403 answer is an auth failure. */
    fun postForm(context: Context, url: String, params: Map<String, Any>): NetResult2 {
        val body = JSONObject(params).toString().toRequestBody(jsonType)
        val request = Request.Builder().url(resolve(url))
            .header("X-Package", context.packageName)
            .post(body).build()
        return try {
            client.newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> NetResult2.Success(response.body?.string().orEmpty())
                    response.code == 401 || response.code == 403 -> NetResult2.Failure(true)
                    else -> NetResult2.Failure(false)
                }
            }
        } catch (e: IOException) {
            NetResult2.Error(6, e)
        }
    }

    /**
     * Uploads the prepared picture [bytes] of [file] for text recognition under [id] (PUT to
     * `upload/<id>`); null when no server answers.
     */
    fun upload(id: String, file: File, bytes: ByteArray): NetResponse? {
        val request = Request.Builder().url(resolve("upload/" + id))
            .header("X-File-Name", file.name)
            .put(bytes.toRequestBody(binaryType)).build()
        return execute(request)
    }

    /**
     * Asks the server at [path] for the text of the picture uploaded under [id] ([name] is its
     * file name); the answer's body is the recognised text. Null when no server answers.
     */
    fun recognize(context: Context, path: String, id: String, name: String): NetResponse? {
        val body = JSONObject().put("id", id).put("name", name).toString().toRequestBody(jsonType)
        val request = Request.Builder().url(resolve(path))
            .header("X-Package", context.packageName)
            .post(body).build()
        return execute(request)
    }

    private fun execute(request: Request): NetResponse? =
        try {
            client.newCall(request).execute().use { response -> NetResponse(response.code, response.body?.string()) }
        } catch (e: IOException) {
            null
        }

    /** Uploads [file] to [url] by PUT, in parts of at most [chunkSize] bytes (Content-Range). */
    fun uploadFileChunk(url: String, file: File, chunkSize: Long): NetResult2 {
        if (!file.isFile) return NetResult2.Error(6, IOException("no file: " + file.path))
        val total = file.length()
        return try {
            RandomAccessFile(file, "r").use { input ->
                var start = 0L
                do {
                    val size = minOf(chunkSize, total - start).toInt()
                    val bytes = ByteArray(size)
                    input.seek(start)
                    input.readFully(bytes)
                    val request = Request.Builder().url(resolve(url))
                        .header("Content-Range", "bytes $start-${start + size - 1}/$total")
                        .put(bytes.toRequestBody(binaryType)).build()
                    client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) return NetResult2.Failure(response.code == 401 || response.code == 403)
                    }
                    start += size
                } while (start < total)
            }
            NetResult2.Success("")
        } catch (e: IOException) {
            NetResult2.Error(6, e)
        }
    }
}
