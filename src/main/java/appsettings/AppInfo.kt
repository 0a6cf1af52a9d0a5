package appsettings

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppInfo {
    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
