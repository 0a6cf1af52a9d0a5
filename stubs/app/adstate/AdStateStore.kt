package app.adstate

/**
 * Stand-in for the ad SDK's store of placement load results (whether a placement's last load
 * filled). There is no ad service here, so no reporter is installed and nothing is reported.
 */
object AdStateStore {

    /** Takes a placement's load result; the store's callback hears when it is kept. */
    interface Reporter {
        fun report(key: String, loaded: Boolean, callback: (Boolean) -> Unit)
    }

    @JvmField
    var reporter: Reporter? = null
}
