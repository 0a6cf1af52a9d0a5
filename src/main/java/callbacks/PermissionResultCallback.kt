package callbacks

import androidx.activity.result.ActivityResultCallback
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity

/**
 * The answer to the office reader's storage permission request ([kind] 13, asked before
 * Android 11 as a document opens): the permission prompt waiting to show is dropped; granted, the
 * reader task runs; refused, the prompt shows in the state that tells the access is missing.
 */
class PermissionResultCallback(private val target: Any, private val kind: Int) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val activity = target as OfficeReaderActivity
        activity.getHandler().removeCallbacks(activity.startRunnable)
        activity.statusDialog?.let {
            if (it.isShowing) it.dismiss()
            activity.statusDialog = null
        }
        if (result.isNotEmpty() && result.values.all { it }) {
            activity.executeReaderTask()
        } else {
            activity.showPopupMenu(true)
        }
    }
}
