package dialog

import android.content.Context
import callback.ConfirmListener
import pdf.pdfreader.viewer.editor.free.R

/**
 * Asks, on leaving the crop screen, whether the crops changed on its pages are applied: confirm
 * runs [onConfirm] and closes the dialog, cancel closes it and the user stays.
 */
class DebugLogDialog(context: Context) :
    ConfirmDialog(context, 0, R.string.crop_apply_message, R.string.confirm, R.string.cancel) {

    var onConfirm: (() -> Unit)? = null

    init {
        listener = object : ConfirmListener {
            override fun onConfirm() {
                onConfirm?.invoke()
                dismiss()
            }

            override fun cancel() {
                dismiss()
            }
        }
    }
}
