/*
 * Opens one of two ActionDialog variants on click: mode 0 passes 2 and no config, and any other
 * mode passes 3 and a TtsConfig built from 9. As a (View) -> Unit, it fits wherever a click lambda
 * is expected.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.dialogs.ActionDialog
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.TtsConfig

internal class DebugDialogLambda2(
    private val context: Context,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> ActionDialog(context, 2, null).show()
            else -> {
                val ttsConfig = TtsConfig(9)
                ActionDialog(context, 3, ttsConfig).show()
            }
        }
    }
}
