/*
 * A Runnable that picks one of three actions by kind. Kind 0 reports a rendered frame and may
 * notify the player's listeners. Kind 1 updates the shared session held in SessionTracker, and any
 * other kind routes a home-screen Intent into ReaderHomeActivity. On the session path, a session
 * is started when none exists, and a new one replaces it after a gap longer than the settings
 * threshold. Shorter gaps only count interruptions, and every kind 1 run ends by storing the event
 * time and persisting.
 */
package app.tasks

import android.content.Context
import android.content.Intent

import androidx.media3.exoplayer.D_2

import app.events.PlayerListenerEvent
import app.lifecycle.SessionInfo
import app.lifecycle.SessionLogger
import app.lifecycle.SessionTracker

import com.facebook.internal.FetchedAppSettingsManager

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RefreshHomeListTask
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

class DispatchTask(
    val payload: Any,
    val extra: Any,
    val timeMillis: Long,
    val kind: Int,
) : Runnable {
    /**
     * Builds a kind 1 task with the arguments swapped: activityName becomes payload and context
     * becomes extra, matching the casts in run.
     */
    constructor(context: Context, activityName: String, eventTime: Long) : this(activityName, context, eventTime, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val output = extra
                val player: D_2 = (payload as AiUploader).listener.`this$0`
                player.r.reportFrameRendered(timeMillis, output)
                // Identity comparison: the listener event is sent only when output is the very
                // same object as the player's M member.
                if (player.M === output) {
                    player.l.e(26, PlayerListenerEvent(13))
                }
            }
            1 -> {
                val activityName = payload as String
                val context = extra as Context
                if (SessionTracker.currentSession == null) {
                    SessionTracker.currentSession = SessionInfo(timeMillis, null)
                    val ruleJson = SessionTracker.sourceInfo
                    SessionLogger.logActivation(context, activityName, ruleJson)
                } else {
                    // If the current session has no lastEventTime, both branches are skipped and
                    // only the updates after this block apply.
                    val lastTimestamp = SessionTracker.currentSession?.lastEventTime
                    if (lastTimestamp != null) {
                        val interval = timeMillis - lastTimestamp
                        // When the settings lookup or its value is null, the threshold falls back
                        // to 60.
                        val threshold = FetchedAppSettingsManager.b(com.facebook.d_2.b())?.b ?: 60
                        // With the fallback of 60 the limit is 60000. An interval of 75000 ends
                        // the old session and starts a fresh one, and an interval of 5000 only
                        // increments interruptionCount. An interval of 800 changes nothing in this
                        // block.
                        if (interval > threshold * 1000) {
                            // Deactivation is logged with the old session before currentSession is
                            // replaced below.
                            SessionLogger.logDeactivation(activityName, SessionTracker.currentSession, SessionTracker.sourceInfo)

                            val ruleJson = SessionTracker.sourceInfo
                            SessionLogger.logActivation(context, activityName, ruleJson)
                            SessionTracker.currentSession = SessionInfo(timeMillis, null)
                        } else if (interval > 1000) {
                            val session = SessionTracker.currentSession
                            if (session != null) {
                                session.interruptionCount++
                            }
                        }
                    }
                }

                // Runs on every kind 1 path, so the next call measures its interval from this
                // event.
                SessionTracker.currentSession?.lastEventTime = timeMillis
                SessionTracker.currentSession?.persist()
            }
            else -> {
                // Stops early for a finishing or destroyed activity, so no tab switch or refresh
                // happens.
                if (isFinishingOrDestroyed(payload as ReaderHomeActivity)) {
                    return
                }
                val filePath = (extra as Intent).getStringExtra(ReaderHomeActivity.EXTRA_FILE_PATH)
                // Defaults to true when the Intent carries no keep-order extra.
                val isKeepOrder = extra.getBooleanExtra(ReaderHomeActivity.EXTRA_KEEP_ORDER, true)

                // The tab switch happens even without a file path; the list refresh is posted only
                // when a path is present.
                payload.switchTab(0)

                filePath?.let {
                    payload.homeHandler.post(RefreshHomeListTask(payload, null, isKeepOrder, timeMillis, it))
                }
            }
        }
    }
}
