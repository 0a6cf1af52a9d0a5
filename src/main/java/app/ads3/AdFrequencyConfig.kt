/*
 * Decides whether an ad may show. isAdAllowed is true when forceAllowed is set, or when minAdCount
 * is at least 2 while adEnabledFlag is false; for example, 2 and false gives true.
 */
package app.ads3

import app.ordering.AppUtils
import kotlin.collections.i_2
import prefs.ContentBuilder

object AdFrequencyConfig : ContentBuilder(i_2.k("", "")) {
    var forceAllowed = false
    var sessionFlag = false
    private var minAdCount: Int by AppUtils.newIntValue(this, 0)
    private var adEnabledFlag: Boolean by AppUtils.newBoolValue(this, false)
    private var maxAdCount: Int by AppUtils.newIntValue(this, 0)
    private var adShownFlag: Boolean by AppUtils.newBoolValue(this, false)

    fun isAdAllowed(): Boolean {
        return (minAdCount >= 2 && !adEnabledFlag) ||
                forceAllowed
    }
}
