package app.document

/** What a document screen tells its helper: controls shown, dismissed, password typed, finished. */
interface DocumentCallback {
    fun controlsVisible()

    fun onDismiss()

    fun onPasswordEntered(tested: Int, password: String, enabled: Boolean)

    fun isSKYKindOfTargetOfContinuing(): Boolean

    fun onFinish()
}
