/*
 * Keeps one concurrent map of Boolean flags for each process name; getProcessFlags creates an
 * empty map on first request.
 */
package app.process

import java.util.concurrent.ConcurrentHashMap

object ProcessFlagStore {
    val processFlags = ConcurrentHashMap<String, ConcurrentHashMap<String, Boolean>>()

    fun getProcessFlags(processName: String): ConcurrentHashMap<String, Boolean> =
        processFlags.getOrPut(processName) { ConcurrentHashMap<String, Boolean>() }
}
