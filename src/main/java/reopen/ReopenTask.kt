package reopen

import android.os.Bundle
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * The answer to the storage permission the office reader asked before opening a local file
 * ([kind] 7): granted, the document opens with the saved state [bundle]; refused, the prompt
 * tells the access is missing.
 */
class ReopenTask(val kind: Int, val activity: OfficeReaderActivity, val bundle: Bundle?) : BasePdfActivity.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            activity.initReader(bundle)
        } else {
            activity.showPopupMenu(true)
        }
    }
}
