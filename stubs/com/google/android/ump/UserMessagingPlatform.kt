// Stand-in for Google's User Messaging Platform entry point: hands out the consent information
// of this install, whose status stays UNKNOWN (no consent server is asked).
package com.google.android.ump

import android.content.Context

object UserMessagingPlatform {
    private val information = object : ConsentInformation {
        override val consentStatus: Int = ConsentInformation.ConsentStatus.UNKNOWN
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information
}
