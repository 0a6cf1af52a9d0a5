package dialogs

import android.content.DialogInterface
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/** A screen's loading dialog closed: a show still queued is dropped, so it does not come back. */
class LoadingDismissListener(private val activity: BasePdfActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.cancelLoadingTimer()
    }
}
