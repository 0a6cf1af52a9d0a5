package app.sync

import kotlinx.coroutines.sync.Mutex

object MutexFactory {
    /**
     * Creates an unlocked mutex.
     */
    @JvmStatic
    fun createMutex(): Mutex = Mutex(false)
}
