package status

/**
 * The notice of the setup consent: [pendingNotice] while it still has to be shown (the convert
 * card shows it once and clears this), [noticeSkipped] when the user passed it by.
 */
object SetupConsentHelper {
    @JvmField
    var pendingNotice = false

    @JvmField
    var noticeSkipped = false
}
