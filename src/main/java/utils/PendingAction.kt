package utils

/**
 * The kind of work the program waits to take up when the user comes back from another app; -1
 * is none. The settings page clears it after it hands the app's link to the share sheet.
 */
object PendingAction {
    @JvmField
    var type: Int = -1
}
