package com.zalratec.net.core

/**
 * Core generic interface for service-level polling.
 *
 * Purpose:
 * - Decide whether to continue polling ([Decision.Continue]),
 * - Or stop with success ([Decision.Done]) / failure ([Decision.Error]) based on the current result.
 */
fun interface Decider<T> {
    /** Data of the current successful fetch. */
    fun decide(result: T): Decision
}
