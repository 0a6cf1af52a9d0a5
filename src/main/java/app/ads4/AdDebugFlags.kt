package app.ads4

/**
 * Process-wide flag: the splash set up the logging SDK (once a process).
 */
object AdDebugFlags {
    @JvmField
    var initialized: Boolean = false
}
