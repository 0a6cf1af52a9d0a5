/*
 * Requests speech for one page's text in the normalized language of the current locale, once
 * billing status is known. A successful reply is parsed into PdfTTSHelper.voiceResponse, and the
 * result is reported through voiceCallback, or through emptyCallback when there is no billing
 * status. The finally block then clears pendingPageText and requestingFlag.
 */
package pdf.pdfreader.viewer.editor.free.feature.tts

import app.ads2.LocaleUtils
import com.zalratec.net.NetResult2
import com.zalratec.net.tts.TTSNetworkClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import pdf.pdfreader.viewer.editor.free.base.LocaleHelper
import pdf.pdfreader.viewer.editor.free.feature.tts.parser.TtsResponseParser

internal suspend fun requestTtsVoiceListPage(pageText: String) {
    try {
        // Billing status is cached on PdfTTSHelper, so only the first call, or a call after a null
        // result, queries it.
        if (PdfTTSHelper.billingStatus == null) {
            PdfTTSHelper.billingStatus = TTSProductConfirmRequester.requestBillingStatus(PdfTTSHelper.currentContext())
        }
        if (PdfTTSHelper.billingStatus != null) {
            val response = TTSNetworkClient.requestSpeech(
                PdfTTSHelper.currentContext(),
                pageText,
                LocaleUtils.normalizeLanguage(
                    LocaleHelper.currentLocale().toLanguageTag()
                )
            )
            if (response is NetResult2.Success) {
                PdfTTSHelper.voiceResponse = TtsResponseParser.parse(response.body)
                // A voice that is already chosen is kept; selection runs only when none is set and
                // parsing produced a result.
                if (PdfTTSHelper.ttsVoice == null && PdfTTSHelper.voiceResponse != null) {
                    PdfTTSHelper.ttsVoice = PdfTTSHelper.selectTTSTimbre(PdfTTSHelper.voiceResponse!!)
                }
            }
            // Also invoked for non-success results, so the caller receives the raw NetResult2.
            PdfTTSHelper.voiceCallback?.invoke(response)
        } else {
            PdfTTSHelper.emptyCallback?.invoke()
        }
    } catch (error: Exception) {
        // Cancellation maps to code 2 and any other exception to code 6.
        PdfTTSHelper.voiceCallback?.invoke(
            when (error) {
                is CancellationException -> {
                    NetResult2.Error(2, error)
                }

                else -> {
                    NetResult2.Error(6, error)
                }
            }
        )
    } finally {
        PdfTTSHelper.requestMutex.withLock { PdfTTSHelper.pendingPageText = null }
        PdfTTSHelper.requestingFlag.set(false)
    }
}
