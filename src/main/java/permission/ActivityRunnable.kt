package permission

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/**
 * The image screens' permission tip, posted while the storage permission is asked
 * (checkPermissionsAndRequest) and dropped when the answer comes (PermissionResultCallback 15):
 * a toast says why the access is asked, as the reader's permission step shows it.
 */
class ActivityRunnable(val activity: Pdf2ImageBaseActivity) : Runnable {
    override fun run() {
        if (activity.isFinishingOrDestroyed()) return
        activity.showToast(activity.getString(R.string.permission_tips))
    }
}
