package logging

import android.util.Log

/** The error log of the file jobs (rename, lock, image adjust). */
object Logger {
    private const val TAG = "PdfReader"

    /** The lowest priority of the messages written (android.util.Log's levels). */
    @JvmStatic
    var level: Int = Log.DEBUG

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(if (tag.isNullOrEmpty()) TAG else tag, message.orEmpty())
    }

    @JvmStatic
    fun error(tag: String?, e: Throwable) {
        Log.e(if (tag.isNullOrEmpty()) TAG else tag, e.message.orEmpty(), e)
    }

    @JvmStatic
    fun getInstance(): Logger = this

    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }
}
