package app.common

import consent.ConsentManager

/** The consent step's shared state, read by the home screen's consent link. */
object AppUtils {
    /** Run when the consent step is refused or fails, so that the dialog chain moves on. */
    @JvmField
    var consentCallback: (() -> Any?)? = null

    /** A consent form is loaded and can be shown. */
    @JvmStatic
    val consentFormAvailable: Boolean
        get() = ConsentManager.getInstance().consentForm != null
}
