/*
 * Runs one of three debug actions chosen by mode and returns Unit every time. Mode 0 asks a
 * ReaderDebugActivity host for its reward prompt. Mode 1 reads panelGroup101 in the fragment's
 * ToolPanelBinding2 to choose between a ConfirmTipDialog and a MessageTipDialog. Any other mode
 * reads panelGroup100 to choose a bold message for a MessageTipDialog. Each dialog is made
 * non-cancelable and has auto-dismiss turned off before it is shown.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import actions.DialogAction
import android.text.SpannableString
import android.text.style.StyleSpan
import callbacks.DebugDialogCallback
import components.ConfirmTipDialog
import components.MessageTipDialog
import app.binding.ToolPanelBinding2
import listeners.DebugDialogListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import spans.SpanHelper

class DebugTipDialogInvoker(
    private val fragment: DebugPageAndDialogFragment,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // A host other than ReaderDebugActivity, or a detached fragment, makes this a
                // no-op.
                if (fragment.getActivity() is ReaderDebugActivity) {
                    (fragment.getActivity() as ReaderDebugActivity).showRewardPrompt(true)
                }
            }
            1 -> {
                if (fragment.getContext() == null) {
                    return Unit
                }
                // The cast throws if binding is null or of another type; the context check above
                // only covers a detached fragment.
                val binding = fragment.binding as ToolPanelBinding2
                // The checked radio button picks which kind of dialog is shown
                if (binding.panelGroup101.checkedRadioButtonId == 2131364524) {
                    val context = fragment.getContext()
                    if (context != null) {
                        val title = fragment.requireContext().getString(2131952193)
                        val content = fragment.getString(2131952825)
                        val button = fragment.getString(2131953374)
                        val dialog = ConfirmTipDialog(context, title, content, button, 16)
                        // This dialog's actions go to a DebugDialogCallback, while the
                        // MessageTipDialog below gets a plain DialogAction.
                        dialog.actionCallback = DebugDialogCallback(28)
                        // Outside touches and the back press cannot close it, and auto-dismiss is
                        // off.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.setAutoDismiss(false)
                        dialog.show()
                    }
                } else {
                    val context = fragment.getContext()
                    if (context != null) {
                        val title = fragment.getString(2131952193)
                        val content = fragment.getString(2131953711)
                        val dialog = MessageTipDialog(context, title, content, null, 24)
                        dialog.actionCallback = DialogAction()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.setAutoDismiss(false)
                        dialog.show()
                    }
                }
            }
            else -> {
                // The context is read once here and reused for the dialog.
                val context = fragment.getContext() ?: return Unit
                val binding = fragment.binding as ToolPanelBinding2
                // The checked radio button picks the bold message text
                val message: CharSequence = when (binding.panelGroup100.checkedRadioButtonId) {
                    2131364522 -> SpanHelper.applySpan(fragment.getString(2131952448), StyleSpan(1))
                    2131364523 -> SpanHelper.applySpan(fragment.getString(2131952454), StyleSpan(1))
                    else -> SpanHelper.applySpan(fragment.getString(2131952453), StyleSpan(1))
                }
                val title = fragment.getString(2131952582)
                val dialog = MessageTipDialog(context, title, message, null, 24)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.setAutoDismiss(false)
                // This path sets a close callback rather than an action callback, unlike mode 1.
                dialog.closeCallback = DebugDialogListener(25)
                dialog.show()
            }
        }
        return Unit
    }
}
