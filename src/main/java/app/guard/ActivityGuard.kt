package app.guard

import android.app.Activity
import signcheck.SignatureCheck

/**
 * The edit chooser's signature check, outlined from the screen. The part of the signing certificate
 * that it expects is not in this program, so no signature can match it: it reads this package's
 * signature and always reports the mismatch (SignatureCheck.fail), as the other screens' checks do
 * on a mismatch.
 */
object ActivityGuard {
    @JvmStatic
    fun check(activity: Activity) {
        SignatureCheck.getSignature(activity)
        SignatureCheck.fail()
    }
}
