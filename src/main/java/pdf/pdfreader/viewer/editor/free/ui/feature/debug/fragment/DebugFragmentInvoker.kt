/*
 * Ignores its argument and either shows the about text as a toast (mode 0) or opens a
 * TranslateDialog filled with two debug strings (any other mode), returning Unit.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import app.ads2.ToastHelper
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslateDialog

class DebugFragmentInvoker(
    private val context: Context,
    private val fragment: DebugPageAndDialogFragment,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                var txt = fragment.getString(R.string.about_this_app_content)
                ToastHelper.showToastAtOffset(context, txt, true, null, -1)
            }
            else -> {
                val translateDialog = TranslateDialog(context)
                translateDialog.show()
                // setTexts is called after show(), so the texts go onto a dialog that is already
                // showing.
                translateDialog.setTexts(
                    fragment.getString(R.string.debug_dialog_translate_text_normal),
                    fragment.getString(R.string.debug_dialog_translate_text_success)
                )
            }
        }
        return Unit
    }
}
