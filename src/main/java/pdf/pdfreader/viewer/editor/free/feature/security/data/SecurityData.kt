package pdf.pdfreader.viewer.editor.free.feature.security.data

import android.content.Context

/**
 * The security question record (kept beside SecurityPrefs, whose isConfigured reads [isSetUp]): the
 * question chosen, the answer and the document password, both encrypted by the caller.
 */
class SecurityData private constructor(@JvmField val context: Context) {
    var isSetUp = false
    var questionId = 100
    var encryptedPassword = ""
    var encryptedAnswer = ""

    private fun prefs() = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun save(context: Context) {
        prefs().edit().putBoolean(KEY_CONFIGURED, isSetUp).putInt(KEY_QUESTION, questionId)
            .putString(KEY_PASSWORD, encryptedPassword).putString(KEY_ANSWER, encryptedAnswer).apply()
    }

    companion object {
        const val FILE = "security_prefs"
        const val KEY_CONFIGURED = "security_configured"
        private const val KEY_QUESTION = "security_question"
        private const val KEY_PASSWORD = "security_password"
        private const val KEY_ANSWER = "security_answer"

        /** The record as last saved. */
        @JvmStatic
        fun getInstance(context: Context): SecurityData {
            val data = SecurityData(context.applicationContext ?: context)
            val prefs = data.prefs()
            data.isSetUp = prefs.getBoolean(KEY_CONFIGURED, false)
            data.questionId = prefs.getInt(KEY_QUESTION, 100)
            data.encryptedPassword = prefs.getString(KEY_PASSWORD, "") ?: ""
            data.encryptedAnswer = prefs.getString(KEY_ANSWER, "") ?: ""
            return data
        }
    }
}
