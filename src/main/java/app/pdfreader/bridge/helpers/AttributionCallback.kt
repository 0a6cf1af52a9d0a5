package app.pdfreader.bridge.helpers

import android.animation.ValueAnimator
import android.content.Context
import analytics.EventLogger
import app.crash.AppLogger as CrashLog
import java.util.HashSet

/**
 * The static helpers of app.pdfreader.bridge.AttributionCallback that program code calls, copied
 * with their bodies. That class also holds Adjust, Facebook, media3 and Play Billing internals
 * merged in by R8 and no program code builds it; it stays out of the build (README, "Left out").
 */
object AttributionCallback {
    /**
     * Example: (5, 2, 3, 1) gives (5 - 2)*3 + 1 = 10. Unlike scaleOffset, it multiplies rather
     * than divides.
     */
    @JvmStatic
    fun interpolate(f: Float, f1: Float, f2: Float, f3: Float) = (f - f1) * f2 + f3

    /**
     * A set ignores duplicates, so repeated calls with the same strings add one entry.
     */
    @JvmStatic
    fun addAndGetContext(s: String, s1: String, set: HashSet<String>): Context {
        set.add(kotlin.collections.i_2.k(s, s1))
        return EventLogger.appContext
    }

    /**
     * Returns the raw animated value without casting it.
     */
    @JvmStatic
    fun readAnimatedValue(s: String, s1: String, animator: ValueAnimator): Any? {
        kotlin.collections.i_2.k(s, s1)
        return animator.animatedValue
    }

    @JvmStatic
    fun concatStrings(s: String, s1: String) = s + s1

    @JvmStatic
    fun checkAndDecode(s: String, s1: String, context: Context, s2: String, s3: String): String {
        kotlin.collections.i_2.k(s, s1)
        return kotlin.collections.i_2.k(s2, s3)
    }

    @JvmStatic
    fun reportError(s: String, s1: String, log: CrashLog) {
        val s2 = kotlin.collections.i_2.k(s, s1)
        CrashLog.record(s2)
    }
}
