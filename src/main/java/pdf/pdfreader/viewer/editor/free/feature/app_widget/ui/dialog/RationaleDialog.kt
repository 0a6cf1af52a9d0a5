package pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import pdf.pdfreader.viewer.editor.free.R

/**
 * Tells why a home-screen shortcut or widget ([type]) could not be added: the launcher wants the
 * permission set on the app's settings page. Its settings button runs [onGoToSettings]; closing it
 * ends the system rationale tip.
 */
class RationaleDialog(context: Context, val type: ShortcutType) : AlertDialog(context) {
    /** True while the dialog stands for the launcher's refusal (cleared when the user closes it). */
    var isSystemRationaleTip = true

    var onGoToSettings: (() -> Unit)? = null

    init {
        setTitle(R.string.permission_required)
        setMessage(context.getString(if (type == ShortcutType.WIDGET) R.string.setting_widget else R.string.permission_tips))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ -> onGoToSettings?.invoke() }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ ->
            // ViewActionHandler4 kind 20, copied; that dispatcher stays out of the build.
            isSystemRationaleTip = false
            dismiss()
        }
    }
}
