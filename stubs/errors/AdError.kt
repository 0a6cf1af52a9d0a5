package errors

/** Stand-in for the ad mediation SDK's error (an ad service, not rebuilt here): why a load or show failed. */
class AdError(val message: String, val code: Int) {
    override fun toString(): String = "AdError($code, $message)"
}
