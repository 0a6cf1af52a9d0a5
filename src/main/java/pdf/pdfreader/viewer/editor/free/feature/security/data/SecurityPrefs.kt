package pdf.pdfreader.viewer.editor.free.feature.security.data

import android.content.Context
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication

/**
 * The app security state: whether the security question (which lets a forgotten document password
 * be reset) has been set up, and whether the screen that explains it was shown.
 */
object SecurityPrefs {
    private const val FILE = SecurityData.FILE
    private const val KEY_CONFIGURED = SecurityData.KEY_CONFIGURED
    private const val KEY_RATIONALE_SHOWN = "security_rationale_shown"

    private fun prefs() =
        ReaderPdfApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** The security question and its answer are stored. */
    @JvmStatic
    fun isConfigured(): Boolean = prefs().getBoolean(KEY_CONFIGURED, false)

    @JvmStatic
    fun setConfigured(configured: Boolean) {
        prefs().edit().putBoolean(KEY_CONFIGURED, configured).apply()
    }

    @JvmStatic
    var rationaleShown: Boolean
        get() = prefs().getBoolean(KEY_RATIONALE_SHOWN, false)
        set(value) {
            prefs().edit().putBoolean(KEY_RATIONALE_SHOWN, value).apply()
        }
}
