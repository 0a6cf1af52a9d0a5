/*
 * Uploads a local file in two steps on the IO dispatcher. First, a form post registers the remote
 * path and a size limit and returns an upload URL inside a JSON envelope. Then
 * AppConfig.uploadFileChunk sends the file to that URL. The limit comes from AdConfigPrefs, using
 * the single-mode or group value, and goes both to the server and, in bytes, to the chunk upload.
 * Every failure after the first connectivity check lowers BooleanLiveFlags and yields
 * UploadResult(false), and cancellation is reported through isCanceled.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import android.content.Context

import app.ads2.AdConfigPrefs

import app.state2.BooleanLiveFlags

import com.zalratec.net.AppConfig
import com.zalratec.net.NetResult2

import java.io.File

import kotlin.collections.i_2

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.ixrino.NetworkUtils

import org.json.JSONObject

suspend fun AIRepositoryImpl.uploadFile(
    context: Context,
    remoteFilePath: String,
    isSingleMode: Boolean,
    file: File
): UploadResult = withContext(Dispatchers.IO) {
    // Check network status
    if (!NetworkUtils.isNetworkAvailable(context)) {
        // Network error state
        return@withContext UploadResult(false, isAuthError = false)
    }

    // Bắt đầu ghi log thời gian
    val startTime = System.currentTimeMillis()
    val uploadLogger = AIRepositoryImpl.UploadLogger

    try {
        val paramsMap = hashMapOf<String, Any>(
            i_2.k("", "") to remoteFilePath,
        )

        // The limit is handled as megabytes: a value of 10 becomes 10 * 1024 * 1024L = 10,485,760
        // bytes in the chunk upload call.
        val maxInMB = if (isSingleMode) AdConfigPrefs.getSingleInterval(context) else AdConfigPrefs.getGroupInterval(context)
        paramsMap[i_2.k("", "")] = maxInMB

        val result = AppConfig.postForm(context, i_2.k("", ""), paramsMap)
        uploadLogger.logStep(i_2.k("", ""))
        // A Failure keeps its isAuthError value, and any other non-Success result is reported as a
        // plain failure.
        val response = when (result) {
            is NetResult2.Failure -> {
                BooleanLiveFlags.setFlag(false)
                return@withContext UploadResult(false, isAuthError = result.isAuthError)
            }
            is NetResult2.Success -> result.body
            else -> {
                BooleanLiveFlags.setFlag(false)
                return@withContext UploadResult(false, isAuthError = false)
            }
        }

        val responseJson = JSONObject(response)
        // Any status other than 200 ends the upload before the data object or URL is read.
        if (responseJson.getInt(i_2.k("", "")) != 200) {
            // Error state
            BooleanLiveFlags.setFlag(false)
            return@withContext UploadResult(false, isAuthError = false)
        }

        val dataObject = responseJson.getJSONObject(i_2.k("", ""))
        val uploadUrl = dataObject.getString(i_2.k("", ""))

        // Check network
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Network error state
            BooleanLiveFlags.setFlag(false)
            return@withContext UploadResult(false, isAuthError = false)
        }

        // The final multiplication by 1024L promotes the product to Long, and the result is passed
        // as the byte limit for the chunked upload.
        val uploadResponse = AppConfig.uploadFileChunk(uploadUrl, file, maxInMB * 1024 * 1024L)
        uploadLogger.logStep(i_2.k("", ""))

        return@withContext when (uploadResponse) {
            is NetResult2.Success -> {
                // Success state
                UploadResult(true, isAuthError = false)
            }
            is NetResult2.Failure -> {
                // Upload error state
                BooleanLiveFlags.setFlag(false)
                UploadResult(false, uploadResponse.isAuthError)
            }
        }

    } catch (e: Exception) {
        // Exception error state
        BooleanLiveFlags.setFlag(false)
        i_2.k("", "")
        e.message
        // CancellationException is an Exception, so cancellation during either request is caught
        // here and returned with isCanceled true rather than rethrown.
        return@withContext UploadResult(false, isAuthError = false, isCanceled = e is CancellationException)
    }
}
