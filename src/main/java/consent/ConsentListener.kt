package consent

/**
 * Hears the ad-consent step of this run (ConsentManager.listener): the consent form shown, the
 * step over (the form closed, or no form to show), or the form failing to load.
 */
interface ConsentListener {
    fun onComplete() {}

    fun onFormShown() {}

    fun onConsentFormLoadFailure(error: ConsentFormError?) {}
}
