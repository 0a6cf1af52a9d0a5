/*
 * Keeps three lowercase path sets under one lock that decide whether a file event is dropped:
 * consumeIgnoredPath removes a one-shot ignored mark on a match, and reports blocked, unwatchable
 * or pending paths as ignored without changing any set.
 */
package pdf.pdfreader.viewer.editor.free.observer

import java.util.LinkedHashSet
import java.util.Locale

internal object PathFilter {
    val ignoredPaths   = LinkedHashSet<String>()
    val pendingPaths   = LinkedHashSet<String>()
    val blockedPaths   = LinkedHashSet<String>()
    val lock           = Any()

    @JvmStatic
    fun addIgnoredPaths(vararg paths: String) {
        synchronized(lock) {
            if (paths.isEmpty()) return
            // Paths are lowercased with Locale.ROOT, so every lookup is case-insensitive, and an
            // empty vararg adds nothing.
            paths.forEach { ignoredPaths.add(it.lowercase(Locale.ROOT)) }
        }
    }

    @JvmStatic
    fun addPendingPath(path: String) {
        synchronized(lock) {
            if (path.isNotEmpty()) pendingPaths.add(path.lowercase(Locale.ROOT))
        }
    }

    fun removePendingPath(path: String) {
        synchronized(lock) { pendingPaths.remove(path.lowercase(Locale.ROOT)) }
    }

    fun removeIgnoredPath(path: String) {
        synchronized(lock) { ignoredPaths.remove(path.lowercase(Locale.ROOT)) }
    }

    fun removeBlockedPath(path: String) {
        synchronized(lock) { blockedPaths.remove(path.lowercase(Locale.ROOT)) }
    }

    // Returns true if the event should be ignored: the path was marked to be ignored once
    // (that mark is consumed), is blocked, is not watchable, or is pending
    fun consumeIgnoredPath(path: String, watchable: Boolean): Boolean {
        val lowPath = path.lowercase(Locale.ROOT)
        synchronized(lock) {
            // The ignored mark is used up by the first matching event, so a second event for the
            // same path passes unless it is blocked or pending.
            if (ignoredPaths.contains(lowPath)) {
                ignoredPaths.remove(lowPath)
                return true
            }
            if (blockedPaths.contains(lowPath) || !watchable) return true
            return pendingPaths.contains(lowPath)
        }
    }
}
