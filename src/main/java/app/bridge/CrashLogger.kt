package app.bridge

import adloader.AdRequests
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash log: kind 1 of the bridge's merged event handler, the idle instance that callers reach through
 * [obtainIdle] (moved out of that handler, whose other kinds reach SDK internals). Its target is
 * null, or the ad requests' debug sink that the splash sets.
 */
class CrashLogger {
    @JvmField
    var target: Any? = null

    /**
     * Every throwable is printed and recorded. Failures while reporting are caught, so this method
     * never throws.
     */
    fun reportError(e: Throwable) {
        try {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            if ((target as AdRequests?) != null) {
                kotlin.collections.i_2.k("NWR8b2c=", "P8mgjotG")
                e.toString()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    fun logMessage(message: String?) {
        try {
            if (!TextUtils.isEmpty(message)) {
                FirebaseCrashlytics.getInstance().log(message!!)
                if ((target as AdRequests?) != null && message != null) {
                    kotlin.collections.i_2.k("KWR4b2c=", "3ZH47yfV")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var sIdleInstance: CrashLogger? = null

        @JvmStatic
        fun obtainIdle(): CrashLogger {
            // Creates one instance with a null target on first use and returns it
            // afterwards.
            if (sIdleInstance == null) {
                sIdleInstance = CrashLogger()
            }
            return sIdleInstance!!
        }

        /** Appends [tag] and [suffix] to [builder] and hands the line to [logger]'s crash log. */
        @JvmStatic
        fun appendAndDeliver(builder: StringBuilder, tag: String?, suffix: String, logger: CrashLogger) {
            builder.append(tag).append(suffix)
            logger.logMessage(builder.toString())
        }
    }
}
