/*
 * Installs itself as the default uncaught-exception handler when constructed, and logs every
 * uncaught throwable. A background-thread error whose top frame mentions com.google.android.gms
 * and whose message contains "Results have already been set" ends there; all others go to the
 * previous handler.
 */
package app.crash

import app.ads2.Logger2

import android.os.Looper

class CrashHandler : Thread.UncaughtExceptionHandler {
    val mainThreadId: Long = Looper.getMainLooper().thread.id

    /**
     * Property initializers run before the init block, so this holds the previous handler, not
     * this one.
     */
    val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger2.d(t.name, e)

        // Swallow the known Play services "Results have already been set" crash on background threads
        if (t.id != mainThreadId &&
            e.stackTrace.isNotEmpty() &&
            e.stackTrace[0].toString().contains("com.google.android.gms", false) &&
            e.message?.contains("Results have already been set", false) == true
        ) {
            Logger2.d(t.name, e)
            return
        }

        // With no previous handler, the throwable is only logged.
        defaultHandler?.uncaughtException(t, e)
    }
}
