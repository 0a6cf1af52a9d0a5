package compat

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import permission.ConfigChecker

/**
 * The answer to a screen's request for the storage permissions (BasePdfActivity's
 * permissionLauncher). All granted: the waiting permission callback hears it. Else the screen's
 * prompt shows, in the state that sends the user to the settings once the system no longer asks.
 */
class PermissionResultCallback(private val activity: BasePdfActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (result.isNotEmpty() && result.values.all { it }) {
            activity.permissionCallback?.onResult(true)
        } else {
            activity.showConsentDialog(!ConfigChecker.shouldShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity))
        }
    }
}
