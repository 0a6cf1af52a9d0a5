package com.zalratec.net.billing

import android.content.Context

/**
 * Stand-in for the maker's server that checks a promotion code. There is no such server here: every
 * code is refused (status -1, the code is not valid), so no offer opens through it.
 */
object VerifyNetworkClient {
    suspend fun verify(context: Context, code: String): Int = -1
}
