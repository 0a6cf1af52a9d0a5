package app.lock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.ReentrantLock

class FileLockHolder(
    filename: String,
    channel: Boolean
) {

    companion object {
        val guard = LockSync()

        // One lock per file name, shared by all holders of that file.
        val locks = mutableMapOf<String, ReentrantLock>()

        class LockSync
    }

    val lock : ReentrantLock = synchronized(guard) {
        locks[filename] ?: ReentrantLock().also { locks[filename] = it }
    }

    val channel = if (channel) LockFile(filename) else null

    /**
     * Lock file handler (ActionHandler's kind 0, copied here); the lock file is the given name
     * with ".lck" appended.
     */
    class LockFile(filename: String) {
        var first: Any? = filename + ".lck"
        var second: Any? = null

        /** Takes an exclusive lock on the lock file, keeping the channel open. */
        @Throws(IOException::class)
        fun lock() {
            val lockFilename = first as String
            if (second as FileChannel? != null) {
                return
            }
            try {
                val file = File(lockFilename)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                second = channel
                channel?.lock()
                return
            } catch (e: Throwable) {
                (second as FileChannel?)?.close()
                second = null
                throw IllegalStateException("Unable to lock file: '$lockFilename'.", e)
            }
        }
    }

}
