package com.zalratec.net.core

/**
 * Reports that polling did not finish within the configured timeout.
 */
class TimeoutException(message: String) : RuntimeException(message)
