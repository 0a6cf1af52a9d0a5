package consent

/** The consent SDK's error for a form that could not be loaded or shown. */
typealias ConsentFormError = com.google.android.ump.FormError
