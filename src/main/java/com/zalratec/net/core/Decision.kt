package com.zalratec.net.core

/**
 * Unified decision hints for the polling decider regarding subsequent actions.
 *
 * - [Continue]: indicates "not terminal yet", and the poller should continue.
 * - [Done]: indicates "terminal success", and the poller should stop.
 * - [Error]: indicates "stop due to error", and the poller should stop.
 *
 */
sealed class Decision {
    /** Continue polling. */
    object Continue : Decision()

    /** Terminate polling with success. */
    object Done : Decision()

    /**
     * Terminate polling with error.
     * You may pass the original [throwable] or a human-readable [message] for logs.
     *
     */
    data class Error(
        val throwable: Throwable? = null,
        val message: String? = null
    ) : Decision()


}
