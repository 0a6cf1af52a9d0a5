package pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog

import com.zalratec.net.NetResult2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TTSRulerDetailBottomSheetView.refreshLanguage(lang: String?) {
    // A language is skipped if it has already been applied or its request is still in flight.
    if (refreshedLangs.contains(lang) || pendingLangs.contains(lang)) return
    pendingLangs.add(lang)
    try {
        // NETWORK
        val result = withContext(Dispatchers.IO) { fetchProductRules(lang!!) }
        if (result !is NetResult2.Success) return

        // PARSE AND SAVE
        val ps = withContext(Dispatchers.Default) { parseProductRules(result) } ?: return
        withContext(Dispatchers.IO) { saveProductRules(lang!!, ps) }

        // MAIN
        withContext(Dispatchers.Main) { applyProductRules(ps, lang) }
    } finally {
        // This runs on every exit path, so a failed or empty fetch can be retried later.
        withContext(Dispatchers.Main) { removePendingLanguage(lang) }
    }
}
