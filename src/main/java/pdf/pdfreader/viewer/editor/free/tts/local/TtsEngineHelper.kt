/*
 * Picks and starts the device's text-to-speech engine once, then keeps it in textToSpeech for
 * reuse. init asks findAvailableEngine for an engine name. That method looks up two fixed names in
 * the installed engine list through findEngineByName, and only if neither is installed does it
 * probe each engine in turn with checkEnginesRecursively. The chosen name, or null for the system
 * default, goes to a new TextToSpeech whose readiness callback is bridged into a coroutine with a
 * five-second limit.
 */
package pdf.pdfreader.viewer.editor.free.tts.local

import android.content.Context
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import java.util.Locale
import kotlin.collections.i_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object TtsEngineHelper {
    /**
     * Only a successful init sets this; while it is null, every init call selects an engine again,
     * including after a failed start.
     */
    var textToSpeech: TextToSpeech? = null

    private val tag = i_2.k("", "")
    private val cachedText by lazy { i_2.k("", "") }
    val lazyValue = lazy { i_2.k("", "").lowercase() }

    /**
     * The device's speech engine, started once: the engine that speaks the app's language (or
     * the default engine), after it reports it is ready; null if it fails to start in 5 seconds.
     */
    suspend fun init(context: Context): TextToSpeech? {
        textToSpeech?.let { return it }
        val appContext = context.applicationContext
        val locale = Locale.getDefault()
        val engine = findAvailableEngine(appContext, locale)
        var speech: TextToSpeech? = null
        val ready = withTimeoutOrNull(5000) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                speech = TextToSpeech(appContext, { status ->
                    if (continuation.isActive) {
                        // The callback can arrive after the timeout has cancelled the wait, so it
                        // resumes only while the continuation is still waiting.
                        continuation.resume(status == TextToSpeech.SUCCESS)
                    }
                }, engine)
            }
        }
        val tts = speech
        if (ready != true || tts == null) {
            tts?.shutdown()
            return null
        }
        tts.language = locale
        textToSpeech = tts
        return tts
    }

    suspend fun findAvailableEngine(context: Context, locale: Locale): String? {
        val textToSpeechTemp = TextToSpeech(context, null)
        val ttsEngines: List<TextToSpeech.EngineInfo> = textToSpeechTemp.engines
        val engines = i_2.k("", "")
        // The two fixed names are tried in order, and the first one installed wins without any
        // check of locale support.
        var findEngineGoogle = findEngineByName(engines, ttsEngines)
        if (findEngineGoogle != null) {
            textToSpeechTemp.shutdown()
            return findEngineGoogle.name
        }
        val engines2 = i_2.k("", "")
        findEngineGoogle = findEngineByName(engines2, ttsEngines)
        if (findEngineGoogle != null) {
            textToSpeechTemp.shutdown()
            return findEngineGoogle.name
        }
        textToSpeechTemp.shutdown()
        return checkEnginesRecursively(context, locale, ttsEngines, 0)
    }

    fun findEngineByName(name: String, engines: List<TextToSpeech.EngineInfo>): TextToSpeech.EngineInfo? {
        // An empty name never matches, and engines with an empty name are skipped.
        if (TextUtils.isEmpty(name)) {
            return null
        }
        if (engines.isNotEmpty()) {
            for (engineInfo in engines) {
                if (!TextUtils.isEmpty(engineInfo.name) && name == engineInfo.name) {
                    return engineInfo
                }
            }
        }
        return null
    }

    suspend fun checkEnginesRecursively(
        context: Context,
        locale: Locale,
        engines: List<TextToSpeech.EngineInfo>,
        index: Int
    ): String? {
        if (index >= engines.size) {
            return null
        }

        val engine = engines[index]

        var localEngine: TextToSpeech? = null
        // Each engine gets five seconds to start and report support for the locale.
        val result = withTimeoutOrNull(5000) {
            val initialized = suspendCancellableCoroutine<Boolean> { continuation ->
                localEngine = TextToSpeech(context, { status ->
                    if (continuation.isActive) {
                        continuation.resume(status == TextToSpeech.SUCCESS)
                    }
                }, engine.name)
            }
            val tts = localEngine
            // LANG_AVAILABLE is 0 and the country and variant levels are higher, so any level of
            // support passes, while negative results (missing data, not supported) move on to the
            // next engine.
            if (initialized && tts != null && tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE) {
                tts.shutdown()
                engine.name
            } else {
                tts?.shutdown()
                // The next engine is probed inside this block, so its time also counts against
                // this call's five seconds; past the last index null comes back, and init then
                // uses the default engine.
                checkEnginesRecursively(context, locale, engines, index + 1)
            }
        }

        if (result == null) {
            localEngine?.shutdown()
            return null
        }
        return result
    }
}
