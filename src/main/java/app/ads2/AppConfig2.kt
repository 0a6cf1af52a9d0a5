package app.ads2

import history.RecentQueryStore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/** The log tags and the waits of the ad loading dialog; clearing the search history. */
object AppConfig2 {
    @JvmField
    val tag = "PdfReader"

    @JvmField
    val decodedKey = tag

    @JvmField
    val LOG_TAG = tag

    @JvmField
    val logTag = tag

    /** How long the ad loading dialog shows before an ad. */
    @JvmField
    var shortDelayMs = 500L

    /** How long a dismissed ad waits before its callback. */
    @JvmField
    var longDelayMs = 1000

    @JvmStatic
    fun clearSearchHistory() {
        RecentQueryStore.save(ReaderPdfApplication.getAppContext(), "")
    }
}
