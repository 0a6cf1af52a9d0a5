package app.ads2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system page where the user grants the app all-files access. */
object ManageStorageHelper {
    /**
     * The all-files access page of this app (Android 11 and later); the general page when the
     * system has no page for one app. The answer comes back to onActivityResult, code 100.
     */
    @JvmStatic
    fun openManageStorageSettings(activity: Activity?) {
        if (activity == null) return
        try {
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)), 100)
        } catch (e: Exception) {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 100)
        }
    }

    /** The app's own page in the system settings, where a permission denied for good is granted. */
    @JvmStatic
    fun openAppSettings(activity: Activity?) {
        if (activity == null) return
        try {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
