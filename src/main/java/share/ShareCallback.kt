package share

/** Told when files have been handed to the share sheet. */
interface ShareCallback {
    fun onShared()
}
