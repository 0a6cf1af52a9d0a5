package app.config

import app.ads2.AdConfigPrefs

/** The ad settings that AdPolicy takes before it answers whether ads may show. */
object AdConfig {
    /** Where the ad settings are kept. */
    @JvmField
    val value = AdConfigPrefs
}
