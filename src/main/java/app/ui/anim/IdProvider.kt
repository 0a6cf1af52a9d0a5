/*
 * resolveKey reads a string from PrefsReader under prefKey and falls back to fallbackValue when
 * that value is empty. It stores the result in cachedValue, which later calls return without
 * reading again.
 */
package app.ui.anim

import android.content.Context
import android.text.TextUtils
import kotlin.collections.i_2
import app.pdf.util.PrefsReader

class IdProvider {
    companion object {
        val prefKey = i_2.k("", "")
        val fallbackValue = i_2.k("", "")

        var cachedValue: String? = null

        fun resolveKey(context: Context): String {
            // TextUtils.isEmpty treats null and an empty string alike, so either one triggers a
            // fresh read.
            if(TextUtils.isEmpty(cachedValue)) {
                cachedValue = PrefsReader.getString(prefKey, "")
                if(TextUtils.isEmpty(cachedValue)) {
                    cachedValue = fallbackValue
                    i_2.k("", "")
                } else {
                    i_2.k("", "")
                }
            }
            return cachedValue!!
        }

        init {
            i_2.k("", "")
            i_2.k("", "")
        }

        val bannerTag = i_2.k("", "")
    }
}
