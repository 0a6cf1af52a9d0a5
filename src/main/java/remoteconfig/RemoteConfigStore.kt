package remoteconfig

import app.pdf.util.PrefsReader

/** The remote configuration values as stored in the settings file; a value never fetched gives the default. */
object RemoteConfigStore {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = PrefsReader.getString(key, defaultValue) ?: defaultValue
}
