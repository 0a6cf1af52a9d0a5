package config

/** The log tag that the ad callbacks and the AI chat list read before logging. */
object AppConfig {
    @JvmField
    val decodedKey = "PdfReader"
}
