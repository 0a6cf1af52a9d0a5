/*
 * Logs reader screen, preview, startup and usage events, and removes duplicates within the
 * process. Sets and flags kept on the object remember which key, what/where pair, screen/session
 * pair or preview key has already been sent. `setLastSource` stores the session id that
 * `logDailyUsage` later uses in its pair key. `currentScreen` and `previousScreen`, set elsewhere,
 * decide whether the preview-launch methods send anything. Several entry points call
 * `AppOpenTracker2.logDeskStart` first, so opening-source events are logged alongside these.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import app.ads2.IntentUtils
import app.analytics.EventLogger as EventReporter
import app.timer.AppFlags
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.BaseEdgeToEdgeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import settings.ReaderSettings

object ReaderEventLogger {

    /**
     * Keys built by `logEventOnce`; a copy-on-write set, so it can be read from any thread while
     * another adds to it.
     */
    val sentPairs = CopyOnWriteArraySet<String>()

    // Sends each key/what/where combination only once.
    fun logEventOnce(
        context: Context,
        key: String,
        what: String?,
        where: String?,
    ) {
        // The dedupe key joins key, what and optional where. For example, ("k", "open", "") gives
        // "k_open", while ("k", "open", "home") gives "k_open_home". A null `where` counts as
        // empty, and a null `what` becomes the text "null".
        val pair: String = if (TextUtils.isEmpty(where)) {
            "${key}_$what"
        } else {
            "${key}_${what}_$where"
        }
        // The event sent leaves out `key`, which is passed separately. With the examples above it
        // is "open" or "open_home".
        val event = if (!TextUtils.isEmpty(where)) {
            "${what}_$where"
        } else {
            what
        }
        // The add comes after sending. A pair is marked only once the reporter call returns
        // normally.
        if (!sentPairs.contains(pair)) {
            EventReporter.logSimpleEvent(context, key, event)
            sentPairs.add(pair)
        }
    }

    fun logPreviewEventOnce(
        activity: ReaderPreviewActivity,
        what: String?,
        where: String?,
    ) {
        logEventOnce(
            activity,
            i_2.k("", ""),
            what,
            where
        )
    }

    fun logHomeEventOnce(
        activity: ReaderPreviewActivity,
        what: String?,
    ) {
        // Passes an empty `where`, so the dedupe key is just key_what.
        logEventOnce(
            activity,
            i_2.k(
                "",
                ""
            ),
            what,
            ""
        )
    }

    fun logContextEventOnce(context: Context, what: String?) {
        logEventOnce(
            context,
            i_2.k(
                "",
                ""
            ), what, ""
        )
    }

    /**
     * The setter is renamed for Java, so it does not clash with the `setLastSource(String?)`
     * method below.
     */
    @set:JvmName("assignLastSource")
    var lastSource: String? = ""
    var adsReady = false
    var sessionActive = false
    var sentOnce = false
    var deferredSent = false
    var startupLogged = false
    var previewSent = false
    var previewInited = false
    var previewShown = false
    var versionLogged = false
    /** The splash showed on a launcher start; its permission event was logged once. */
    var splashShown = false
    var permissionLogged = false
    /**
     * Together with `currentScreen`, it forms the "previous_current" label in the two
     * preview-launch methods.
     */
    var previousScreen = ""
    var currentScreen = ""
    /**
     * Holds the keys `logPreviewEvent` has already sent.
     */
    val previewKeys = CopyOnWriteArraySet<String>()

    // The event-key sets start empty (the factory lambdas gave a new LinkedHashSet, as MiscProvider's kind 6 does).
    val previewEvents: MutableSet<String> by lazy { LinkedHashSet<String>() }
    /**
     * Filled by `logHomeTypeOnce` with each type already reported.
     */
    val recallEvents: MutableSet<String> by lazy { LinkedHashSet<String>() }

    val homeKeys = CopyOnWriteArraySet<String>()
    /**
     * Holds "screen_session" pairs already counted by `logDailyUsage`.
     */
    val dailyEvents: MutableSet<String> by lazy { LinkedHashSet<String>() }
    var screenName = ""
    var sessionId: String? = ""

    // Sends the startup events only once.
    fun logStartupEvents(context: Context, source: String?) {
        // The flag is set only after both events are sent, so a second call is a no-op.
        if (!startupLogged) {
            EventReporter.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                i_2.k("", ""),
                false
            )
            EventReporter.logEvent(
                context,
                i_2.k("", ""),
                i_2.k("", ""),
                source,
                false
            )
            startupLogged = true
        }
    }

    fun logHomeTypeOnce(activity: ReaderHomeActivity, type: String) {
        // Each distinct type string is sent once per process; the check comes before any logging.
        if (recallEvents.contains(type)) {
            return
        }
        recallEvents.add(type)
        EventReporter.logEvent(
            activity,
            i_2.k("", ""),
            i_2.k("", ""),
            type,
            false
        )
    }

    @JvmStatic
    fun logDailyUsage(context: Context) {
        // Desk start logging runs on every call, even when tracking is off or the pair is a
        // duplicate.
        AppOpenTracker2.logDeskStart()
        if (AppFlags.trackingEnabled) {
            // For example, screenName "home" and sessionId "file" give "home_file". The events are
            // then "<mode>_home_total" and "<mode>_home_file", and a null session id gives
            // "home_null".
            val pairKey = "${screenName}_$sessionId"
            if (dailyEvents.contains(pairKey)) return
            dailyEvents.add(pairKey)

            EventReporter.logEvent(
                context, i_2.k("", ""), i_2.k("", ""),
                ReaderSettings.getModeKey() + "_" + screenName + "_total", false
            )

            EventReporter.logEvent(
                context, i_2.k("", ""), i_2.k("", ""),
                ReaderSettings.getModeKey() + "_" + pairKey, false
            )
            // Only reached after a new pair is logged, so `lastSource` follows the last counted
            // session.
            lastSource = sessionId
        }
    }

    @JvmStatic
    fun setLastSource(where: String?) {
        // `lastSource` is updated only on Android 11 or later when the app lacks all-files access.
        // `sessionId` is always overwritten.
        if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
            lastSource = where
        }

        sessionId = where
    }

    fun logPreviewEvent(
        activity: ReaderPreviewActivity,
        `object`: String,
        targetKey: String,
    ) {
        // For example, ("page", "") gives key "page", while ("page", "zoom") gives "page_zoom".
        val key: String = if (TextUtils.isEmpty(targetKey)) {
            `object`
        } else {
            "${`object`}_$targetKey"
        }
        if (previewKeys.contains(key)) {
            return
        }
        EventReporter.logSimpleEvent(activity, i_2.k("", ""), key)
        // The "_total" event is sent only with a target, and it is sent again for each new target
        // of the same object, since dedupe uses the full key.
        if (!TextUtils.isEmpty(targetKey)) {
            EventReporter.logSimpleEvent(activity, i_2.k("", ""), `object` + "_total")
        }
        previewKeys.add(key)
    }

    // Sends the version event once, after the preview was both sent and shown.
    fun logPreviewVersionOnce(activity: BasePdfActivity) {
        // Both `previewSent` and `previewShown` must be true, and the method returns without
        // setting the flag until they are, so an early call does not use up the one send.
        if (!versionLogged && previewSent) {
            if (!previewShown) {
                return
            }
            // Set before sending, so the event goes out at most once even if the reporter call
            // fails.
            versionLogged = true
            val category = i_2.k("", "")
            val action = i_2.k("", "")
            val text: String
            val textKey: String
            // Picks one of two fixed argument pairs for the label, depending on
            // `AppFlags.timerEnabled`.
            if (AppFlags.timerEnabled) {
                text = "NmV3"
                textKey = "XagdWUAT"
            } else {
                text = "N2xk"
                textKey = "iSkVvVGs"
            }
            EventReporter.logEvent(activity, category, action, i_2.k(text, textKey), false)
        }
    }

    object LoggedState {
        var logged = false
    }

    @JvmStatic
    fun sendLanguageRecallClickEvent(context: Context, intent: Intent?) {
        // With no intent, nothing is logged and startup events are not triggered either.
        if (intent == null) return
        var selectSource = i_2.k("", "")
        val key = i_2.k("", "")
        if (intent.hasExtra(key)) {
            selectSource = intent.getStringExtra(i_2.k("", ""))
                ?: i_2.k("", "")

        }
        // Each of the three parts keeps its default when its extra is absent, and falls back to a
        // fixed value when the extra is present but null.
        var onSource = i_2.k("", "")
        if (intent.hasExtra(i_2.k("", ""))) {
            onSource = intent.getStringExtra(i_2.k("", ""))
                ?: i_2.k("", "")
        }
        var onPageSource = i_2.k("", "")
        if (intent.hasExtra(i_2.k("", ""))) {
            onPageSource =
                intent.getStringExtra(i_2.k("", ""))
                    ?: i_2.k("", "")
        }

        // The three parts are joined as "select_on_page" and sent as one label.
        val result = "${selectSource}_${onSource}_$onPageSource"

        EventReporter.logEvent(
            context,
            i_2.k("", ""),
            i_2.k("", ""),
            result,
            false
        )

        // Startup events go out only if `logStartupEvents` has not already run.
        logStartupEvents(context, i_2.k("", ""))
    }

    fun logPreviewLaunch(context: Context) {
        AppOpenTracker2.logDeskStart()

        // Returns unless `currentScreen` equals one of two fixed names; the desk-start call above
        // still runs either way.
        if (!currentScreen.equals(i_2.k("", "")) &&
            !currentScreen.equals(i_2.k("", ""))
        ) return
        val pairKey = "${previousScreen}_$currentScreen"
        EventReporter.logEvent(
            context,
            i_2.k("", ""),
            i_2.k("", ""),
            pairKey,
            false
        )
    }

    fun logPreviewSource(activity: BaseEdgeToEdgeActivity) {
        AppOpenTracker2.logDeskStart()

        // Like `logPreviewLaunch`, but it accepts three screen names and sends the same
        // "previous_current" label.
        if (
            currentScreen.equals(i_2.k("", "")) ||
            currentScreen.equals(i_2.k("", "")) ||
            currentScreen.equals(i_2.k("", ""))
        ) {
            val pairKey = "${previousScreen}_$currentScreen"
            EventReporter.logEvent(
                activity,
                i_2.k("", ""),
                i_2.k("", ""),
                pairKey,
                false
            )
        }
    }
}
