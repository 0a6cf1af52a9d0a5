package pdf.pdfreader.viewer.editor.free.utils

import android.os.Environment
import android.os.StatFs

/** The device's storage, as the screens check it before they write. */
object StorageUtils {
    /** The free space of the shared storage in MB (1000 x 1000 bytes); 0 when it can't be read. */
    @JvmStatic
    fun getAvailableStorageMb(): Float = try {
        StatFs(Environment.getExternalStorageDirectory().path).availableBytes / 1000.0f / 1000.0f
    } catch (e: Exception) {
        0.0f
    }

    /** The free space of the shared storage in bytes. */
    @JvmStatic
    fun availableBytes(): Long = StatFs(Environment.getExternalStorageDirectory().path).availableBytes
}
