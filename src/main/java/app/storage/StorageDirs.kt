package app.storage

import android.content.Context
import java.io.File

/** The roots of the device's storage volumes (internal shared storage first, then SD cards). */
object StorageDirs {
    @JvmStatic
    fun getStorageDirs(context: Context): Array<String>? {
        val roots = LinkedHashSet<String>()
        for (dir in context.getExternalFilesDirs(null)) {
            if (dir == null) continue
            // An app's folder on a volume is <root>/Android/data/<package>/files.
            val path = dir.absolutePath
            val index = path.indexOf(File.separator + "Android" + File.separator + "data")
            roots.add(if (index > 0) path.substring(0, index) else path)
        }
        return if (roots.isEmpty()) null else roots.toTypedArray()
    }
}
