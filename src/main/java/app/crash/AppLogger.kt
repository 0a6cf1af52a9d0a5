package app.crash

import android.content.Context
import android.util.Log

/**
 * The program's crash and diagnostics log: messages, events and caught exceptions go to the
 * device log under one tag.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun getInstance(): AppLogger = this

    @JvmStatic
    fun get(): AppLogger = this

    /** The log itself, for a caller that reports through it. */
    @JvmStatic
    fun snapshot(): AppLogger = this

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun log(context: Context?, message: String?) {
        log(message)
    }

    @JvmStatic
    fun record(message: String?) {
        log(message)
    }

    @JvmStatic
    fun logMessage(message: String?) {
        log(message)
    }

    @JvmStatic
    fun logMessage(context: Context?, message: String?) {
        log(message)
    }

    @JvmStatic
    fun reportMessage(message: String?) {
        log(message)
    }

    @JvmStatic
    fun logWarning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun logEvent(vararg values: Any?) {
        Log.i(TAG, values.filter { it !is Context }.joinToString(" "))
    }

    @JvmStatic
    fun recordException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun record(throwable: Throwable?) {
        recordException(throwable)
    }

    @JvmStatic
    fun logError(context: Context?, throwable: Throwable?) {
        recordException(throwable)
    }

    @JvmStatic
    fun logException(context: Context?, throwable: Throwable?) {
        recordException(throwable)
    }

    @JvmStatic
    fun logCrash(context: Context?, throwable: Throwable?) {
        recordException(throwable)
    }

    @JvmStatic
    fun reportError(context: Context?, throwable: Throwable?) {
        recordException(throwable)
    }

    @JvmStatic
    fun reportException(context: Context?, throwable: Throwable?) {
        recordException(throwable)
    }
}
