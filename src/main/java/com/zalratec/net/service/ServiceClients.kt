package com.zalratec.net.service

import com.zalratec.net.core.ClientProvider
import com.zalratec.net.core.DefaultHttpExecutor

/** The HTTP executor of the service calls, over the process-wide client (ads.banner.MiscProvider kind 7). */
fun provideAdServiceClient(): DefaultHttpExecutor = DefaultHttpExecutor(ClientProvider.client.value)
