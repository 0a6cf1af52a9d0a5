/*
 * Shows the translate loading dialog for three seconds, and the finally block closes it even if
 * the coroutine is cancelled during the wait.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import kotlinx.coroutines.delay
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateLoadingDialog

internal suspend fun showTranslateLoading(context: Context) {
    val dialog = TranslateLoadingDialog(context)
    dialog.show()
    try {
        delay(3000)
    } finally {
        dialog.dismiss()
    }
}
