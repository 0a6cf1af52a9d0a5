package helpers

/** The log tag of the office AI reader's start-up lines. */
object LogConfig {
    @JvmField
    val tag = "OfficeAIReader"
}
