package com.zalratec.net.core

data class PollingConfig(
    val intervalMs: Long = 1_200L,       // delay between attempts in milliseconds
    val timeoutS: Int = 120          // total timeout in seconds (2 minutes)
)
