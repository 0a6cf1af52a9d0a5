/*
 * Sends a chat message to the AI backend on the IO dispatcher and returns the reply text, or null
 * with an auth-error flag. It checks connectivity, then builds a form map from the file path, chat
 * id and message. It adds a request type and, for some types, a language instruction, posts the
 * map through AppConfig.postForm, and reads a JSON envelope whose status must be 200.
 * BooleanLiveFlags is raised before the post and lowered on the offline, non-200 and exception
 * paths.
 */
package pdf.pdfreader.viewer.editor.free.feature.ai.net

import android.content.Context

import app.state2.BooleanLiveFlags

import com.zalratec.net.AppConfig
import com.zalratec.net.NetResult2

import java.util.Locale

import kotlin.collections.i_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.ixrino.NetworkUtils

import locale.LocaleHelper

import org.json.JSONObject

import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

suspend fun AIRepositoryImpl.sendMessage(
    context: Context,
    filePath: String?,
    chatId: String,
    msg: String,
    hType: Int
): SendResult = withContext(Dispatchers.IO) {
    // When offline, nothing is posted and the result has no text and isAuthError false, so callers
    // see the same result as for a server error.
    if (!NetworkUtils.isNetworkAvailable(context)) {
        BooleanLiveFlags.setFlag(false)
        return@withContext SendResult(null, isAuthError = false)
    }
    val startTime = System.currentTimeMillis()
    val uploadLogger = AIRepositoryImpl.UploadLogger

    // A null filePath is sent as an empty string, so the map, typed String to Any, never holds
    // null.
    val paramsMap = hashMapOf<String, Any>(
        i_2.k("", "") to (filePath ?: ""),
        i_2.k("", "") to chatId,
        i_2.k("", "") to msg
    )

    // Typed requests send their type and, except types 9 and 6, a language hint;
    // untyped requests are classified as 9 (template prefix), 8 (keyword match) or 0
    if (hType > 0) {
        paramsMap[i_2.k("", "")] = hType
        // For types 9 and 6 the map keeps msg as given; for every other positive type an entry is
        // stored that joins a formatted string resource with msg.
        if (hType != 9 && hType != 6) {
            // The resource is formatted with the locale's display language named in that same
            // locale, and it goes before msg when shouldUseLocalizedPrompt is true and after msg
            // otherwise.
            if (ContextExtensions.shouldUseLocalizedPrompt(context)) {
                paramsMap[i_2.k("", "")] = context.getString(
                    2131952492,
                    LocaleHelper.getLocale(context).getDisplayLanguage(LocaleHelper.getLocale(context))
                ) + msg
            } else {
                paramsMap[i_2.k("", "")] = msg + context.getString(
                    2131952492,
                    LocaleHelper.getLocale(context).getDisplayLanguage(LocaleHelper.getLocale(context))
                )
            }
        }
    } else {
        val templatePrefix = context.getString(2131953702, "")
        // The prefix is trimmed before comparing, so whitespace left by formatting with an empty
        // argument does not block a match.
        if (!msg.startsWith(templatePrefix.trim())) {
            val keywords = context.resources.getStringArray(2130903042)
            // Matching is a case-insensitive substring search under Locale.ROOT, so any keyword
            // appearing anywhere in msg selects type 8.
            val matchesKeyword = keywords.any { keyword ->
                msg.lowercase(Locale.ROOT).contains(keyword.lowercase(Locale.ROOT))
            }
            paramsMap[i_2.k("", "")] = if (matchesKeyword) 8 else 0
        } else {
            paramsMap[i_2.k("", "")] = 9
        }
    }

    BooleanLiveFlags.setFlag(true)
    try {
        val result = AppConfig.postForm(context, i_2.k("", ""), paramsMap)
        uploadLogger.logStep(i_2.k("", ""))
        // A Failure returns at once and passes through its isAuthError value; only a Success body
        // goes on to be parsed.
        val response = when (result) {
            is NetResult2.Success -> result.body
            is NetResult2.Failure -> return@withContext SendResult(null, isAuthError = result.isAuthError)
        }

        // Malformed JSON or a missing field makes these calls throw, and the catch below turns
        // that into a null result.
        val responseJson = JSONObject(response)
        if (responseJson.getInt(i_2.k("", "")) == 200) {
            val dataObject = responseJson.getJSONObject(i_2.k("", ""))
            return@withContext SendResult(dataObject.getString(i_2.k("", "")), isAuthError = false)
        } else {
            // Error state
            BooleanLiveFlags.setFlag(false)
            return@withContext SendResult(null, isAuthError = false)
        }
    } catch (e: Exception) {
        // Error state
        BooleanLiveFlags.setFlag(false)
        return@withContext SendResult(null, isAuthError = false)
    }
}
