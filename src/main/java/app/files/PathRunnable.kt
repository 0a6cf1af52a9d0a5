package app.files

import java.io.File

/** Deletes the file at [path] off the main thread ([kind] 1: a temporary copy no longer needed). */
class PathRunnable(val path: String, val kind: Int) : Runnable {
    override fun run() {
        File(path).delete()
    }
}
