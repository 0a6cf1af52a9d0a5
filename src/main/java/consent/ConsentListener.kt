package consent

/**
 * Hears the ad-consent step: the form came up ([onFormShown]), the step is over ([onComplete]:
 * the form was closed, or there was none to show), or the form could not be loaded
 * ([onConsentFormLoadFailure]). Each listener overrides the calls it needs.
 */
interface ConsentListener {
    fun onFormShown() {}

    fun onComplete() {}

    fun onConsentFormLoadFailure(error: ConsentFormError?) {}
}
