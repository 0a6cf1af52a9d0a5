package app.util2

import android.content.DialogInterface

/**
 * Cancel of a dialog, by [kind]. 0 (its only caller's): the update prompt (ReaderPromoDialog) left
 * with back is closed as its close button closes it: its secondary callback is told.
 */
class CancelListener(private val target: Any, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        if (kind == 0) {
            (target as ReaderPromoDialog).secondaryCallback?.onSecondary()
        }
    }
}
