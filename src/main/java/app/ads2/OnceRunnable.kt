package app.ads2

import java.util.concurrent.atomic.AtomicBoolean

abstract class OnceRunnable : Runnable {
    @JvmField
    val started = AtomicBoolean(false)
    final override fun run() {
        if (started.getAndSet(true)) return
        doRun()
    }

    abstract fun doRun()
}
