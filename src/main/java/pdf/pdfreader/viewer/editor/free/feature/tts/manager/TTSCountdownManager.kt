package pdf.pdfreader.viewer.editor.free.feature.tts.manager

import android.os.Handler
import android.os.Looper

/**
 * The sleep timer of read-aloud: after a short delay it counts [remainingTime] down by one each
 * second (see [CountdownTick]); [onStateChanged] hears each change.
 */
class TTSCountdownManager {
    enum class CountdownState {
        IDLE,
        DELAY_START,
        COUNTING
    }

    var state = CountdownState.IDLE

    /** Seconds left before reading stops. */
    var remainingTime = 0L

    /** Set when the timer is to start again once the player is ready. */
    var restartPending = false

    val handler = Handler(Looper.getMainLooper())

    /** The queued delayed start, while one waits. */
    var delayStartRunnable: Runnable? = null

    /** The queued next tick, while counting. */
    var pendingTick: Runnable? = null

    /** When the counting began, in SystemClock.elapsedRealtime(). */
    var startTime = 0L

    var onStateChanged: ((TTSCountdownManager) -> Unit)? = null

    fun begin() {
        startTime = android.os.SystemClock.elapsedRealtime()
        notifyStateChanged()
    }

    fun notifyStateChanged() {
        onStateChanged?.invoke(this)
    }
}

/** One second of the sleep timer: counts down and queues the next second until none is left. */
class CountdownTick(val manager: TTSCountdownManager) : Runnable {
    override fun run() {
        if (manager.state != TTSCountdownManager.CountdownState.COUNTING) return
        manager.remainingTime--
        if (manager.remainingTime > 0) {
            manager.handler.postDelayed(this, 1000L)
        } else {
            manager.remainingTime = 0
            manager.state = TTSCountdownManager.CountdownState.IDLE
            manager.pendingTick = null
        }
        manager.notifyStateChanged()
    }
}
