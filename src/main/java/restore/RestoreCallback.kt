package restore

/** The outcome of a restore of purchases. */
interface RestoreCallback {
    fun onSuccess()

    fun onFailure()
}
