package dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.PermissionCallback
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * The prompt shown when the storage permission was denied for good: its action opens the app's
 * page in the system settings (the answer comes back to the screen's onActivityResult, code 101);
 * cancelled, the screen hears the denial.
 */
class DeniedDialogListener(private val activity: BasePdfActivity) : PermissionCallback {
    override fun onConfirm() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivityForResult(intent, 101)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancel() {
        activity.onPermissionDenied()
    }
}
