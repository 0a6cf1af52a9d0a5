package app.ads2

/** Writes this message to the debug log (Logger2.debug), as the ad managers do after reading DebugLog.level. */
fun String.ifDebug() {
    Logger2.debug(this)
}
