package app.logging

import app.crash.AppLogger
import kotlin.collections.i_2

/** Writes a hidden message (i_2.k of message and key) to the app's log. */
object LogHelper {
    @JvmStatic
    fun logEncoded(message: String, key: String, logger: AppLogger) {
        logger.log(i_2.k(message, key))
    }
}
