/*
 * Detects the source language of the current preview document by extracting preview text on the IO
 * dispatcher and sending it to a network detection call. It stores the parsed language code and
 * its display label on the activity, then shows the label. A failed or thrown detection falls back
 * to a fixed code and the multi-language label.
 */
package pdf.pdfreader.viewer.editor.free.feature.translate.ui

import com.zalratec.net.translate.TranslateNetworkClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.LanguageHelper
import kotlin.collections.i_2

suspend fun TranslatePDFFileActivity.checkLanguage() {
    // Returns without touching the language state or the label when no preview entity is set.
    val file = previewEntity.value ?: return
    val previewText = withContext(Dispatchers.IO) {
        extractEntityPreviewText(file)
    }


    // Any exception becomes null, so network errors take the same fallback branch as an
    // unsuccessful response.
    val response = try {
        TranslateNetworkClient.detectLanguage(this, previewText)
    } catch (e: Exception) {
        null
    }


    if (response != null && response.isSuccess()) {
        sourceLanguage = LanguageHelper.parseBestLanguage(response.body.orEmpty())
        languageLabel = LanguageHelper.findLanguageName(this, sourceLanguage, getString(R.string.stringMultiLang), false)
    } else {
        sourceLanguage = i_2.k("NXVEbw==", "JtQZfVuX")
        languageLabel = getString(R.string.stringMultiLang)
    }
    binding.languageText.text = languageLabel
}
