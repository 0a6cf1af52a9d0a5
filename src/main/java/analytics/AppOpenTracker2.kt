/*
 * Tracks how the app was opened, from the desk or by a share, and logs matching analytics events
 * at launch, start, resume and end. `onDeskLaunch` and `onShareLaunch` must run first, because
 * they save the previous source into `openSource` and set the new source on `AppOpenTracker`.
 * Every later method checks that source, and most also check an already-sent key, before logging.
 * A second, narrower event is logged only when `openSource` shows the app was not last opened from
 * the other source.
 */
package analytics

import app.timer.AppFlags
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions

object AppOpenTracker2 {
    /**
     * Holds the source `AppOpenTracker` had before the latest launch method replaced it, with
     * `NONE` until one runs; the two predicates below read it.
     */
    var openSource = AppOpenSource.NONE

    /**
     * True when the earlier open was also from the desk, or there was none, so a desk launch
     * counts as a fresh desk session.
     */
    fun isDeskOrNoneSource(): Boolean {
        return openSource == AppOpenSource.Desk || openSource == AppOpenSource.NONE
    }

    fun isShareOrNoneSource(): Boolean {
        return openSource == AppOpenSource.Share || openSource == AppOpenSource.NONE
    }

    fun logDeskOpen() {
        // Desk-only, and only after the desk launch event was recorded as sent, so this never logs
        // for share opens or before a launch.
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Desk) {
            if (AppOpenTracker.isSent(i_2.k("", ""))) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
            }
        }
    }

    fun logDeskStart() {
        // The share branch runs first. `AppOpenTracker.source` can equal only one of Desk or
        // Share, so at most one of the two blocks logs per call, and callers need only this one
        // method.
        logShareStart()
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Desk) {
            if (AppOpenTracker.isSent(i_2.k("", ""))) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                if (isDeskOrNoneSource()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
            }
        }
    }

    fun logDeskEnd() {
        logShareEnd()
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Desk) {
            // End events need the start key sent and the end key not yet sent, so an end without a
            // start, or a repeated end, logs nothing.
            if (AppOpenTracker.isSent(i_2.k("", "")) && !AppOpenTracker.isSent(
                    i_2.k("", "")
                )
            ) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                if (isDeskOrNoneSource()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
            }
        }
    }

    fun logShareStart() {
        // Same shape as the desk start, gated on the Share source; `logDeskStart` calls it, so a
        // share start is logged through that path too.
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Share) {
            if (AppOpenTracker.isSent(i_2.k("", ""))) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                if (isShareOrNoneSource()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
            }
        }
    }

    @JvmStatic
    fun logShareEnd() {
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Share) {
            // Mirrors the desk-end rule: the start key must be sent and the end key unsent.
            if (AppOpenTracker.isSent(i_2.k("", "")) && !AppOpenTracker.isSent(
                    i_2.k("", "")
                )
            ) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                if (isShareOrNoneSource()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
            }
        }
    }

    fun logShareResume() {
        if (AppFlags.timerEnabled && AppOpenTracker.source == AppOpenSource.Share) {
            if (AppOpenTracker.isSent(i_2.k("", ""))) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
                if (isShareOrNoneSource()) {
                    AppOpenTracker.logEventOnce(i_2.k("", ""))
                }
            }
        }
    }

    fun onDeskLaunch(activity: ReaderSplashActivity) {
        // This order is required: the old source must be copied before `setSource` overwrites it,
        // or `isDeskOrNoneSource` would always see Desk.
        openSource = AppOpenTracker.source
        AppOpenTracker.setSource(AppOpenSource.Desk)
        // The source is updated even when the activity was recreated, but the launch events are
        // skipped then, so a rotation or config change is not counted as a new open.
        if (AppFlags.timerEnabled && !ContextExtensions.isRecreated(activity)) {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
            if (isDeskOrNoneSource()) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
            }
        }
    }

    fun onShareLaunch(activity: ReaderSplashActivity) {
        openSource = AppOpenTracker.source
        // Same save-then-set order as `onDeskLaunch`, so `isShareOrNoneSource` compares against
        // the source before this share launch.
        AppOpenTracker.setSource(AppOpenSource.Share)
        if (AppFlags.timerEnabled && !ContextExtensions.isRecreated(activity)) {
            AppOpenTracker.logEventOnce(i_2.k("", ""))
            if (isShareOrNoneSource()) {
                AppOpenTracker.logEventOnce(i_2.k("", ""))
            }
        }
    }
}
