package consent

import com.google.android.ump.ConsentForm

/**
 * The ad-consent step of this run: the consent form the consent SDK loaded (none while nothing is
 * loaded) and who hears that the step is over (the home screen's dialog chain, the consent link).
 */
class ConsentManager private constructor() {
    var consentForm: ConsentForm? = null
    var listener: ConsentListener? = null

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun getInstance(): ConsentManager = instance
    }
}
