package fj

import android.content.Context

/** The holder of the remote settings that the tools page reads; one per process, made on first use. */
class ConfigHelper private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: ConfigHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ConfigHelper =
            instance ?: synchronized(this) {
                instance ?: ConfigHelper(context.applicationContext).also { instance = it }
            }
    }
}
