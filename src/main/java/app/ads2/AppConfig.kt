package app.ads2

import android.content.Context
import android.os.Environment

/** The storage figures that the free-space dialog (app.ui.ShareInfoDialog) shows. */
object AppConfig {

    /** How full the device's storage is, in percent (0 to 100), beside its free space in MB. */
    @JvmStatic
    fun getUsage(@Suppress("UNUSED_PARAMETER") context: Context?): Int {
        val dir = Environment.getExternalStorageDirectory()
        val total = dir.totalSpace
        if (total <= 0L) return 0
        return ((total - dir.usableSpace) * 100L / total).toInt()
    }
}
