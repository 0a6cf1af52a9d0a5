/*
 * Opens test dialogs from the debug page: mode 0 shows a clipboard-message ImageMessageDialog,
 * mode 1 a TitledTextDialog, and any other mode the app widget dialog fed from the fragment's view
 * model. Every branch reads resources or the view model through fragment, so the fragment must
 * still be attached when the click arrives. The widget branch throws if shortcutHelperState holds
 * anything but a ShortcutRationaleHelper, or if pinShortcutHelper is null.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import app.dialogs.ImageMessageDialog
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.app_widget.helper.ShortcutRationaleHelper
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.PdfReaderAppWidgetNewDialog
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.WidgetFromType
import pdf.pdfreader.viewer.editor.free.pdfview.NoOpCallback
import app.ui.TitledTextDialog

internal class DebugDialogOpenListener(
    private val context: Context,
    private val fragment: DebugPageAndDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> ImageMessageDialog(context, 0,
                fragment.getString(R.string.dialog_message_copy_clipboard),
                null
            ).show()

            1 -> {
                val appUtils = NoOpCallback()
                val dialog = TitledTextDialog(context, appUtils)
                // requireContext throws IllegalStateException once the fragment is detached, and
                // fragment.getString in the next lines has the same requirement.
                val string = fragment.requireContext().getString(R.string.reader_faqs)
                dialog.setContent(
                    fragment.getString(R.string.allow_to_access_the_internet_launch_browser),
                    string)
                dialog.show()
            }

            else -> PdfReaderAppWidgetNewDialog(
                context,
                WidgetFromType.Setting,
                fragment.viewModelLazy.value.shortcutHelperState.value as ShortcutRationaleHelper,
                fragment.viewModelLazy.value.pinShortcutHelper!!
            ).show()
        }
    }
}
