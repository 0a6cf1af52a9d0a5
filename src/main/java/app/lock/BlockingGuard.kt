/*
 * Counts active blockers under the object's monitor and refuses new ones once closed is set; each
 * unblock pairs with a block that returned true.
 */
package app.lock

import callback.ActionCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockingGuard(val callback: ActionCallback<Unit>) {
    val blockCount = AtomicInteger(0)
    val closed = AtomicBoolean(false)

    /** Registers one more blocker unless the guard is closed. */
    fun block(): Boolean {
        synchronized(this) {
            // A closed guard returns false without counting.
            if (closed.get()) return false else blockCount.incrementAndGet()
            return true
        }
    }

    fun unblock() {
        synchronized(this) {
            blockCount.decrementAndGet().also {
                // Throws IllegalStateException when the count drops below zero.
                check(it >= 0) { "Unbalanced call to unblock() detected." }
            }
        }
    }
}
