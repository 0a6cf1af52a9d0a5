package app.common

import app.ads2.AppConfig2

/** The log tag that the consent chain reads before it posts a link (the program's one tag, AppConfig2.tag). */
object AppConfig {
    @JvmField
    val TAG = AppConfig2.tag
}
