// Stand-in for Google's User Messaging Platform consent form: the form a consent request would
// load and show. No consent server is asked here, so no form is ever loaded.
package com.google.android.ump

import android.app.Activity

interface ConsentForm {
    fun show(activity: Activity, listener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}
