package app.callback

import android.content.Context
import app.ads2.PrefsHelper2

/**
 * The promo dialog's stored count limit (ReaderPromoDialog): the value read once from the
 * preferences is kept in [cachedLimit]. One store serves the application.
 */
class AppLimitStore private constructor(val context: Context) {
    var cachedLimit: Int? = null

    /** Keeps [limit] as the new count: cached, and written under the key the promo dialog reads. */
    fun setLimit(limit: Int) {
        cachedLimit = limit
        PrefsHelper2.getInstance(context).preferences.edit().putInt("", limit).apply()
    }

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
