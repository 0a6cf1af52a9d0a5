package device

import android.content.Context

/** The package name that app-op checks attribute to this process. */
object DeviceIdProvider {
    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
