package readerui

import android.content.DialogInterface
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * The office reader's reward prompt closed ([kind] 5): the guides it held back may show again.
 */
class RewardDismissListener(val activity: OfficeReaderActivity, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.guidesQueued = false
    }
}
