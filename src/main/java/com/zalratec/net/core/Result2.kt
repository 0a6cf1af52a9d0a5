package com.zalratec.net.core

/**
 * Result wrapper for network calls.
 * - Success: carries [data]
 * - Error: carries [throwable] and semantic flags for retry/cancel
 */
sealed class Result2<out T> {
    data class Success<T>(val data: T) : Result2<T>()
    data class Error(
        val throwable: Throwable,
        val isRetryable: Boolean = false,
        val isCanceled: Boolean = false
    ) : Result2<Nothing>()
}
