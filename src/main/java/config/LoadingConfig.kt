package config

/** How a document's loading shows: [showProgress] puts the progress view in place of the page label. */
class LoadingConfig {
    var showProgress = false

    object Holder {
        @JvmField
        val instance = LoadingConfig()
    }
}
