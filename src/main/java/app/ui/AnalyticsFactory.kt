package app.ui

import android.os.Handler
import android.os.Looper

/**
 * Values built on first use (lazy initialisers and defaults), chosen by [kind]:
 * 0: "" (an input dialog's starting text when its caller gives none);
 * 8: an empty mutable set (the event names logged once a day);
 * 10: a Handler on the main looper (the parse manager's main-thread handler).
 * Other kinds give null: the long picture's kind 23 is never read.
 */
class AnalyticsFactory<T>(private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> ""
        8 -> HashSet<String>()
        10 -> Handler(Looper.getMainLooper())
        else -> null
    } as T
}

/** The factory AdPolicy keeps (lazyHolder), built without a kind: it builds nothing. */
fun AnalyticsFactory(): AnalyticsFactory<Any?> = AnalyticsFactory(-1)
