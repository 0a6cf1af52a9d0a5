package consent

/** The consent SDK's error of a form that did not load or show. */
typealias ConsentFormError = com.google.android.ump.FormError
