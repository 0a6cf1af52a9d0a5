package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission requests and their rationale checks. */
object ConfigChecker {
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /** Whether the system would show a rationale for [permission], that is, it may still be asked for. */
    @JvmStatic
    fun shouldShowRationale(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun isEnabled(permission: String, activity: Activity): Boolean = shouldShowRationale(permission, activity)
}
