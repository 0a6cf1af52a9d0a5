package pdf.pdfreader.viewer.editor.free.fnbridge

import android.content.Context
import android.util.Pair
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * What the program hands its shared modules (the upgrade check, the promo dialog, the update
 * bridge): the region tag of the app's language, the startup flags, error logging and toasts.
 * ReaderUtils serves it.
 */
interface BridgeCallback {
    fun getLocaleTag(context: Context): String

    fun getStartupFlags(): Pair<Boolean, Boolean>

    fun logError(str: String?, th: Throwable?)

    fun showToast(myApp: ReaderPdfApplication, message: String)
}
