/*
 * Sends analytics events through the app's reporter with a lazily created application context.
 * Each event takes its category from `EventOutlines.categoryFor` and one of a set of fixed
 * actions. Some methods send on every call. Others first check `sentKeys` for their own key and
 * return early if it is there; otherwise they pass `sentKeys` to `EventOutlines.markSent` and use
 * what it returns as the context. `logSizeBucket` maps a pixel size to one of five labels before
 * sending.
 */
package analytics

import android.content.Context
import app.ads.ContextFactory
import app.analytics.EventLogger as EventReporter
import kotlin.collections.i_2
import support.EventOutlines

object EventLogger {

    /**
     * Built by `ContextFactory(7)` on first access and reused after that; every method that does
     * not go through `markSent` uses it.
     */
    val appContext: Context by lazy(ContextFactory(7))

    /**
     * In-memory only, so the once-per-key checks below reset when the process restarts.
     */
    val sentKeys = HashSet<String>()

    val pendingKeys = HashSet<String>()

    /**
     * Shorthand for events with no label: it passes an empty string and `false` as the last two
     * reporter arguments.
     */
    fun logEvent(context: Context, category: String, action: String) {
        EventReporter.logEvent(context, category, action, "", false)
    }

    /**
     * Sends on every call, with the caller's name as the label; a null name is passed through
     * unchanged.
     */
    fun logPrimary(eventName: String?) {
        val ctx = appContext
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    fun logSecondary(eventName: String?) {
        val ctx = appContext
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    fun logFirstOnce() {
        val ctx = appContext
        logEvent(ctx, EventOutlines.categoryFor("", "", ctx, "", ""), i_2.k("", ""))
    }

    fun logSecondOnce() {
        val ctx = appContext
        logEvent(ctx, EventOutlines.categoryFor("", "", ctx, "", ""), i_2.k("", ""))
    }

    // Buckets: below 5001, below 10001, below 15001, below 20001, everything else.
    fun logSizeBucket(sizeInPixels: Long) {
        // Ranges are inclusive and a `Long` that is not in any range goes to `else`. For example,
        // 12000 falls in the third bucket, 20000 in the fourth, and 20001 or any negative size in
        // the last.
        val eventName = when {
            sizeInPixels in 0..5000 -> i_2.k("", "")
            sizeInPixels in 5001..10000 -> i_2.k("", "")
            sizeInPixels in 10001..15000 -> i_2.k("", "")
            sizeInPixels in 15001..20000 -> i_2.k("", "")
            else -> i_2.k("", "")
        }
        val ctx = appContext
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    fun logPendingOnce() {
        // The once-per-run guard: if the key is already in `sentKeys`, nothing is sent.
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        // The value returned by `markSent`, not `appContext`, is the context for this event; the
        // key set is handed to it.
        val ctx = EventOutlines.markSent("", "", sentKeys)
        logEvent(ctx, EventOutlines.categoryFor("", "", ctx, "", ""), i_2.k("", ""))
    }

    /** A copy, cut, paste or share in the OCR result's text selection; logged once a run. */
    fun logSelectionAction() {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        logEvent(ctx, EventOutlines.categoryFor("", "", ctx, "", ""), i_2.k("", ""))
    }

    /**
     * Same once-guard as above, but the caller's event name becomes the label.
     */
    fun logCategoryOnce(eventName: String?) {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    /**
     * Same check-then-mark pattern as the other once-methods; the page name is used as the label.
     */
    fun logKeyOnce(keyPageName: String?) {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), keyPageName, false
        )
    }

    fun logKeyTwoOnce(keyPageName2: String?) {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), keyPageName2, false
        )
    }

    fun logKeyThreeOnce(keyPageName3: String?) {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), keyPageName3, false
        )
    }

    /**
     * Unlike the other label methods, this one takes a non-null name, so Kotlin callers cannot
     * pass null here.
     */
    fun logValue(eventName: String) {
        val ctx = appContext
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    fun logSentOnce(eventName: String?) {
        if (sentKeys.contains(i_2.k("", ""))) {
            return
        }
        val ctx = EventOutlines.markSent("", "", sentKeys)
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }

    /** The OCR loading dialog shown (the result page logs it each time it opens). */
    fun logLoadingShown() {
        val ctx = appContext
        logEvent(ctx, EventOutlines.categoryFor("", "", ctx, "", ""), i_2.k("", ""))
    }

    /**
     * No guard on `sentKeys`, so each call is sent even when repeated.
     */
    fun logAlways(eventName: String?) {
        val ctx = appContext
        EventReporter.logEvent(
            ctx, EventOutlines.categoryFor("", "", ctx, "", ""),
            i_2.k("", ""), eventName, false
        )
    }
}
