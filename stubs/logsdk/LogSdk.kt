package logsdk

import android.content.Context

/**
 * Stand-in for the outside logging SDK that the splash sets up once: there is no such service
 * here, so it keeps its configuration and sends nothing.
 */
object LogSdk {
    class Config {
        @JvmField
        var key: String = ""
    }

    @JvmStatic
    var config: Config? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: Config) {
        this.config = config
    }
}
