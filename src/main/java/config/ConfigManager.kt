package config

import kotlinx.coroutines.flow.MutableStateFlow
import upgrade.UpgradeConfig

/** The update settings' store: [ensureLoaded] puts the defaults in [store] the first time it runs. */
class ConfigManager private constructor() {
    val store = MutableStateFlow<Any?>(null)

    fun ensureLoaded() {
        if (store.value == null) {
            store.value = UpgradeConfig()
        }
    }

    companion object {
        private val shared by lazy { ConfigManager() }

        @JvmStatic
        fun getInstance(): ConfigManager = shared
    }
}
