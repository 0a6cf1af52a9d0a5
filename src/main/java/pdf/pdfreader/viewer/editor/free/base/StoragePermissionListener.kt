package pdf.pdfreader.viewer.editor.free.base

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.PermissionCallback

/**
 * The all-files access prompt (Android 11 and later): its action opens the system page that
 * grants it (the answer comes back to onActivityResult, code 100); cancelled, the waiting
 * callback hears a refusal.
 */
class StoragePermissionListener(private val activity: BasePdfActivity) : PermissionCallback {
    override fun onConfirm() {
        try {
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)), 100)
        } catch (e: Exception) {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 100)
        }
    }

    override fun onCancel() {
        activity.permissionCallback?.onResult(false)
    }
}
