package pdf.pdfreader.viewer.editor.free.feature.ai.helper

import android.content.Context
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityPrefs

/**
 * The forgotten-password check of the password dialog (PasswordDialog's link, answered by its
 * SecurityCallback): which way a forgotten document password can go.
 */
class FileParser {
    /** In the order the callers read (ordinal). */
    enum class SecurityState {
        /** The security question is set up and the document password is kept: answer it to reset. */
        RESET,

        /** The security question is set up but no document password was kept with it. */
        NO_PASSWORD_KEPT,

        /** No security question: only the help page on forgotten passwords is left. */
        NOT_SET_UP,
    }

    companion object {
        @JvmStatic
        fun verifySecurity(context: Context, entity: PdfPreviewEntity?, callback: (SecurityState) -> Any?) {
            val state = when {
                !SecurityPrefs.isConfigured() -> SecurityState.NOT_SET_UP
                SecurityData.getInstance(context).encryptedPassword.isEmpty() -> SecurityState.NO_PASSWORD_KEPT
                else -> SecurityState.RESET
            }
            callback(state)
        }
    }
}
