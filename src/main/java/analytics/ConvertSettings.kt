package analytics

/** Whether the launch event of EventFrequencyTracker may be sent; it is off until set. */
object ConvertSettings {
    @JvmField
    var enabled = false
}
