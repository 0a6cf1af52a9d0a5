package tools

import android.util.Log

/** Notes a failure that the screen recovers from. */
object CrashLogger {
    fun log(message: String) {
        Log.w("CrashLogger", message)
    }
}
