package app.lock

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

    val channel = if (channel) ActionHandler(filename) else null

}
