package app.timer

/** Timer state that FeedbackMailer reads (and leaves unused) before it measures the memory. */
object TimerConstants {
    /** Nothing in this build sets it. */
    @JvmField
    var state: Int = 0
}
