package app.ads2

/** Values of this build that the feedback mail reports. */
object BuildConstants {
    /** The build's register (release channel) line; the feedback mail adds it when it is set. None is set in this build. */
    @JvmField
    var register: String = ""
}
