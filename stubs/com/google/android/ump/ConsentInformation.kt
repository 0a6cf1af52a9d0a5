// Stand-in for Google's User Messaging Platform (the ad-consent SDK), which no registry here
// serves: it holds the consent status, which stays UNKNOWN because no consent request is made.
package com.google.android.ump

interface ConsentInformation {
    val consentStatus: Int

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}
