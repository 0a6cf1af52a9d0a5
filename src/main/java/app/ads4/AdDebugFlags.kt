package app.ads4

/**
 * Process-wide flag, false until set at runtime.
 */
object AdDebugFlags {
    @JvmField
    var enabled: Boolean = false
}
