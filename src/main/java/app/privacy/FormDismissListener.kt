package app.privacy

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import consent.ConsentManager

/** Hears that the consent form was closed: the consent step is over for [manager]'s listener. */
class FormDismissListener(private val manager: ConsentManager, private val context: Context) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        manager.listener?.onComplete()
    }
}
