package pdf.pdfreader.viewer.editor.free.base

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime permission requests. */
object PermissionHelper {
    /** Told whether the permissions asked for were granted. */
    interface PermissionCallback {
        fun onResult(granted: Boolean)
    }

    /** Whether the system would show a rationale for [permission] (it was denied once, not for good). */
    @JvmStatic
    fun shouldShowRationale(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
