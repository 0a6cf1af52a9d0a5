package pdf.pdfreader.viewer.editor.free.base

import app.permission.PermissionCallback
import dialogs.DeniedDialogListener

/**
 * The storage prompt of a screen whose permission request was refused. [toSettings]: the system
 * no longer asks, so the action opens the app's settings; else it asks again.
 */
class StatusDialogListener(private val activity: BasePdfActivity, private val toSettings: Boolean) : PermissionCallback {
    override fun onConfirm() {
        if (toSettings) {
            DeniedDialogListener(activity).onConfirm()
        } else {
            activity.checkStoragePermission()
        }
    }

    override fun onCancel() {
        activity.onPermissionDenied()
    }
}
