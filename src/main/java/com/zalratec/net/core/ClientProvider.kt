package com.zalratec.net.core

import okhttp3.OkHttpClient

/**
 * Holds a process-wide shared [OkHttpClient].
 */
object ClientProvider {
    val client: Lazy<OkHttpClient> = lazy {
        OkHttpClient()
    }

}
