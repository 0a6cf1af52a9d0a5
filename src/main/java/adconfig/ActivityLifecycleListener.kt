package adconfig

import java.io.File

/** Tells whether a file that was written earlier is too old to be kept. */
interface ActivityLifecycleListener {
    fun isExpired(file: File): Boolean
}
