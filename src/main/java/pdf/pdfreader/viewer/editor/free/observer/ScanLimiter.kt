package pdf.pdfreader.viewer.editor.free.observer

import java.util.concurrent.atomic.AtomicInteger

// Limits how many directories we open via FileObserver during scanTree().
internal object ScanLimiter {
    val openCount = AtomicInteger(0)
    val lock      = Any()

    fun release() {
        synchronized(lock) {
            val current = openCount.get()
            // Never drops below zero, even when release is called more often than slots were
            // taken.
            if (current > 0) openCount.decrementAndGet()
        }
    }
}
