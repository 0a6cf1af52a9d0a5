/*
 * Repeats a fetch until a ProcessResultParser's decision ends it or the configured time runs out.
 * Each round fetches once and returns any error at once. It then hands the success payload, cast
 * to String, to decide. On Done it returns the fetched result unchanged, on Error it wraps the
 * decision's cause, and on Continue it sleeps intervalMs and checks elapsed time before the next
 * round. Poller narrows the result to Result2<String> for callers whose fetch answers with text.
 */
package com.zalratec.net.core

import android.os.SystemClock
import com.zalratec.net.AppConfig
import com.zalratec.net.service.ProcessResultParser
import kotlinx.coroutines.delay

/**
 * Returns at once when env is 1 or the message is 3000 characters or fewer; otherwise it steps
 * through 3000-character slices.
 */
private fun log(msg: String) {
    if (AppConfig.env == 1) return
    val max = 3000
    if (msg.length <= max) {
        return
    } else {
        var i = 0
        while (i < msg.length) {
            val end = minOf(i + max, msg.length)
            msg.substring(i, end)
            i = end
        }
    }

}

/**
 * Calls [fetchOnce] repeatedly until [decider] returns Done/Error or the timeout of [config] is hit.
 */
suspend fun pollUntil(
    maybeDataName: String,
    fetchOnce: suspend () -> Result2<Any?>,
    decider: ProcessResultParser,
    config: PollingConfig
): Result2<Any?> {
    val onAttempt: ((attempt: Int, payload: Any?) -> Unit)? = null

    // elapsedRealtime is monotonic, so changes to the wall clock do not move the deadline.
    val startElapsed = SystemClock.elapsedRealtime()
    var attempt = 1

    // Returns true once we have exceeded configured timeout seconds since start.
    fun timedOut(): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - startElapsed
        // A timeoutS of 120 gives 120000 ms, and multiplying by a Long keeps the product from
        // overflowing Int.
        return elapsed >= config.timeoutS * 1_000L
    }

    // Before the first fetch this is true in practice only when timeoutS is zero or negative,
    // since 0 >= 0 holds.
    if (timedOut()) {
        log("Polling[${maybeDataName}] timeout after ${config.timeoutS} S")
        return Result2.Error(
            TimeoutException("Polling timeout after ${config.timeoutS} S"),
            isRetryable = false
        )
    }

    while (true) {


        // Fetch errors are not retried here; the error comes back as-is with its retry and cancel
        // flags.
        val result = fetchOnce()
        if (result is Result2.Error) {
            log("Polling[${maybeDataName}] attempt=$attempt network error: ${result.throwable.message}")
            return result
        }

        val payload = (result as Result2.Success).data
        // A payload that is not a String throws inside runCatching and, like any throw from
        // decide, becomes a plain Error.
        val decision = kotlin.runCatching { decider.decide(payload as String) }.getOrElse { e ->
            log("Polling[${maybeDataName}] decider exception: ${e.message}")
            return Result2.Error(e)
        }

        onAttempt?.let { notify ->
            notify(attempt, payload)
        }

        when (decision) {
            is Decision.Done -> {
                log("Polling[${maybeDataName}] attempt=$attempt success")
                return result
            }
            is Decision.Error -> {
                // The decision's own throwable is preferred, then its message, then a fixed text.
                val err = decision.throwable ?: IllegalStateException(decision.message ?: "Polling stop by error")
                log("Polling[${maybeDataName}] attempt=$attempt error: ${decision.message ?: err.message}")
                return Result2.Error(err)
            }
            is Decision.Continue -> {
                log("Polling[${maybeDataName}] attempt=$attempt continue")

                // not terminal yet: sleep, then re-check timeout and loop quickly
                delay(config.intervalMs)

                // Check timeout again.
                if (timedOut()) {
                    log("Polling[${maybeDataName}] timeout after ${config.timeoutS} S")
                    return Result2.Error(
                        TimeoutException("Polling timeout after ${config.timeoutS} S")
                    )
                }
                attempt++
                // Loop immediately to fetch again
                continue
            }
        }
    }
}

/** The service layer's poller: [pollUntil] over a request answered as text. */
object Poller {
    /**
     * The cast only changes the static type: Done returns the Success that block produced, so its
     * data is block's String.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun pollUntil(
        logTag: String,
        block: suspend () -> Result2<String>,
        decider: ProcessResultParser,
        config: PollingConfig
    ): Result2<String> = com.zalratec.net.core.pollUntil(logTag, block, decider, config) as Result2<String>
}
