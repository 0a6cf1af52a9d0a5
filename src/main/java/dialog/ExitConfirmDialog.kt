package dialog

import android.content.Context
import pdf.pdfreader.viewer.editor.free.R

/**
 * Asks on leaving the scan camera whether the pages taken so far are dropped: discard confirms,
 * cancel stays. The buttons leave the dialog open; its listener decides.
 */
class ExitConfirmDialog(context: Context) :
    ConfirmDialog(context, 0, R.string.scan_exit_message, R.string.discard, R.string.cancel) {

    init {
        setCanceledOnTouchOutside(false)
    }
}
