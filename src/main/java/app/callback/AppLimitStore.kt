package app.callback

import android.content.Context

/**
 * The promo dialog's stored count limit (ReaderPromoDialog): the value read once from the
 * preferences is kept in [cachedLimit]. One store serves the application.
 */
class AppLimitStore private constructor(val context: Context) {
    var cachedLimit: Int? = null

    class Provider {
        @Volatile
        private var store: AppLimitStore? = null

        fun getInstance(context: Context): AppLimitStore =
            store ?: synchronized(this) {
                store ?: AppLimitStore(context.applicationContext).also { store = it }
            }
    }

    companion object {
        @JvmField
        val provider = Provider()
    }
}
